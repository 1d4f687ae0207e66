/*
 * Shows short toasts with the application context, posting each one to a main-looper handler so
 * callers on any thread can use it. init must run before any show, since both the context and the
 * handler are set there.
 */
package com.selmenix.education.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts from any thread: uploads call it off the main thread, so each toast is posted to the main
 * looper.
 */
public class CommonToast {

    private static Context mContext;
    private static Handler mHandler;

    public static void init(Context context) {
        // Keeping the application context means the static field holds no activity.
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static void showToast(String text) {
        show(text, false);
    }

    public static void showToast(int resId) {
        show(mContext.getString(resId), false);
    }

    public static void showCenterToast(String text) {
        show(text, true);
    }

    private static void show(final String text, final boolean center) {
        // Even on the main thread the toast is posted, so it appears only after the current
        // message finishes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
                if (center) {
                    // Zero offsets put the toast in the middle of the screen instead of its
                    // default place.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        });
    }
}
