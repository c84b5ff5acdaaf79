/*
 * Shows the details of one resource application that arrive as JSON in the "resDetail" intent
 * extra. initEventAndData sets the toolbar title, then initRv installs layout managers and
 * adapters, and only after that parses the extra with Gson and hands it to setUI. That order is
 * required because setUI calls setNewData on the adapters that initRv creates. setUI fills the
 * text views and pushes the picture, grant and receive lists into their adapters. Tapping a
 * picture opens PicPreviewActivity with the whole picture list and the tapped index.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.GrantAdapter;
import com.dratelix.rudez.npmarket.adapter.PicAdapter;
import com.dratelix.rudez.npmarket.adapter.ReceiveAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.mvp.model.ResApplyDetailObj;

import java.util.ArrayList;

public class ResApplyforDetailActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_resName)
    TextView tv_resName;
    @BindView(R.id.tv_applyforNum)
    TextView tv_applyforNum;
    @BindView(R.id.tv_grantNum)
    TextView tv_grantNum;
    @BindView(R.id.tv_discribe)
    TextView tv_discribe;

    @BindView(R.id.rv_grant)
    RecyclerView rv_grant;
    @BindView(R.id.rv_received)
    RecyclerView rv_received;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;


    /**
     * Parsed once from the "resDetail" extra; setUI reads its fields directly, so a detail object
     * is expected to be present.
     */
    ResApplyDetailObj obj;
    GrantAdapter grantAdapter;
    ReceiveAdapter receiveAdapter;
    PicAdapter picAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_applyfor_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(toolbar, "详情", true);
        initRv();
        String detailJson = getIntent().getStringExtra("resDetail");
        obj = new Gson().fromJson(detailJson, ResApplyDetailObj.class);
        setUI(obj);
    }

    /**
     * Must run before setUI, since it creates the three adapters that setUI fills.
     */
    private void initRv() {

        // canScrollVertically returns false, so the grant list never scrolls by itself; the
        // received list below gets the same override.
        rv_grant.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_received.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Pictures are placed four per row, so 6 URLs give two rows of 4 and 2.
        rv_pic.setLayoutManager(new GridLayoutManager(this, 4));

        picAdapter = new PicAdapter(R.layout.item_pic, this);
        rv_pic.setAdapter(picAdapter);

        grantAdapter = new GrantAdapter(R.layout.item_grant);
        receiveAdapter = new ReceiveAdapter(R.layout.item_received);
        rv_grant.setAdapter(grantAdapter);
        rv_received.setAdapter(receiveAdapter);


        // The bundle carries the adapter's full URL list under "url", the tapped index under
        // "postion" (the key as it stands) and local=false. The cast requires the adapter's data
        // to be an ArrayList.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle pBundle = new Bundle();
                pBundle.putStringArrayList("url", (ArrayList<String>) picAdapter.getData());
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
    }

    private void setUI(ResApplyDetailObj obj) {
        tv_resName.setText(obj.resourceName);
        // Amount and unit are joined by plain concatenation with no separator, so resourceNum 5
        // and unit "box" display as "5box".
        tv_applyforNum.setText(obj.resourceNum + obj.unit);
        tv_grantNum.setText(obj.haveGrantedNum + obj.unit);
        tv_discribe.setText(obj.remarks);

        // setNewData replaces each adapter's contents with the lists from the parsed detail.
        picAdapter.setNewData(obj.remarksImgUrlList);
        grantAdapter.setNewData(obj.grantList);
        receiveAdapter.setNewData(obj.receiveList);
    }
}
