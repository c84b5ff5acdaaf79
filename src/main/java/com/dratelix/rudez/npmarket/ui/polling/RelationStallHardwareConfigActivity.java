/*
 * Shows a shop's hardware configuration rows, merging records from the server with rows saved only
 * in the local table, and uploads the local ones. Each time the screen resumes, getRemData fetches
 * the server rows for shopId and converts them to StallConfigTable; getLocalData then appends the
 * local rows from StallConfigOprator and hands the combined list to the adapter. Swiping a row
 * deletes it, either locally or on the server. The add button opens the add screen, which inserts
 * a local row. The commit button runs postData, which sends this shop's local rows and deletes
 * them locally once the server accepts them.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.RelationStallConfigAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.relation.StallConfigBean;
import com.dratelix.rudez.npmarket.sqlite.StallConfigOprator;
import com.dratelix.rudez.npmarket.sqlite.entity.StallConfigTable;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 档主硬件配置
 */
public class RelationStallHardwareConfigActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.btn_commit)
    TextView btn_commit;
    @BindView(R.id.v_more)
    View v_more;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    /**
     * The adapter's data list is the list on screen; the swipe handler, getLocalData and postData
     * all read or change it.
     */
    RelationStallConfigAdapter adapter;
    String shopId;
    String shopName;
    /**
     * Read from the extras as the boxed isEdit flag; it decides whether the add button and v_more
     * are shown.
     */
    Boolean isEdit;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            shopId = bundle.getString("shopId");
            shopName = bundle.getString("shopName");
            isEdit = bundle.getBoolean("isEdit");
        }
        // In edit mode tv_ok becomes the "add configuration" entry point and v_more is shown;
        // otherwise both are hidden, so no rows can be added from this screen.
        if (isEdit){
            tv_ok.setVisibility(View.VISIBLE);
            v_more.setVisibility(View.VISIBLE);
        }else {
            v_more.setVisibility(View.GONE);
            tv_ok.setVisibility(View.GONE);
        }
        tv_ok.setText("添加配置");
        setToolBar(view_toolbar,"档主硬件配置");
        tv_shop_name.setText(shopName);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(this, 0, 10, getResources().getColor(R.color.bg_color)));

        // Every row gets one red delete item on its right side, whatever its view type.
        rv_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem closeItem = new SwipeMenuItem(thisActivity);
                closeItem.setBackgroundColor(Color.parseColor("#F53030"))
                        .setImage(R.mipmap.icon_del)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(190);
                rightMenu.addMenuItem(closeItem); // 在Item右侧添加一个菜单。
            }
        });
        adapter = new RelationStallConfigAdapter(R.layout.item_relation_stall_config,thisActivity);
        rv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                // adapterPosition indexes the adapter's data list. A row with an empty server id
                // was never uploaded, so only its local row is deleted, keyed by id_auto; a row
                // with an id is deleted through the server.
                StallConfigTable stallConfigTable = adapter.getData().get(adapterPosition);
                if (MiscUtil.empty(stallConfigTable.getId())){
                    StallConfigOprator.deleteStallConfigTable(stallConfigTable.id_auto);
                }else {
                    getDelData(stallConfigTable.getId());
                }
                // The row leaves the list at once, whatever the server later answers; isViewData
                // then switches to the empty state if this was the last row.
                adapter.getData().remove(adapterPosition);
                adapter.notifyDataSetChanged();
                isViewData();
            }
        });
        rv_list.setAdapter(adapter);
    }
    void postData(){
        // The check counts every row shown, server rows included. The upload, however, sends only
        // the rows queried from the local table for shopId.
        if (adapter.getData().size()==0){
            MiscUtil.tip(this,"没有配置添加");
        }else {
            LoadingDialogUtil.creatDefault(thisActivity).show();

            // Kept final so that onSuccess deletes exactly the rows that were sent.
            final List<StallConfigTable> saleDetailTable = StallConfigOprator.queryStallConfigTable(shopId);
            Map<String, Object> map = new HashMap<>();
            map.put("facilitiesList", saleDetailTable);
            map.put("shopId", shopId);
            HttpUtilNew.basic_facilities_add(map, new Xutils.XCallBack() {

                @Override
                public void onSuccess(String result) {
                    LoadingDialogUtil.closeLoadingDialog();
                    MiscUtil.tip(thisActivity, "添加成功");
                    // After a successful upload this shop's local rows are cleared, so they are not
                    // shown as local or sent again.
                    if (saleDetailTable != null) {
                        for (StallConfigTable configTable : saleDetailTable) {
                            StallConfigOprator.deleteStallConfigTable(configTable.id_auto);
                        }
                    }
                    // Leaving the screen after success avoids showing rows that were just cleared
                    // from the local table.
                    finish();
                }

                @Override
                public void onFailure(String ex) {

                }
            });

        }
    }
    void getRemData(){
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);

        HttpUtilNew.basic_facilities_detail(map, new Xutils.XCallBack() {

            @Override
            public void onSuccess(String result) {
                // An empty response, or one that parses to null, leaves this list empty, so only
                // local rows are shown.
                List<StallConfigTable> saleDetailTables = new ArrayList<>();
                if(!MiscUtil.empty(result)) {
                    List<StallConfigBean> saleDetailBeans = JSONArray.parseArray(result, StallConfigBean.class);
                    if (saleDetailBeans!=null) {
                        for (StallConfigBean stallConfigBean : saleDetailBeans) {
                            StallConfigTable configTable = new StallConfigTable();
                            configTable.setShopId(stallConfigBean.getShopId());
                            configTable.setArea(stallConfigBean.getArea());
                            configTable.setName(stallConfigBean.getName());
                            configTable.setId(stallConfigBean.getId());
                            configTable.setNum(stallConfigBean.getNum());
                            saleDetailTables.add(configTable);
                        }
                    }
                }
                // Server rows come first and local rows are appended after them. For example, 2
                // server rows and 1 local row give 3 rows with the local one last, and the commit
                // button is shown.
                getLocalData(saleDetailTables);
                LoadingDialogUtil.closeLoadingDialog();
            }
            @Override
            public void onFailure(String ex) {
                // On failure the list is rebuilt from local rows alone, so rows not yet uploaded
                // stay visible offline.
                getLocalData(new ArrayList<StallConfigTable>());
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Server-side delete of one row. The caller has already removed it from the list, so on success
     * only the loading dialog is closed here; on failure the list is reloaded.
     */
    void getDelData(String id){
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.basic_facilities_del(map, new Xutils.XCallBack() {

            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
            }
            @Override
            public void onFailure(String ex) {
                LoadingDialogUtil.closeLoadingDialog();
                getRemData();
            }
        });
    }
    void getLocalData(List<StallConfigTable> list){
        // The commit button is visible only while this shop has local rows waiting to be uploaded.
        List<StallConfigTable> saleDetailTable = StallConfigOprator.queryStallConfigTable(shopId);
        if (saleDetailTable!=null&&saleDetailTable.size()>0){
            list.addAll(saleDetailTable);
            btn_commit.setVisibility(View.VISIBLE);
        }else {
            btn_commit.setVisibility(View.GONE);
        }
        // setNewData swaps the whole data set, so rows from an earlier load do not pile up.
        adapter.setNewData(list);
        isViewData();
    }

    /**
     * Shows the no-data layout and hides the shop name when the list is empty; otherwise the
     * reverse.
     */
    void isViewData(){
        if (adapter.getData().size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            tv_shop_name.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            tv_shop_name.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in initEventAndData makes rows saved by the add screen
        // appear when it finishes.
        getRemData();
    }

    @OnClick({R.id.tv_ok,R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The add screen needs shopId to tag the row it inserts locally.
                Intent intent = new Intent();
                intent.putExtra("shopId", shopId);
                startAty(RelationStallHardwareConfigAddActivity.class, intent);
                break;
            case R.id.btn_commit:
                postData();
                break;
        }
    }
}
