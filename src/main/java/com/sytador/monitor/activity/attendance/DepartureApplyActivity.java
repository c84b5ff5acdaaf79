/*
 * Runs a form for submitting a departure (leave-post) request made of a type chosen from a server
 * list, a start and end time from two date pickers, up to three pictures and a remark. onCreate
 * wires the views, fills both times with the current time, builds the pickers, starts the
 * asynchronous type fetch and sets up the picture grid. Each picture is uploaded as soon as it is
 * chosen, and listPic (local files) and listPics (server paths) are kept index-aligned for the
 * whole screen. Tapping the toolbar's confirm text runs postData, which checks the form, posts it,
 * broadcasts an EventBus event on success and closes the screen.
 */
package com.sytador.monitor.activity.attendance;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.adapter.ChoosePicGridViewNewAdapter;
import com.sytador.monitor.dialog.CustomDatePicker;
import com.sytador.monitor.utils.DateFormatUtils;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.WheelView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 离岗申请
 */
public class DepartureApplyActivity extends BaseActivity implements View.OnClickListener {
    Toolbar view_toolbar;
    /**
     * mTimerPicker1 edits the start time and mTimerPicker2 the end time; each is created once in
     * its init method and released in onDestroy.
     */
    CustomDatePicker mTimerPicker1, mTimerPicker2;
    MyGridView myGridView;
    ChoosePicGridViewNewAdapter picGridViewAdapter;
    TextView tvRightText, tv_time1, tv_time2, tv_type;
    EditText et_desc;
    Button btn_ok;
    LinearLayout ll_type;
    /**
     * Current year, used as the upper bound "year-12-31 23:59:59" passed to both pickers.
     */
    int year;
    /**
     * Local pictures in display order, also passed to the album as its checked list so it reopens
     * with the current selection; index i matches listPics index i.
     */
    ArrayList<AlbumFile> listPic = new ArrayList<>();
    /**
     * Server path of each picture in listPic, or "" while its upload is pending or after it
     * failed; postData sends only the non-empty entries.
     */
    List<String> listPics = new ArrayList<>();
    /**
     * Stays true until showDialog builds the type dialog once; later calls only show that same
     * dialog again.
     */
    boolean isFirst = true;
    Dialog dialog;
    WheelView wvaFirst;
    /**
     * Raw entries of GetList's "data" array; each entry is read for its "Name" and "Id" keys.
     */
    List<Map<String, Object>> typeList = new ArrayList<>();
    /**
     * Id of the selected type, set from the first GetList entry or from the dialog; postData
     * checks it with MiscUtil.empty before submitting.
     */
    int typeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departure_apply);
        view_toolbar = findViewById(R.id.view_toolbar);
        tvRightText = findViewById(R.id.tvRightText);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("确认");
        setToolBar(view_toolbar, "离岗申请");
        tv_type = findViewById(R.id.tv_type);
        tv_time1 = findViewById(R.id.tv_time1);
        tv_time2 = findViewById(R.id.tv_time2);
        et_desc = findViewById(R.id.et_desc);
        btn_ok = findViewById(R.id.btn_ok);
        // The bottom button is hidden, so submitting goes through the toolbar text, which also
        // calls postData.
        btn_ok.setVisibility(View.GONE);
        ll_type = findViewById(R.id.ll_type);
        myGridView = findViewById(R.id.mgv_pic);
        ll_type.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_time1.setOnClickListener(this);
        tv_time2.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        // Both times start as the current time string, and each picker later opens at whatever its
        // TextView shows.
        tv_time1.setText(MiscUtil.getCurrTime());
        tv_time2.setText(MiscUtil.getCurrTime());
        year = MiscUtil.getCurrentYear();
        initTimerPicker();
        initTimerPicker1();
        // getList answers asynchronously, so the type label and typeId stay unset until the
        // response arrives.
        getList();
        myGrid();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRightText:
                postData();
                break;
            case R.id.ll_type:
                // Does nothing while the type list has not arrived or came back empty, so
                // showDialog always gets at least one entry.
                if (typeList.size() != 0) {
                    showDialog(typeList, tv_type);
                }

                break;
            case R.id.tv_time1:
                mTimerPicker1.show(tv_time1.getText().toString());
                break;
            case R.id.tv_time2:
                mTimerPicker2.show(tv_time2.getText().toString());
                break;
        }
    }

    /**
     * Sizes the grid, then attaches the adapter; the adapter and its two listeners are created
     * only on the first call.
     */
    void myGrid() {
        setMyGridView();
        if (picGridViewAdapter == null) {
            picGridViewAdapter = new ChoosePicGridViewNewAdapter(this);
            picGridViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // A tap on a picture opens the preview with the whole local list; a tap when
                    // no pictures exist, or at the position one past the last picture, opens the
                    // album instead.
                    if (listPic.size() != 0 && listPic.size() != position) {
                        Bundle pBundle = new Bundle();
                        pBundle.putParcelableArrayList("picList", listPic);
                        pBundle.putInt("postion", position);
                        pBundle.putBoolean("local", true);
                        pBundle.putBoolean("old", true);
                        MiscUtil.openActivity(activity, PicPreviewActivity.class, pBundle);
                    } else {
                        photoPic();
                    }
                }
            });
            picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
                @Override
                public void onItemDelClick(int position, View view) {
                    delPic(position);
                }
            });
        }
        myGridView.setAdapter(picGridViewAdapter);
    }

    /**
     * Rebuilds both lists without the given index so they stay aligned, and asks the server to
     * remove the file only if that index already has an uploaded path. Needs listPics to be at
     * least as long as listPic. Example: listPics ["a", "", "c"] with index 1 deleted sends no
     * request and leaves ["a", "c"].
     */
    public void delPic(int postion) {
        ArrayList<AlbumFile> image = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(listPics.get(i));
            } else if (!MiscUtil.empty(listPics.get(postion))) {
                delPicData(listPics.get(postion));
            }
        }
        listPic.clear();
        listPic.addAll(image);
        listPics.clear();
        listPics.addAll(images);
        picGridViewAdapter.setData(listPic);
    }

    public void photoPic() {
        // Multiple choice of at most three images in three columns, with the camera allowed.
        Album.image(activity) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3)
                .checkedList(listPic)
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The new result replaces the whole selection, so listPics is reset to one
                        // "" per picture before any upload starts, keeping indexes aligned. Every
                        // picture in the result is uploaded again, including ones uploaded before.
                        listPics.clear();
                        listPic = result;
                        for (AlbumFile albumFile : result) {
                            listPics.add("");
                        }
                        for (AlbumFile albumFile : result) {
                            // Uploads run in parallel and finish in any order; each response finds
                            // its slot by path in postPicData.
                            postPicData(albumFile.getPath());
                        }
                        picGridViewAdapter.setData(listPic);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();

    }

    /**
     * Fixes the grid at 243dp wide with three 78dp columns, converted to pixels with the screen
     * density. Example: at density 2.0 the grid is 486px wide and each column 156px; 3 × 78dp =
     * 234dp leaves 9dp for spacing.
     */
    void setMyGridView() {
        int WidthOfAll = 0;
        int WidthAPicture = 78;
        int columnNum;
        float density;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        //adjust gridview's width and column width by using density

        WidthOfAll = (int) (243 * density);
        WidthAPicture = (int) (WidthAPicture * density);

        columnNum = 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WidthOfAll, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(WidthAPicture);
        myGridView.setNumColumns(columnNum);
    }

    /**
     * Uploads a single file under the form key "file". Each success stores its server path in
     * listPics at the index of its picture in listPic.
     */
    void postPicData(final String path) {
        // One loading indicator is shown for every picture uploaded.
        LoadingUtil.creatDefault(activity).show();
        File file = new File(path);
        Map<String, File> params = new HashMap<>();
        params.put("file", file);
        Xutils.getInstance().upLoadFiles(this, "/Departure/UploadImg", null, params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            // Matches by path instead of index because responses come back out of
                            // order; if the selection was replaced before the response arrived, no
                            // path matches and the server path is dropped. Both size bounds keep
                            // the loop inside the two lists.
                            for (int i = 0; i < listPic.size() && i < listPics.size(); i++) {
                                if (path.equals(listPic.get(i).getPath())) {
                                    listPics.set(i, jsonObject.getString("data"));
                                }
                            }
                        } else {
                            // A body whose "success" is not "true" leaves that slot at "", so the
                            // picture is left out of the submission.
                            MiscUtil.tip(activity, "图片上传失败");
                        }
                    } catch (Exception e) {
                        MiscUtil.tip(activity, "图片上传失败");
                    }
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends the removal as a GET with the server path under "FilePath"; the local lists have
     * already been updated by delPic, so a failure only shows the message.
     */
    void delPicData(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("FilePath", path);
        Xutils.getInstance().get(activity, "/Departure/RemoveImg", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    void postData() {
        // Type is checked first, then the time order; only when both pass is the request sent.
        if (MiscUtil.empty(typeId)) {
            MiscUtil.tip(activity, "类型不能空");
        } else if (MiscUtil.isDateTimeSize(tv_time2.getText().toString(), tv_time1.getText().toString())) {
            MiscUtil.tip(activity, "只能选择开始时间以后的日期");
        } else {
            LoadingUtil.creatDefault(activity).show();
            Map<String, Object> params = new HashMap<>();
            params.put("TypeId", String.valueOf(typeId));
            params.put("StartTime", tv_time1.getText().toString());
            params.put("EndTime", tv_time2.getText().toString());
            // Empty entries (pending or failed uploads) are skipped. Example: listPics ["p1", "",
            // "p3"] is sent as "p1|p3".
            List<String> paths = new ArrayList<>();
            for (String p : listPics) {
                if (!MiscUtil.empty(p)) {
                    paths.add(p);
                }
            }
            params.put("Image", MiscUtil.listToStr(paths, "|"));
            params.put("Remark", et_desc.getText().toString().trim());
            Xutils.getInstance().posts(activity, "/Departure/AddLog", params, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            String success = jsonObject.getString("success");
                            if ("true".equals(success)) {
                                MiscUtil.tip(activity, "提交成功");
                                // Broadcasts the string "DepartureApply" on the default EventBus
                                // so subscribers elsewhere can react to the new request.
                                EventBus.getDefault().post("DepartureApply");
                                // Both picture lists are emptied before finishing, so the uploaded
                                // paths are not touched again by this screen.
                                listPic.clear();
                                listPics.clear();
                                finish();
                            } else {
                                // A failed submission keeps the screen open and shows the server's
                                // "errmsg".
                                MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            // A body that cannot be parsed as JSON is shown to the user as it is.
                            MiscUtil.tip(activity, result);
                        }

                    }
                }

                @Override
                public void onFail(String result) {
                    MiscUtil.tip(activity, result);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy the two date pickers
        mTimerPicker1.onDestroy();
        mTimerPicker2.onDestroy();
    }

    /**
     * Configures the start-time picker with bounds from the current time to the last second of the
     * current year; the null check means a repeated call only reapplies the settings.
     */
    void initTimerPicker() {
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String endTime = year + "-12-31 23:59:59";
        if (null == mTimerPicker1) {
            mTimerPicker1 = new CustomDatePicker(this, new CustomDatePicker.Callback() {
                @Override
                public void onTimeSelected(long startTimestamp) {
                    // The chosen timestamp is written back as text, and that text is what postData
                    // submits as StartTime.
                    tv_time1.setText(DateFormatUtils.long2Str(startTimestamp, true));
                }

                @Override
                public void onTimeCancel(long timestamp) {
                }
            }, beginTime, endTime);
        }
        // The picker cannot be dismissed by cancelling it, and its empty onTimeCancel leaves
        // tv_time1 unchanged.
        mTimerPicker1.setCancelable(false);
        //是否显示时间 minute；
        mTimerPicker1.setCanShowPreciseTime(true);
        mTimerPicker1.setScrollLoop(false);
        mTimerPicker1.setCanShowAnim(false);
    }

    /**
     * Same bounds and settings as initTimerPicker, but for the end time, writing the chosen value
     * into tv_time2.
     */
    void initTimerPicker1() {
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String endTime = year + "-12-31 23:59:59";
        if (null == mTimerPicker2) {
            mTimerPicker2 = new CustomDatePicker(this, new CustomDatePicker.Callback() {
                @Override
                public void onTimeSelected(long endTimestamp) {
                    tv_time2.setText(DateFormatUtils.long2Str(endTimestamp, true));
                }

                @Override
                public void onTimeCancel(long timestamp) {
                }
            }, beginTime, endTime);
        }
        mTimerPicker2.setCancelable(false);
        mTimerPicker2.setCanShowPreciseTime(true);
        mTimerPicker2.setScrollLoop(false);
        mTimerPicker2.setCanShowAnim(false);

    }

    /**
     * Fetches a single page of at most 100 departure types.
     */
    void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(1));
        params.put("size", String.valueOf(100));
        Xutils.getInstance().get(activity, "/Departure/GetList", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            // fastjson's JSONArray is a List and its JSONObject elements are Maps,
                            // which lets the same "data" value be used as typeList.
                            JSONArray resultMap = (JSONArray) jsonObject.get("data");
                            if (!MiscUtil.empty(resultMap)) {
                                typeList = (List<Map<String, Object>>) jsonObject.get("data");
                                // The first type becomes the default selection, both for the label
                                // and for typeId.
                                tv_type.setText(typeList.get(0).get("Name").toString());
                                typeId = Integer.valueOf(typeList.get(0).get("Id").toString());
                            }
                        }
                    } catch (JSONException e) {

                    }
                }
            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds the bottom-sheet picker on the first call and reuses it afterwards, so later calls
     * show the items and target TextView captured on the first call.
     */
    public void showDialog(final List<Map<String, Object>> strLists, final TextView textView) {
        if (!isFirst) {
            dialog.show();
        } else {
            View view = activity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            LinearLayout ll_second = view.findViewById(R.id.ll_second);
            // Only the first wheel is used; the second column of the shared layout is hidden.
            ll_second.setVisibility(View.GONE);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_county_dialog_cancel = view.findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = view.findViewById(R.id.tv_county_dialog_commit);
            tv_title.setText("请选择");
            wvaFirst = view.findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);
            wvaFirst.setItems(strLists, "");

            wvaFirst.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                }
            });

            tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // 取消
                    dialog.dismiss();
                }
            });
            tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    // Label and id come from the same wheel index, so the shown name and the
                    // submitted typeId refer to the same entry in strLists.
                    textView.setText(wvaFirst.getSeletedItem());
                    typeId = Integer.valueOf(strLists.get(wvaFirst.getSeletedIndex()).get("Id").toString());
                }
            });
            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // The window sits at x 0 with y set to the full display height, with full width and
            // wrapped height.
            wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
            dialog.setCanceledOnTouchOutside(false);
            // Set after the dialog is fully built, so every later call goes straight to
            // dialog.show().
            isFirst = false;
            dialog.show();
        }
    }
}
