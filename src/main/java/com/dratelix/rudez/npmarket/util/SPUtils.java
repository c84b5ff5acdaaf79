package com.dratelix.rudez.npmarket.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * SharedPreferences access, plus the level badges and the camera/watermark helpers the screens
 * share.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, read with the type of defaultObject.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getInstance(), resId);
    }

    /**
     * Badge colour of an inspection task level: codes ending in common / important / urgent give
     * green / orange / red; other codes leave the badge as it is.
     */
    public static void setUrgency(Context context, TextView tv, String code) {
        if (code == null) {
            return;
        }
        if (code.endsWith("common")) {
            setBadge(context, tv, 0);
        } else if (code.endsWith("important")) {
            setBadge(context, tv, 1);
        } else if (code.endsWith("urgent")) {
            setBadge(context, tv, 2);
        }
    }

    /**
     * Ticket urgency: ticketUrgency_common / _important / _urgent (as in WorkAppraisalsActivity).
     */
    public static void setTicketUrgency(Activity activity, TextView tv, String code) {
        setUrgency(activity, tv, code);
    }

    /**
     * Alarm level: "1" is the highest (red), "2" orange, any other level green.
     */
    public static void setAlarmUrgency(Activity activity, TextView tv, String level) {
        if (level == null) {
            return;
        }
        setBadge(activity, tv, "1".equals(level) ? 2 : "2".equals(level) ? 1 : 0);
    }

    /**
     * Shows a risk label from setLevel with its colour.
     */
    public static void setInspector(Activity activity, TextView tv, String level) {
        tv.setText(level);
        setBadge(activity, tv, "高风险".equals(level) ? 2 : "低风险".equals(level) ? 1 : 0);
    }

    /**
     * Risk label of a car from the checkResult/stat/batch answer [{carNo, code}]: code 1 低风险,
     * 2 高风险, anything else or no entry 正常.
     */
    public static String setLevel(List<JSONObject> codes, String carNo) {
        JSONObject item = findCar(codes, carNo);
        int code = item == null ? 0 : item.getIntValue("code");
        return code == 1 ? "低风险" : code == 2 ? "高风险" : "正常";
    }

    /**
     * Check count of a car from the checkCondition/batch answer [{carNo, count}], "0" when absent.
     */
    public static String setCount(List<JSONObject> counts, String carNo) {
        JSONObject item = findCar(counts, carNo);
        return item == null || item.getString("count") == null ? "0" : item.getString("count");
    }

    private static JSONObject findCar(List<JSONObject> list, String carNo) {
        if (list != null && carNo != null) {
            for (JSONObject item : list) {
                if (item != null && carNo.equals(item.getString("carNo"))) {
                    return item;
                }
            }
        }
        return null;
    }

    private static void setBadge(Context context, TextView tv, int level) {
        int[] bgs = {R.drawable.btn_23c993_bg_bottom, R.drawable.btn_fe943d_bg_bottom, R.drawable.btn_f53030_bg_bottom};
        tv.setBackground(ContextCompat.getDrawable(context, bgs[level]));
    }

    /**
     * Takes a photo; the result reaches activity.onActivityResult(requestCode) with the file in the
     * extra "path".
     */
    public static void photoPic(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoActivity.class), requestCode);
    }

    /**
     * Runs the Album camera and hands its file back as the result extra "path".
     */
    public static class PhotoActivity extends Activity {
        private static PhotoActivity sInstance;
        private static boolean sDone;
        private static int sCode;
        private static String sPath;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sInstance = this;
            if (savedInstanceState != null) {
                if (sDone) {
                    finishWithResult();
                }
                return;
            }
            sDone = false;
            String path = new File(SystemUtil.getPicDir(), "photo_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            Album.camera(this).image().filePath(path)
                    .onResult(result -> deliver(RESULT_OK, result))
                    .onCancel(result -> deliver(RESULT_CANCELED, null))
                    .start();
        }

        @Override
        protected void onDestroy() {
            if (sInstance == this) {
                sInstance = null;
            }
            super.onDestroy();
        }

        private static void deliver(int code, String path) {
            sCode = code;
            sPath = path;
            sDone = true;
            if (sInstance != null) {
                sInstance.finishWithResult();
            }
        }

        private void finishWithResult() {
            sDone = false;
            setResult(sCode, sCode == RESULT_OK ? new Intent().putExtra("path", sPath) : null);
            finish();
        }
    }

    public static String getWaterPic(Context context, String path, String label) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1600);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? path : getWaterPic(context, bitmap, path, label);
    }

    /**
     * Writes a copy of the photo with the label and the current time in its lower left corner and
     * returns the copy's path (the original path if the photo could not be decoded or the copy
     * cannot be written).
     */
    public static String getWaterPic(Context context, Bitmap bitmap, String path, String label) {
        if (bitmap == null) return path;
        Bitmap water = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(water);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(water.getWidth() / 24f, 12f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float x = paint.getTextSize() / 2;
        float y = water.getHeight() - paint.getTextSize() / 2;
        canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), x, y, paint);
        canvas.drawText(label, x, y - paint.getTextSize() * 1.4f, paint);
        File file = new File(SystemUtil.getPicDir(), "water_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            water.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            water.recycle();
        }
    }
}
