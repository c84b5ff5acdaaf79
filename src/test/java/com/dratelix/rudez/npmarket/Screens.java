package com.dratelix.rudez.npmarket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Reads what a screen shows: the text of every visible TextView, in layout order. */
public final class Screens {
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString().trim();
    }

    /** Clicks as a person would: past the screens' double-click guards, then lets the main thread run. */
    public static void click(View v) {
        for (Class<?> c = v.getContext().getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("lastClickTime")) {
                    try {
                        f.setAccessible(true);
                        f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : v.getContext(), 0L);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        v.performClick();
        idle();
    }

    /** Taps what a person sees carrying the word: the nearest clickable view that holds the shown text. */
    public static void tap(View root, String word) {
        View v = find(root, word);
        if (v == null) throw new AssertionError("nothing shown carries \"" + word + "\":\n" + text(root));
        while (!v.isClickable() && v != root && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** Taps a view as a person can: it is on screen, has a size, and shows a word, an image or a colour. */
    public static void tap(View v) {
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0 || !shows(v)) {
            throw new AssertionError(v + " can't be seen or hit (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        click(v);
    }

    private static View find(View v, String word) {
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(word)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v.getBackground() != null) return true;
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)) return true;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * A bottom sheet as a device shows it: the app moves its window down by the screen's height, which a device stops
     * at the screen's end, while Robolectric lays it out beyond the screen with no width.
     */
    public static View sheet(Dialog dialog) {
        WindowManager.LayoutParams at = dialog.getWindow().getAttributes();
        at.y = 0;
        dialog.getWindow().setAttributes(at);
        idle();
        return dialog.getWindow().getDecorView();
    }

    /** Answers the screen's open permission request as a person does in the system's dialog: all granted or all refused. */
    public static void answerPermissions(Activity screen, boolean grant) {
        ShadowActivity.IntentForResult asked;
        do asked = shadowOf(screen).getNextStartedActivityForResult();
        while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.intent.getAction()));
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (answers arrive from worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
