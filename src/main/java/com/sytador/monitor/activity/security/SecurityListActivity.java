/*
 * Lists security records of one type from /IndexSet/GetAllDataList and opens a record's detail
 * screen when a row is tapped. onCreate reads the type and title extras, sets up the list and its
 * click handler, shows the loading dialog and starts one request. A successful non-empty response
 * is parsed into listp and handed to the adapter. Any failure, empty result or parse error
 * switches to the empty-state panel through setPage. The click handler reads listp by position, so
 * it relies on listp holding the rows the adapter shows.
 */
package com.sytador.monitor.activity.security;

import android.os.Bundle;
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
import com.sytador.monitor.adapter.SecurityListAdapter;
import com.sytador.monitor.dto.res.SecurityDataList;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityListActivity extends BaseActivity {
    Toolbar view_toolbar;
    TextView tvRightText;
    int type;
    LinearLayout ll_no_data;
    String title;
    ImageView iv_pic;
    TextView tv_no;
    XListView xListView;
    SecurityListAdapter adapter;
    /**
     * Replaced by the parsed response; the click handler indexes into it by row position, so it
     * must stay in the same order as the adapter's items.
     */
    List<SecurityDataList> listp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            title = bundle.getString("title");
        }

        view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
        tvRightText = (TextView) findViewById(R.id.tvRightText);
        tv_no = (TextView) findViewById(R.id.tv_no);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);

        // The list type is passed to the adapter so rows can render per type.
        adapter = new SecurityListAdapter(this, type);
        xListView = (XListView) findViewById(R.id.listView);
        // Pull-to-refresh and load-more are off; the list is filled by the single request started
        // in onCreate.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(adapter);
        setToolBar(view_toolbar, title);
        adapter.setOnClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position, View view) {
                Bundle pBundle = new Bundle();
                pBundle.putString("id", listp.get(position).getId());
                // Maps the list type for the detail request: a type 3 list sends type 1, every
                // other list sends 0.
                pBundle.putInt("type", type == 3 ? 1 : 0);
                pBundle.putInt("task_type", listp.get(position).getTaskType());
                // The raw list type becomes types on the detail screen, so a type 3 list opens the
                // reduced detail view without location, device or description panels.
                pBundle.putInt("types", type);
                MiscUtil.openActivity(activity, SecurityDescActivity.class, pBundle);
            }
        });


        // Shown before the request; the callbacks close it.
        LoadingUtil.creatDefault(activity).show();
        initData();
    }

    void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        Xutils.getInstance().get(activity, "/IndexSet/GetAllDataList", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {

                            JSONObject ma = jsonObject.getJSONObject("data");
                            //返回结果
                            JSONArray resultMap = (JSONArray) ma.get("Detail");
                            if (!MiscUtil.empty(resultMap)) {
                                // listp is reassigned before the rows are added, so clicks read
                                // the same objects the adapter received.
                                listp = JSONArray.parseArray(resultMap.toJSONString(), SecurityDataList.class);
                                if (listp.size() > 0) {
                                    adapter.addData(listp);
                                    ll_no_data.setVisibility(View.GONE);
                                    xListView.setVisibility(View.VISIBLE);
                                } else {
                                    setPage();
                                }
                            } else {
                                setPage();
                            }
                        } else {
                            setPage();
                        }
                    } catch (JSONException e) {
                        LoadingUtil.closeLoadingDialog();
                        setPage();
                    }

                }
            }

            @Override
            public void onFail(String result) {
                LoadingUtil.closeLoadingDialog();
                // The failure text is shown as given, together with the no-network image.
                tv_no.setText(result);
                iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.empty_no_net));
                ll_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
            }
        }, true);
    }

    /**
     * Switches to the empty state: clears the adapter, hides the list and shows the panel with the
     * no-data image.
     */
    void setPage() {
        adapter.clear();
        xListView.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.no_data));
    }
}
