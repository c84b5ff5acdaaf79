package com.dratelix.rudez.npmarket.ui.home;

import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** For the home-area tests: the state sign-in leaves behind, screens built from it, and what they start. */
public final class SignedIn {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    /** What LoginActivity.onLoginSuccess stores for user 13800000000. */
    public static void user() {
        User user = new User();
        user.token = "demo-token-13800000000";
        user.mobile = "13800000000";
        user.userName = "张三";
        User.getInstance().setUser(user);
        PrefsHelper.getInstance().saveUser(user);
        PrefsHelper.getInstance().saveToken(user.token);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c.get();
    }

    public static HomeActivity home() {
        user();
        return open(HomeActivity.class, new Intent());
    }

    /** Destroys what open() built, so no screen stays subscribed to the event bus. */
    public static void closeAll() {
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        open.clear();
    }

    /** Waits for the app to start the given screen; other started intents are skipped. */
    public static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first view under root whose TextView shows exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
