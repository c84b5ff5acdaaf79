/*
 * Static helpers used across screens: empty checks, toasts, activity and dialer starts, list and
 * string conversion, date text from the current clock, colours and sizes, image display, file
 * paths, and dialogs that write the user's choice straight into a TextView. The date pickers are
 * kept in static fields so each new call first closes the one still open. dateDialog serves single
 * dates, dialog_hour serves ranges and dialog_time the plain time dialog. Dates are formatted with
 * a fresh SimpleDateFormat in Locale.CHINA and the device time zone, so no formatter is shared
 * between threads.
 */
package com.sytador.monitor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sytador.monitor.BuildConfig;
import com.sytador.monitor.dialog.CustomDatePicker;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.listener.CallbackObject;
import com.sytador.monitor.view.MyGridView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 公共工具: empty checks, tips, screen jumps, list/string conversion, dates ("yyyy-MM-dd" unless a
 * name says otherwise), colours, sizes, files and the choice / date pickers that write into a
 * TextView.
 */
public class MiscUtil {

    /** The date pickers currently open (date and date-time, date-time range, time). */
    public static CustomDatePicker dateDialog, dialog_hour;
    /**
     * Holds the last TimePickerDialog shown by showTimerPicker.
     */
    public static Dialog dialog_time;

    // ---------------------------------------------------------------- empty / tip / jump

    /**
     * null, blank text, the text "null" (how an absent answer reads), an empty collection, map or
     * array count as empty.
     */
    public static boolean empty(Object o) {
        if (o == null) return true;
        // Any CharSequence, including a StringBuilder, is judged by its trimmed text, so "  null "
        // counts as empty.
        if (o instanceof CharSequence) {
            String s = o.toString().trim();
            return s.length() == 0 || "null".equals(s);
        }
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        // Arrays of any component type are measured through reflection.
        if (o.getClass().isArray()) return Array.getLength(o) == 0;
        // Other objects, such as an Integer 0, are never empty; a plain int goes to the overload
        // below instead.
        return false;
    }

    /** An int id or type that was never set (0) counts as empty. */
    public static boolean empty(int i) {
        return i == 0;
    }

    public static void tip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void insertLog(Context context, AppLog appLog) {
        // The context is not used; an AppLog reaches only subscribers registered on the default
        // EventBus.
        EventBus.getDefault().post(appLog);
    }

    public static String getUUID() {
        // Returns random 36-character text with hyphens.
        return UUID.randomUUID().toString();
    }

    // ---------------------------------------------------------------- lists and strings

