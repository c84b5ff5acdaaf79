package com.dratelix.rudez.npmarket.ui.polling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** What the polling tests share: item payloads, finding views, the camera's answer, the sent requests. */
final class Polling {
    /** One object with one standard whose item has a normal and an abnormal (dangerous) result. */
    static String object(String id, String name, String flags) {
        return "{\"inspectObjectId\":\"" + id + "\",\"inspectObjectName\":\"" + name + "\",\"inspectObjectType\":\"T1\","
                + "\"recordStandardResponses\":[{\"inspectStandardId\":\"S-" + id + "\",\"inspectStandardName\":\"Std " + name + "\","
                + "\"tempAddFlag\":false,\"standardCategory\":\"1\",\"recordItemResponses\":[{\"inspectItemId\":\"I-" + id + "\","
                + "\"inspectItemName\":\"Item " + name + "\"," + flags + ",\"recordResultResponses\":["
                + "{\"itemName\":\"ok\",\"itemValue\":\"1\",\"errorFlag\":false,\"dangerFlag\":false},"
                + "{\"itemName\":\"broken\",\"itemValue\":\"0\",\"errorFlag\":true,\"dangerFlag\":true}]}]}]}";
    }

    static String info(String category) {
        return "\"defaultObjectInfo\":{\"id\":\"O1\",\"objectCategory\":\"" + category + "\",\"areaId\":\"A1\","
                + "\"areaName\":\"Market/East/Row 3\",\"qrcodeId\":\"Q1\",\"inspectObjectName\":\"Stall 1\","
                + "\"inspectObjectTypeId\":\"T1\",\"inspectObjectTypeName\":\"fire\",\"addrDetail\":\"East gate\","
                + "\"manageDeptName\":\"Safety\"},\"pointWithTaskInfo\":{\"inspectRecordId\":\"11\",\"pointId\":\"P1\","
                + "\"pointName\":\"Gate\",\"qrcodeId\":\"Q1\",\"taskName\":\"Night round\",\"taskLevel\":\"1\","
                + "\"taskLevelName\":\"urgent\",\"inspectCheckDesc\":\"\"}";
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Every view with this id under root, in layout order. */
    static <T extends View> List<T> all(View root, int id) {
        List<T> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View v, int id, List<T> out) {
        if (v.getId() == id) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Types into an item's text box the way a finger does: touch, focus, text. */
    static void type(EditText et, String text) {
        et.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        et.requestFocus();
        et.setText(text);
    }

    /** Taps a photo grid's add cell; the camera screen is answered with a real picture file. */
    static void shoot(Activity a, View grid) {
        List<View> cells = all(grid, R.id.iv_addPic);
        Screens.tap(cells.get(cells.size() - 1));
        ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SPUtils.PhotoActivity.class.getName(), cam.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, new Intent().putExtra("path", picture()));
    }

    static String picture() {
        try {
            File f = File.createTempFile("shot", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return f.getAbsolutePath();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until this screen has started one of that type (started screens are kept newest first). */
    static void waitStarted(Activity from, Class<?> type) {
        Screens.waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && type.getName().equals(i.getComponent().getClassName());
        });
    }

    static BackendServer.Recorded sent(BackendServer server, String method, String path) {
        List<BackendServer.Recorded> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).method.equals(method) && all.get(i).path.equals(path)) return all.get(i);
        }
        return null;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** Builds the screen that was just started from this one (from the application when null). */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent i = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return build(type, i);
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    static <T extends Activity> ActivityController<T> build(Class<T> type, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        OPEN.add(c);
        return c;
    }

    /** Closes the screens a test opened, as leaving them would (their fragments leave the EventBus). */
    static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already went away
            }
        }
        OPEN.clear();
    }
}
