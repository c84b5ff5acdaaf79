package com.dratelix.rudez.npmarket.ui.inspector;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.util.JumpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test helpers of the inspector, penalty and disinfection tests: answers, entries, screens started, photos. */
public final class Flow {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    public static String ok(String data) {
        return "{code:200,msg:'ok',data:" + data + "}";
    }

    public static String page(String... rows) {
        return ok("{pages:1,total:" + rows.length + ",records:[" + String.join(",", rows) + "]}");
    }

    /** Opens an applet the way the home grid does and builds the screen it starts. */
    public static <T extends Activity> T applet(Class<T> type, String code) {
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), code, null, "applet");
        return next(type);
    }

    /** Builds the screen the app started last, checking its class. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        open.add(c);
        return c.get();
    }

    private static Intent asked;

    /** Builds the picker the caller started for a result. */
    public static <T extends Activity> T forResult(Activity caller, Class<T> type) {
        asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        return next(type);
    }

    /** Hands the picker's result back to the caller, as the system does when the picker finishes. */
    public static void giveBack(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The user comes back to a screen built here: it pauses and resumes. */
    public static void back(Activity screen) {
        for (ActivityController<?> c : open) if (c.get() == screen) c.pause().resume();
    }

    /** Destroys the screens built so far, so they leave the event bus. */
    public static void closeAll() {
        for (ActivityController<?> c : open) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        open.clear();
    }

    /** Taps the grid's add cell and hands back a real picture as the camera would. */
    public static void takePhoto(Activity screen, GridView grid) throws Exception {
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_addPic));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", pic.getPath()));
    }
}