    public static List<String> strToList(String[] strs) {
        // Returns a new ArrayList, so callers may add and remove items, which the fixed-size
        // Arrays.asList view would refuse.
        return strs == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(strs));
    }

    /** "a,b" with "," gives [a, b]; empty text gives an empty list. */
    public static List<String> strToList(String str, String sep) {
        // Pattern.quote makes sep literal, so "|" splits "a|b" into [a, b] instead of acting as a
        // regex. split also drops trailing empty parts, so "a,b," gives [a, b], and the text
        // "null" gives an empty list.
        return empty(str) ? new ArrayList<String>() : strToList(str.split(Pattern.quote(sep)));
    }

    public static String[] strToArrry(String str, String sep) {
        return empty(str) ? new String[0] : str.split(Pattern.quote(sep));
    }

    public static String[] listToString(List<String> list) {
        // A null list gives an empty array, not null.
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    /** [a, b] with "," gives "a,b"; an empty list gives "". */
    public static String listToStr(List<String> list, String sep) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // The separator goes only between items; a null item is appended as "null".
                if (sb.length() > 0) sb.append(sep);
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /** Two decimals, e.g. 7.0 gives 7.00. */
    public static String setPrice(Double price) {
        // toPlainString keeps large values out of exponent notation, and null gives an empty
        // string.
        return price == null ? "" : new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getArea(String areaName) {
        // Blank text, null and the text "null" all give "", following empty().
        return empty(areaName) ? "" : areaName;
    }

    // ---------------------------------------------------------------- dates

    static String now(String pattern) {
        // Formats the current moment in the device time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Patterns are tried in order and the first that parses wins. Because parsing ignores trailing
     * text, longer patterns must come first. Null text, or no pattern matching, gives null.
     */
    static Date parse(String time, String... patterns) {
        if (time != null) {
            for (String p : patterns) {
                try {
                    return new SimpleDateFormat(p, Locale.CHINA).parse(time.trim());
                } catch (ParseException e) {
                    // next pattern
                }
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time in ms. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** "/Date(1577836800000)/" (or plain ms) as "yyyy-MM-dd HH:mm:ss"; other text is kept. */
    public static String formatDate(String date) {
        if (date == null) return null;
        // Keeps digits only, so "/Date(1577836800000)/" becomes 1577836800000.
        String ms = date.replaceAll("[^0-9]", "");
        // More than 18 digits could overflow a long, so such text is returned as it came.
        if (ms.length() == 0 || ms.length() > 18) return date;
        return formatDate(Long.parseLong(ms));
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String getCurrTime() {
        return now("yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * getCurrYMD, getYYMMDD and getStartYMD all give today as "yyyy-MM-dd".
     */
    public static String getCurrYMD() {
        return now("yyyy-MM-dd");
    }

    public static String getYYMMDD() {
        return now("yyyy-MM-dd");
    }

    public static String getStartYMD() {
        return now("yyyy-MM-dd");
    }

    /** "yyyy-MM" */
    public static String getYYMM() {
        return now("yyyy-MM");
    }

    /**
     * Gives the same text as getYYMM.
     */
    public static String getYM() {
        return now("yyyy-MM");
    }

    /** "yyyy年MM月" */
    public static String getCurrYMs() {
        return now("yyyy年MM月");
    }

    /** First day of this month, "yyyy-MM-01". */
    public static String getYYMMTime() {
        // Digits are not pattern letters, so "01" is copied literally, giving for example
        // "2020-05-01".
        return now("yyyy-MM-01");
    }

    /** "HH:mm" */
    public static String getHHTime() {
        return now("HH:mm");
    }

    /** This month as two digits, e.g. "05". */
    public static String getCurrentMoth() {
        return now("MM");
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Blank cells before the first of the month of "yyyy-MM-dd" in a Sunday-first week (0-6). */
    public static int getYYMMOne(String ymd) {
        Calendar c = Calendar.getInstance();
        // Null or unparsable text falls back to the current month.
        Date d = parse(ymd, "yyyy-MM-dd");
        if (d != null) c.setTime(d);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so a month starting on a Friday (6), such as 2020-05, needs 5
        // blanks.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /** Day as two digits: "5" gives "05". */
    public static String dataMonth(String day) {
        // Only a one-character day is padded; null and longer text come back unchanged.
        return day != null && day.length() == 1 ? "0" + day : day;
    }

    /** Day without the leading zero: "05" gives "5". */
    public static String dataMonthTo(String day) {
        // Only two-character text starting with '0' loses that zero, so "10" stays as it is.
        return day != null && day.length() == 2 && day.charAt(0) == '0' ? day.substring(1) : day;
    }

    /** The date "yyyy-MM-dd" one month before date (today when date is empty). */
    public static String getLastMonthYYMMDD(String date) {
        Calendar c = Calendar.getInstance();
        Date d = parse(date, "yyyy-MM-dd");
        if (d != null) c.setTime(d);
        // Calendar clamps the day to the shorter month, so 2020-03-31 gives 2020-02-29.
        c.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** Today moved by months, e.g. -3 gives the date three months ago. */
    public static String getLastMonthYYMMDD(int months) {
        Calendar c = Calendar.getInstance();
        // A positive count moves forward.
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** The time part "HH:mm:ss" of "yyyy-MM-dd HH:mm:ss"; text without one is kept. */
    public static String getHHMMSS(String dateTime) {
        if (dateTime == null) return "";
        // The space is found in the trimmed text and the slice is taken from the same trimmed
        // text, so the indexes line up.
        int i = dateTime.trim().indexOf(' ');
        // Without a space, the original untrimmed text is returned.
        return i < 0 ? dateTime : dateTime.trim().substring(i + 1);
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前" for a "yyyy-MM-dd HH:mm[:ss]" time; other text is kept. */
    public static String getTimeFormatText(String dateTime) {
        // The pattern with seconds comes first, because the one without would also parse the text
        // and drop them.
        Date d = parse(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        if (d == null) return dateTime == null ? "" : dateTime;
        // Counts whole minutes, truncated. A time in the future gives a negative count and reads
        // as 刚刚.
        long diff = (System.currentTimeMillis() - d.getTime()) / 60000;
        if (diff < 1) return "刚刚";
        if (diff < 60) return diff + "分钟前";
        // For example, 150 minutes gives 150 / 60 = 2, shown as "2小时前".
        if (diff < 24 * 60) return diff / 60 + "小时前";
        if (diff < 30 * 24 * 60) return diff / (24 * 60) + "天前";
        // From 30 days on, the plain date is shown.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    /** True when end lies before start ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"). */
    public static boolean isDateTimeSize(String end, String start) {
        Date e = parse(end, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        Date s = parse(start, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        // Returns false when either side is unparsable or the two times are equal.
        return e != null && s != null && e.before(s);
    }

    // ---------------------------------------------------------------- colours, sizes, views

    public static int getColor(Context context, int colorRes) {
        // ContextCompat picks the right colour lookup for the running API level.
        return ContextCompat.getColor(context, colorRes);
    }

    public static void setTextColer(TextView textView, Context context, int colorRes) {
        textView.setTextColor(getColor(context, colorRes));
    }

    public static void setViewColer(View view, Context context, int colorRes) {
        view.setBackgroundColor(getColor(context, colorRes));
    }

    public static void setLinnerColer(LinearLayout layout, Context context, int colorRes) {
        layout.setBackgroundColor(getColor(context, colorRes));
    }

    public static void setViewImage(ImageView imageView, Context context, int drawableRes) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dipToPx(Context context, float dip) {
        // The cast truncates: 15dp at density 1.5 is 22.5, which gives 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    /** A tab view showing title; selected tabs are coloured later through setTabTextColor. */
    public static View getTabView(Context context, String title, boolean bold) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(title);
        // The paint draws the bold, so it works even with a typeface that has no bold face.
        tv.getPaint().setFakeBoldText(bold);
        return tv;
    }

    /**
     * tabView must be the TextView made by getTabView, or the cast throws ClassCastException.
     */
    public static void setTabTextColor(Context context, View tabView, int index, int colorRes) {
        ((TextView) tabView).setTextColor(getColor(context, colorRes));
    }

    /** Three 78dp columns in a 243dp wide grid. */
    public static void setMyGridView(MyGridView gridView, Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // At density 2, 243dp is 486px and each 78dp column is 156px, leaving 9dp of the width
        // beside the three columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (243 * dm.density), LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (78 * dm.density));
        gridView.setNumColumns(3);
    }

    /** Sets a ListView's height to the sum of its rows, so it shows all of them inside a scroll view. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // With no adapter there is nothing to measure, and the height is left as it is.
        if (adapter == null) return;
        int height = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds a fresh row per item without reuse, so every row is measured at its own
            // content size.
            View item = adapter.getView(i, null, listView);
            // An unspecified height lets each row report its natural height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list not yet placed in a parent has no layout params to change.
        if (params == null) return;
        // Dividers sit only between rows, so 3 rows of 100px with 2px dividers give 304px. Call
        // this again after the data changes.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token that the input
        // manager needs.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void callDial(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- images and files

    public static void initImage(Context context) {
        // ImageLoader is a singleton that must be initialised once before it displays anything.
        // Using the application context keeps it from holding on to an activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /** Shows a server path (from BuildConfig.HOST), or a local file when local is true. */
    public static void viewImage(String url, ImageView imageView, boolean local) {
        initImage(imageView.getContext());
        String uri = local ? "file://" + url : (url.startsWith("http") ? url : Xutils.url(url));
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    public static boolean isExists(String path) {
        return !empty(path) && new File(path).exists();
    }

    /** The picture at path as a mutable bitmap (null when it cannot be read). */
    public static Bitmap saveBmp(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A mutable bitmap can be drawn on afterwards through a Canvas.
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Name part of a path or URL: "a/b/c.pdf" gives "c.pdf". */
    public static String getFileNames(String path) {
        if (path == null) return "";
        // Without a '/', lastIndexOf gives -1 and the whole text is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** "图片" for picture names, otherwise "附件". */
    public static String getFileType(String name) {
        // Without a dot, the whole name is taken as the extension, so "photo" gives 附件, while
        // "A.JPG" lowercases to "jpg" and gives 图片. Locale.ROOT keeps the lowercasing independent
        // of the device language.
        String ext = name == null ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(ext) ? "图片" : "附件";
    }

    /** The app's download folder, ending with "/". */
    public static String init_app_path(Context context) {
        File dir = context.getExternalFilesDir(null);
        // External app storage can be unavailable and then yields null, so internal storage is
        // used instead.
        if (dir == null) dir = context.getFilesDir();
        File files = new File(dir, "files");
        // mkdirs does nothing when the folder already exists, so every call can run it.
        files.mkdirs();
        return files.getAbsolutePath() + "/";
    }

    public static void openFile(Context context, File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start, such as no app for the type, shows a toast instead of
            // crashing.
            tip(context, "没有可以打开该文件的应用");
        }
    }

    // ---------------------------------------------------------------- pickers writing into a TextView

    /** Single choice; the chosen text goes into textView. */
    public static void showDialog(Activity activity, final List<String> list, final TextView textView) {
        // Tapping an item closes the dialog; list must not be null.
        new AlertDialog.Builder(activity)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(list.get(which));
                    }
                }).show();
    }

    /** Single choice over maps; the name goes into textView, then the id to callback. */
    public static void showDialogMap(Activity activity, final String id, final String name, final List<Map<String, Object>> list,
                                     final TextView textView, final CallbackObject callback) {
        String[] names = new String[list.size()];
        // A row without the name key shows as "null".
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(list.get(i).get(name));
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(String.valueOf(list.get(which).get(name)));
                        // The raw id value is passed on, not its text form.
                        if (callback != null) callback.onSelected(list.get(which).get(id));
                    }
                }).show();
    }

    /** Multiple choice; the chosen texts go into textView joined with ",". */
    public static void showMultDialog(Activity activity, final List<String> list, List<String> checkedList, final TextView textView) {
        // This array is shared between the checkbox listener and the OK button; Cancel drops the
        // changes and leaves textView as it was.
        final boolean[] checked = new boolean[list.size()];
        // Matching is by text, so duplicate entries are all preselected together.
        for (int i = 0; i < checked.length; i++) checked[i] = checkedList != null && checkedList.contains(list.get(i));
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(list.toArray(new String[0]), checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> chosen = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) if (checked[i]) chosen.add(list.get(i));
                        textView.setText(listToStr(chosen, ","));
                    }
                }).show();
    }

    /** Multiple choice over maps, preselected by name; names go into textView, ids to callback (both joined with ","). */
    public static void showMultDialogMap(Activity activity, String id, String name, List<Map<String, Object>> list,
                                         List<String> checkedNames, TextView textView, CallbackObject callback) {
        // No ids are given, so preselection is by name only.
        showMultDialogMap(activity, id, name, list, null, checkedNames, textView, callback);
    }

    /** As above, preselected by id or by name. */
    public static void showMultDialogMap(Activity activity, final String id, final String name, final List<Map<String, Object>> list,
                                         List<String> checkedIds, List<String> checkedNames, final TextView textView,
                                         final CallbackObject callback) {
        String[] names = new String[list.size()];
        final boolean[] checked = new boolean[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(list.get(i).get(name));
            // Ids are compared as text, so an Integer 3 matches "3", but a value stored as 3.0
            // gives "3.0" and does not.
            checked[i] = (checkedIds != null && checkedIds.contains(String.valueOf(list.get(i).get(id))))
                    || (checkedNames != null && checkedNames.contains(names[i]));
        }
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> ids = new ArrayList<>();
                        List<String> chosen = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                ids.add(String.valueOf(list.get(i).get(id)));
                                chosen.add(String.valueOf(list.get(i).get(name)));
                            }
                        }
                        // With nothing checked, both textView and the callback receive "". The ids
                        // and the names keep the same order.
                        textView.setText(listToStr(chosen, ","));
                        if (callback != null) callback.onSelected(listToStr(ids, ","));
                    }
                }).show();
    }

    /** "HH:mm" */
    public static void showTimerPicker(Activity activity, final TextView textView) {
        Calendar c = Calendar.getInstance();
        // The dialog opens at the current clock time in 24-hour mode, not at the time textView
        // shows.
        dialog_time = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // %02d pads each part, so 9:05 reads "09:05".
                textView.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        dialog_time.show();
    }

    /**
     * These are the bounds for every picker built by picker(), and chosen times are clamped
     * between them.
     */
    static final String FIRST = "2000-01-01 00:00", LAST = "2100-12-31 23:59";

    /**
     * time adds the hour and minute wheels and day adds the day wheel. Looping is off, so the
     * wheels stop at their ends.
     */
    static CustomDatePicker picker(Activity activity, boolean time, boolean day, CustomDatePicker.Callback callback) {
        CustomDatePicker picker = new CustomDatePicker(activity, callback, FIRST, LAST);
        picker.setCanShowPreciseTime(time);
        picker.setCanShowDay(day);
        picker.setScrollLoop(false);
        return picker;
    }

    /**
     * Cancelling leaves the TextView untouched.
     */
    static abstract class Picked implements CustomDatePicker.Callback {
        @Override
        public void onTimeCancel(long timestamp) {
        }
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** "yyyy-MM-dd" */
    public static void showDatePicker(Activity activity, final TextView textView) {
        // dateDialog is shared by the single-date pickers, so a new one first closes any that is
        // still open.
        if (dateDialog != null) dateDialog.onDestroy();
        dateDialog = picker(activity, false, true, new Picked() {
            @Override
            public void onTimeSelected(long timestamp) {
                textView.setText(format(timestamp, "yyyy-MM-dd"));
            }
        });
        // Opens at the date shown; empty or unparsable text opens at now.
        dateDialog.show(textView.getText().toString());
    }

    /** "yyyy年MM月" */
    public static void showYearMothPicker(Activity activity, final TextView textView) {
        if (dateDialog != null) dateDialog.onDestroy();
        // With the day wheel hidden, the pick is the month's first day at 00:00, so only the year
        // and month matter.
        dateDialog = picker(activity, false, false, new Picked() {
            @Override
            public void onTimeSelected(long timestamp) {
                textView.setText(format(timestamp, "yyyy年MM月"));
            }
        });
        // Always opens at now, since text such as "2020年05月" matches neither pattern that
        // CustomDatePicker.parse tries.
        dateDialog.show(System.currentTimeMillis());
    }

    /** Date range "yyyy-MM-dd~yyyy-MM-dd": start first, then end. */
    public static void showDateTimeDialog(Activity activity, TextView textView) {
        showRange(activity, textView, false);
    }

    /** "yyyy-MM-dd HH:mm", opened at time (or at the text shown). */
    public static void showDateTimeDialog(Activity activity, String time, final TextView textView) {
        if (dateDialog != null) dateDialog.onDestroy();
        dateDialog = picker(activity, true, true, new Picked() {
            @Override
            public void onTimeSelected(long timestamp) {
                textView.setText(format(timestamp, "yyyy-MM-dd HH:mm"));
            }
        });
        // A non-empty time wins over the text shown.
        dateDialog.show(empty(time) ? textView.getText().toString() : time);
    }

    /** Date-time range "yyyy-MM-dd HH:mm~yyyy-MM-dd HH:mm": start first, then end. */
    public static void showDateTimeHourDialog(Activity activity, TextView textView) {
        showRange(activity, textView, true);
    }

    /**
     * pattern follows time, so both halves of the range share one format.
     */
    static void showRange(final Activity activity, final TextView textView, final boolean time) {
        final String pattern = time ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        if (dialog_hour != null) dialog_hour.onDestroy();
        // The first picker takes the start, and its OK opens a second picker for the end.
        dialog_hour = picker(activity, time, true, new Picked() {
            @Override
            public void onTimeSelected(long start) {
                final String from = format(start, pattern);
                // The first dialog is dismissed before this callback runs, so dialog_hour can be
                // replaced without onDestroy.
                dialog_hour = picker(activity, time, true, new Picked() {
                    @Override
                    public void onTimeSelected(long end) {
                        // One setText, so a watcher sees the whole range at once.
                        textView.setText(from + "~" + format(Math.max(start, end), pattern));
                    }
                });
                // The end picker opens at the chosen start, and cancelling it leaves textView
                // unchanged. An end before the start is raised to it, so start 2020-05-10 with end
                // 2020-05-03 gives "2020-05-10~2020-05-10".
                dialog_hour.show(start);
            }
        });
        // The start picker opens at now.
        dialog_hour.show(System.currentTimeMillis());
    }
}
