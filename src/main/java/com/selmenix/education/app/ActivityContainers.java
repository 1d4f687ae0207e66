package com.selmenix.education.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open screens: each BaseActivity adds itself when created and removes itself when
 * destroyed, and finishAllActivity (the app's exit) finishes every one still open.
 */
public class ActivityContainers {

    private static ActivityContainers instance;
    private final Stack<Activity> activities = new Stack<>();

    private ActivityContainers() {
    }

    public static synchronized ActivityContainers getInstance() {
        if (instance == null) {
            instance = new ActivityContainers();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // A copy, since a finished screen may remove itself while the loop runs.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
