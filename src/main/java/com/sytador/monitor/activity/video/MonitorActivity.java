/*
 * Shows a paged list of cameras fetched from the server and filtered by a group id and a keyword.
 * initList sends the current page, size, groupId and keyWord. Its callback either replaces or
 * appends the adapter rows, depending on the refresh flag. When the request finishes, it also
 * fetches the group tree into buildList, and showDialog needs that tree before it can offer an
 * area choice. The group comes from the tree dialog and the keyword comes back from
 * SearchActivity; both reset paging to page 1 and reload, and tapping a row opens WebViewActivity
 * for that row's camera token.
 */
package com.sytador.monitor.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.MonitorAdapter;
import com.sytador.monitor.adapter.RepairTemplateRightAdapter;
import com.sytador.monitor.adapter.WorkTemplateLeftAdapter;
import com.sytador.monitor.adapter.WorkTemplateTopAdapter;
import com.sytador.monitor.dialog.CommonTreeDialog;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.widget.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MonitorActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    Toolbar view_toolbar;
    ImageView iv_pic;
    LinearLayout ll_no_data;
    TextView tv_no;
    private String title;

    /**
     * Holds only the page parsed from the latest response, since onSuccess reassigns it each time;
     * the accumulated rows live in the adapter.
     */
    private List<Map<String, String>> mData = new ArrayList<>();

    private MonitorAdapter adapter;
    private XListView listViewMonitor;
    /**
     * Empty until the user picks a node in the tree dialog; it is sent unchanged with every list
     * request and passed on to search and the camera view.
     */
    private String groupId = "";
    /**
     * When true, the next non-empty page replaces the adapter contents; when false, it is appended
     * (load-more).
     */
    private volatile boolean refresh = true;
    /**
     * A 1-based page number; only onLoadMore increments it, and only a failed load-more decrements
     * it.
     */
    private volatile int page = 1;
    /**
     * Also the threshold for paging: a response with fewer than 10 rows switches pull-up loading
     * off.
     */
    private int pageSize = 10;
    private ImageView btnTopRightImage;
    private String keyWord = "";

    private TextView tv_build_floor;
    private LinearLayout ll_build_floor;
    /**
     * The layout's original placeholder text and image are captured here so onSuccess can restore
     * them after onFail has swapped in the network-error text and image.
     */
    private CharSequence noDataText;
    private android.graphics.drawable.Drawable noDataPic;
    CommonTreeDialog repairDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        activity = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        view_toolbar= (Toolbar) findViewById(R.id.view_toolbar);
        setToolBar(view_toolbar, "视频");
        btnTopRightImage = (ImageView) findViewById(R.id.btnTopRightImage);
        btnTopRightImage.setImageResource(R.drawable.s_white);
        btnTopRightImage.setVisibility(View.VISIBLE);
        btnTopRightImage.setOnClickListener(this);

        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_build_floor = (TextView) findViewById(R.id.tv_build_floor);

        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        tv_no = (TextView) findViewById(R.id.tv_no);
        noDataText = tv_no.getText();
        noDataPic = iv_pic.getBackground();

        tv_build_floor.setText("选择区域");
        tv_build_floor.setVisibility(View.VISIBLE);
        ll_build_floor = (LinearLayout) findViewById(R.id.ll_build_floor);
        ll_build_floor.setOnClickListener(this);

        listViewMonitor = (XListView) findViewById(R.id.listViewMonitor);
        adapter = new MonitorAdapter(this);
        adapter.setOnItemClickListener(new OnItemClickListener() { //设置item点击事件
            @Override
            public void onItemClick(int position, View view) {
                // Indexes the adapter's data, not mData, because mData holds only the most recent
                // page.
                Map<String, String> map = adapter.getData().get(position);
                String cameraToken = map.get("CameraToken");
                String name = map.get("Name");
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("keyWord", keyWord);
                intent.putExtra("cameraToken", cameraToken);
                intent.putExtra("name", name);
                activity.startActivity(intent);
            }
        });
        listViewMonitor.setAdapter(adapter);
        listViewMonitor.setXListViewListener(this);
        listViewMonitor.setVerticalScrollBarEnabled(false);

        // These static fields are shared by every instance of those adapter classes, so they are
        // reset to 0 before this screen loads.
        WorkTemplateTopAdapter.chooseIndex = 0;
        WorkTemplateLeftAdapter.chooseIndex = 0;
        RepairTemplateRightAdapter.chooseIndex = 0;

        // The first request goes out with page 1, an empty groupId and an empty keyWord.
        initList();

        EventBus.getDefault().post(new AppLog("视频", "视频", UserManage.getUserManage(this).getPhone()));
        // The loading dialog is closed again in onFinished, onFail or the JSON parse-error branch.
        LoadingUtil.creatDefault(activity).show();
    }

    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_build_floor:
                    showDialog();
                    break;
                case R.id.btnTopRightImage:
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("groupId", groupId);
                    // Request code 100 matches the case in onActivityResult that reads the
                    // returned keyWord.
                    startActivityForResult(intent, 100);
                    break;
            }
        }
    }

    /**
     * 树形弹框分布
     */
    public List<Map<String, Object>> buildList = new ArrayList<>();

    void showDialog() {
        // A tap that comes before any tree data has arrived is silently ignored.
        if (buildList.size() > 0) {
            repairDialog = new CommonTreeDialog(activity, buildList, new CallbackString() {
                @Override
                public void onSelected(String typeIdName) {
                    if (MiscUtil.empty(typeIdName)) {
                        MiscUtil.tip(activity, "没有选中模板类型");
                    } else {
                        // The selection must have the form "id/name": for example, "12/Floor 3"
                        // gives groupId "12" and the label "Floor 3". Without a '/', index 1
                        // throws ArrayIndexOutOfBoundsException.
                        groupId = typeIdName.split("/")[0];
                        tv_build_floor.setText(typeIdName.split("/")[1]);
                        // Same reset as onRefresh, but the current keyWord is kept, so the new
                        // group is searched with the existing keyword.
                        adapter.clear();
                        mData.clear();
                        listViewMonitor.setPullLoadEnable(false);
                        page = 1;
                        refresh = true;
                        LoadingUtil.creatDefault(activity).show();
                        initList();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            repairDialog.show();
        }
    }

    private void initList() {

        Map<String, String> params = new HashMap<String, String>();
        // Both values are sent as strings; for example, on the third load-more from a fresh list,
        // Page is "4" and Size is "10".
        params.put("Page", String.valueOf(page));
        params.put("Size", String.valueOf(pageSize));
        params.put("groupId", groupId);
        params.put("keyWord", keyWord);
        // These four parameters are fixed on every request.
        params.put("streamServerId", "1");
        params.put("fieldType", "");
        params.put("orderType", "");
        params.put("ip", "");

        Xutils.getInstance().get(activity, "/AllList/GetAllCameraAndGroup", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // Restores the placeholder in case an earlier onFail replaced it with the
                // network-error version.
                tv_no.setText(noDataText);
                iv_pic.setBackground(noDataPic);
                // An empty body changes nothing else; the loading dialog is still closed in
                // onFinished.
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            // The cast relies on fastjson storing the array as a JSONArray (a
                            // List) of JSONObject (a Map). The rows' values are typed as String
                            // but are not converted.
                            mData = (List<Map<String, String>>) jsonObject.get("data");
                            if (mData.size() > 0) {
                                if (refresh) {
                                    adapter.setData(mData);
                                } else {
                                    adapter.addData(mData);
                                }
                                ll_no_data.setVisibility(View.GONE);
                            } else if (page == 1) {
                                adapter.clear();
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                            // A full page of 10 rows keeps load-more enabled; a page of 7 rows
                            // marks the end and disables it.
                            if (mData.size() < pageSize) {
                                listViewMonitor.setPullLoadEnable(false);
                            } else {
                                listViewMonitor.setPullLoadEnable(true);
                            }
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        LoadingUtil.closeLoadingDialog();
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                LoadingUtil.closeLoadingDialog();
                // Only a load-more request advanced the page, so only that case is rolled back; a
                // failed refresh stays on page 1.
                if (!refresh) {
                    page--;
                }
                tv_no.setText("啊噢~网络无法链接");
                iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.empty_no_net));
                ll_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
                // Each time onFinished runs, the group tree is fetched again, so buildList follows
                // the latest server data.
                getPublicResults();
                // Ends the pull state and passes the formatDate timestamp to the list.
                listViewMonitor.loadComplete(formatDate(System.currentTimeMillis()));
            }
        }, false);

    }

    /**
     * long转日期
     *
     */

    public static String formatDate(long curMillis) {
        // A new SimpleDateFormat is built on each call. The pattern puts two spaces between date
        // and time, and an empty string is returned if formatting throws.
        SimpleDateFormat sdf;
        String date = "";
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            date = sdf.format(new Date(curMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取树形布局
     */
    public void getPublicResults() {
        // The tree request carries no parameters.
        Map<String, String> params = new HashMap<String, String>();
        Xutils.getInstance().get(activity, "/camera/GetCameraGroupTreeByRole", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        JSONArray resultMap = jsonObject.getJSONArray("data");
                        // buildList is replaced only when data is a non-empty array; a failure, a
                        // parse error or empty data keeps the previous tree.
                        if (!MiscUtil.empty(resultMap)) {
                            buildList = (List<Map<String, Object>>) jsonObject.get("data");
                        }
                    }
                } catch (JSONException e) {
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

    @Override
    public void onRefresh() {
        // Clears the rows and disables load-more before the request, so a slow response cannot be
        // appended to stale data.
        adapter.clear();
        mData.clear();
        listViewMonitor.setPullLoadEnable(false);
        page = 1;
        refresh = true;
        initList();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; onFail moves it back.
        page++;
        refresh = false;
        initList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // The returned keyword replaces the old one while groupId stays. The adapter
                    // is not cleared here, but refresh=true makes a non-empty result replace it
                    // through setData.
                    keyWord = data.getExtras().getString("keyWord");
                    refresh = true;
                    page = 1;
                    initList();
                }
                break;
        }
    }

}
