/*
 * Lists food-security records of one type from /IndexSet/GetAllDataList in an XListView, with no
 * detail screen behind the rows. onCreate reads the type and title extras, sets up the list, shows
 * the loading dialog and starts one request. A successful non-empty Detail array is parsed and
 * added to the adapter. An empty result, a server failure or a parse error switches to the empty
 * panel through setPage. A network failure shows a fixed no-network message instead.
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
import com.sytador.monitor.adapter.SecurityListFoodAdapter;
import com.sytador.monitor.dto.res.SecurityFoodList;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityListFoodActivity extends BaseActivity implements View.OnClickListener {

    Toolbar view_toolbar;
    TextView tvRightText;
    int type;
    LinearLayout ll_no_data;
    String title;
    ImageView iv_pic;
    TextView tv_no;
    XListView xListView;
    SecurityListFoodAdapter adapter;
    /**
     * Holds the last parsed records; no click handler reads it here.
     */
    List<SecurityFoodList> listp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        // Points the inherited activity field at this screen before the loading dialog, the
        // request and the callbacks use it.
        activity = this;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            title = bundle.getString("title");
        }

        view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
        tvRightText = (TextView) findViewById(R.id.tvRightText);
        tv_no = (TextView) findViewById(R.id.tv_no);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);


        // Unlike the type-aware list adapters, this adapter is built without the list type.
        adapter = new SecurityListFoodAdapter(this);
        xListView = (XListView) findViewById(R.id.listView);
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(adapter);
        setToolBar(view_toolbar, title);
        LoadingUtil.creatDefault(activity).show();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTopBack:
                // Closes the screen when the back button is the clicked view.
                activity.finish();
                break;
        }
    }


    void initData() {
        Map<String, String> params = new HashMap<>();
        // The list type is the only query parameter.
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
                                listp = JSONArray.parseArray(resultMap.toJSONString(), SecurityFoodList.class);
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
                // A fixed no-network message is shown whatever failure text comes back.
                tv_no.setText("啊噢~网络无法链接");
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
     * Clears the adapter and swaps the list for the empty panel, leaving the panel's image and
     * text as they already are.
     */
    void setPage() {
        adapter.clear();
        xListView.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
    }
}
