/*
 * Lists the grant records of one resource application, passed in as JSON under the "resDetail"
 * extra and titled "发放记录".
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.GrantAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.mvp.model.ResApplyDetailObj;

/**
 * @desc 发放记录
 */

public class GrantRecordActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_grant)
    RecyclerView rv_grant;

    ResApplyDetailObj obj;
    GrantAdapter grantAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grant_record;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(toolbar,"发放记录",true);
        String detailJson = getIntent().getStringExtra("resDetail");
        // A missing extra makes Gson return null, so the caller must always pass the detail JSON.
        obj = new Gson().fromJson(detailJson,ResApplyDetailObj.class);
        // Unlike the lists on the detail screen, this list keeps its default scrolling.
        rv_grant.setLayoutManager(new LinearLayoutManager(this));
        grantAdapter = new GrantAdapter(R.layout.item_grant);
        rv_grant.setAdapter(grantAdapter);
        // Shows only the grantList of the parsed object; the other fields are not used here.
        grantAdapter.setNewData(obj.grantList);
    }
}
