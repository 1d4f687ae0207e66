package com.selmenix.education;

import com.selmenix.education.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/**
 * Starts the stand-in backend and the app in Robolectric (README: the start command). The launcher
 * activity does not compile yet, so this starts App alone and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Backend.start();
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getName()
                + "; the launcher activity does not compile yet, so no screen is shown.");
    }
}
