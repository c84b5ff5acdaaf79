/*
 * Shows a read-only detail view of one channel-monitor alarm and how it was handled.
 * initEventAndData reads the alarm id from the launching intent, sizes the picture grid, then
 * requests the detail. The asynchronous response fills the text views, loads the two alarm
 * thumbnails and hands the handling pictures to the grid. The thumbnail click handlers read
 * view_pic and hot_pic, which only the detail response sets, so until it arrives they pass null to
 * turnPic.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDescActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.iv_view_pic)
    SimpleDraweeView iv_view_pic;
    @BindView(R.id.iv_hot_pic)
    SimpleDraweeView iv_hot_pic;
    @BindView(R.id.tv_handle_user)
    TextView tv_handle_user;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_handle_time)
    TextView tv_handle_time;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    /**
     * Created anew on each successful detail response that carries handlePictures, and null until
     * then.
     */
    DynamicGridAdapter dGridViewAdapter;

    /**
     * Alarm id from the "id" intent extra; it stays null when the intent has no extras and is sent
     * as-is in the detail request.
     */
    String id;

    /**
     * Server-relative paths of the first and second alarm pictures, filled from the detail
     * response and used both for the thumbnails and for the full-screen preview.
     */
    String view_pic, hot_pic;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_monitor_desc;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        setToolBar(view_toolbar, "处理详情");
        setMyGridView();
        getDetail();
        iv_view_pic.setOnClickListener(v -> {
            turnPic(view_pic);
        });
        iv_hot_pic.setOnClickListener(v -> {
            turnPic(hot_pic);
        });
    }

    void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.channel_monitor_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty body leaves every view as the layout defines it.
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    tv_point.setText(jsonObject.getString("deviceName"));
                    tv_area_name.setText(jsonObject.getString("areaName"));
                    tv_remark.setText(jsonObject.getString("alarmReason"));
                    tv_create_time.setText(jsonObject.getString("createTime"));
                    tv_handle_user.setText(jsonObject.getString("handlerUsername"));
                    tv_handle_time.setText(jsonObject.getString("handleTime"));
                    tv_desc.setText(jsonObject.getString("handleDesc"));
                    JSONArray jsonArray = jsonObject.getJSONArray("alarmPictures");
                    // The thumbnails are set only when alarmPictures has exactly two entries,
                    // taken in order as the view picture and then the hot picture; with one or
                    // three entries both images and both paths stay unset.
                    if(jsonArray!=null&&jsonArray.size()==2) {
                        List<JSONObject> jsonPic = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
                        view_pic = jsonPic.get(0).getString("path");
                        hot_pic = jsonPic.get(1).getString("path");
                        // The full URI is the "host.files" system property, or the fixed default
                        // when the property is absent, joined to the path with no separator added,
                        // so a base ending in "/" plus "a/1.jpg" gives base + "a/1.jpg".
                        Uri viewUri = Uri.parse(System.getProperty("host.files", "http://files.example:9087/") + view_pic);
                        Uri hotUri = Uri.parse(System.getProperty("host.files", "http://files.example:9087/") + hot_pic);
                        iv_view_pic.setImageURI(viewUri);
                        iv_hot_pic.setImageURI(hotUri);
                    }
                    // A missing handlePictures array leaves the grid without an adapter; an empty
                    // array still creates one from an empty list.
                    JSONArray files = jsonObject.getJSONArray("handlePictures");
                    if(files!=null) {
                        List<JSONObject> jsonPic = JSONArray.parseArray(files.toJSONString(), JSONObject.class);
                        List<String> picUrl = new ArrayList<>();
                        for (JSONObject object : jsonPic) {
                            picUrl.add(object.getString("path"));
                        }
                        // The paths are joined into one string by MiscUtil.listToString before the
                        // adapter sees them; 78 is the same value setMyGridView uses as the column
                        // width in dp.
                        dGridViewAdapter = new DynamicGridAdapter(MiscUtil.listToString(picUrl), thisActivity, 78);
                        mgv_pic.setAdapter(dGridViewAdapter);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed request only closes the loading dialog, and the views keep their layout
                // defaults.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Fixes the grid at 243 dp wide with three 78 dp columns, converted with the screen density;
     * at density 2.0 the grid is 486 px and each column 156 px, and the three columns fill 234 of
     * the 243 dp.
     */
    void setMyGridView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mgv_pic.setLayoutParams(params); // 设置GridView布局参数
        mgv_pic.setColumnWidth(itemWidth); // 设置列表项宽
        mgv_pic.setNumColumns(3);
    }

    /**
     * Opens the picture preview on a one-element list holding the given path at index 0, with the
     * "local" and "old" flags false; the path goes in as received, without the base prefix used
     * for the thumbnails.
     */
    void turnPic(String pic) {
        Bundle pBundle = new Bundle();
        List<String> picUrl = new ArrayList<>();
        picUrl.add(pic);
        pBundle.putStringArrayList("url", (ArrayList<String>) picUrl);
        pBundle.putInt("postion", 0);
        pBundle.putBoolean("local", false);
        pBundle.putBoolean("old", false);
        MiscUtil.openActivity(this, PicPreviewActivity.class, pBundle);
    }
}
