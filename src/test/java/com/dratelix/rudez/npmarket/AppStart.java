/*
 * Drives the app under Robolectric from the launcher through sign-in and prints the visible text
 * of each screen it reaches. Robolectric records started activities without launching them, so
 * each next screen is built from the intent the previous one started.
 */
package com.dratelix.rudez.npmarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dratelix.rudez.npmarket.ui.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The README's start command (not part of the test suite): starts the backend stand-in with the
 * example data in stubs/backend/data, App and the launcher, signs in as the example user and prints
 * what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Backend.get().baseUrl());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume, so the launcher gets to start its next screen.
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(screen);
        screen = next(app);
        show(screen);
        ((EditText) screen.findViewById(R.id.et_tel)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("123456");
        Screens.click(screen.findViewById(R.id.cb_check));
        Screens.click(screen.findViewById(R.id.btn_login));
        final Intent[] home = new Intent[1];
        // The login answer arrives on a worker thread, so the main looper is pumped until the home
        // intent is recorded; the array lets the lambda store it.
        Screens.waitFor(() -> (home[0] = app.getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(Class.forName(home[0].getComponent().getClassName()).asSubclass(Activity.class), home[0]).setup().get();
        // Pumps the main thread for three more seconds so home's own loading can run before its
        // text is printed.
        long end = System.currentTimeMillis() + 3000;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
        show(screen);
    }

    private static Activity next(ShadowApplication app) throws Exception {
        Intent i = app.getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    private static void show(Activity a) {
        System.out.println("==== " + a.getClass().getSimpleName() + " ====");
        System.out.println(Screens.text(a.getWindow().getDecorView()));
    }
}
