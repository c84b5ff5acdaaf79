/*
 * Lists one shop's locally stored sale-detail rows and lets the user delete, add, review and
 * upload them. Rows live in SQLite as an IProductTable header found by shopId, plus the
 * SaleDetailTable rows that carry that header's id_auto. onResume reloads the list from the
 * database, so rows saved by RelationIProductAddActivity appear on return. Uploading turns the
 * header into a map, attaches the detail rows under saleDetails and sends them through
 * HttpUtilNew. On success it deletes the local rows and the header and closes the screen.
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

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.RelationIProductAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.sqlite.IProductOprator;
import com.dratelix.rudez.npmarket.sqlite.SaleDetailOprator;
import com.dratelix.rudez.npmarket.sqlite.entity.IProductTable;
import com.dratelix.rudez.npmarket.sqlite.entity.SaleDetailTable;
import com.dratelix.rudez.npmarket.util.DataUtil;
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

public class RelationIProductActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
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
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.v_more)
    View v_more;

    RelationIProductAdapter adapter;
    /**
     * type chooses the toolbar title in getName and is forwarded to the add and history screens.
     */
    String shopId, shopName, type;
    /**
     * Filled by Bundle.getBoolean, which gives false when the extra is missing; it decides whether
     * the add button and v_more are shown.
     */
    Boolean isEdit;
    /**
     * Holds the rows from the last query; getLocalData replaces it, never appends to it.
     */
    List<SaleDetailTable> saleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            shopName = bundle.getString("shopName");
            type = bundle.getString("type");
            isEdit = bundle.getBoolean("isEdit");
        }
        tv_toolbarRight.setVisibility(View.VISIBLE);
        tv_toolbarRight.setText("查看记录");
        setToolBar(view_toolbar, getName());
        tv_ok.setText("添加商品");
        // The shop name is set here but stays hidden until isViewData finds at least one row.
        tv_shop_name.setVisibility(View.GONE);
        tv_shop_name.setText(shopName);
        if (isEdit) {
            tv_ok.setVisibility(View.VISIBLE);
            v_more.setVisibility(View.VISIBLE);
        } else {
            v_more.setVisibility(View.GONE);
            tv_ok.setVisibility(View.GONE);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        // Each row gets a single right-side delete item, 190 wide and as tall as the row.
        rv_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(thisActivity);//注意这里使用的是SwipeMenuItem
                deleteItem
                        .setBackgroundColor(Color.parseColor("#F53030"))
                        .setImage(R.mipmap.icon_del)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(190);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        adapter = new RelationIProductAdapter(R.layout.item_relation_iproduct, thisActivity);
        rv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                SaleDetailTable table = adapter.getData().get(position);
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                SaleDetailOprator.deleteSaleDetailTable(table.getId_auto());
                isViewData();
            }
        });
        rv_list.setAdapter(adapter);
    }

    String getName() {
        String name = "";
        // Any type other than the three listed leaves the title empty.
        switch (type) {
            case "sale":
                name = "销售商品";
                break;
            case "import":
                name = "进口商品采价";
                break;
            case "out":
                name = "出口商品采价";
                break;
        }
        return name;
    }

    @OnClick({R.id.btn_commit, R.id.tv_ok, R.id.tv_toolbarRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbarRight:
                Intent in = new Intent();
                in.putExtra("shopId", shopId);
                in.putExtra("type", type);
                in.putExtra("shopName", shopName);
                startAty(RelationIProductHistoryActivity.class,in);
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("shopId", shopId);
                intent.putExtra("type", type);
                intent.putExtra("shopName", shopName);
                startAty(RelationIProductAddActivity.class, intent);
                break;
            case R.id.btn_commit:
                postData();
                break;
        }
    }

    void postData() {
        // With no rows the user gets a tip, and no loading dialog or request is started.
        if (adapter.getData().size() == 0) {
            MiscUtil.tip(this, "没有商品添加");
            return;
        }
        LoadingDialogUtil.creatDefault(thisActivity).show();
        // The upload reads the rows again from the database instead of using the adapter list, so
        // the request sends what is stored.
        final IProductTable iProductTable = IProductOprator.queryIProductTable(shopId);
        final List<SaleDetailTable> saleDetailTable = SaleDetailOprator.querySaleDetailTable(iProductTable.getId_auto());
        Map<String, Object> map = new HashMap<>();
        // If the reflection fails, the stack trace is printed and the request still goes out,
        // holding only saleDetails.
        try {
            map = DataUtil.objectToMap(iProductTable);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        map.put("saleDetails", saleDetailTable);
        HttpUtilNew.basic_shop_sale_add(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                MiscUtil.tip(thisActivity, "添加成功");
                // This shop's local rows are cleared only after a successful upload. A failure keeps
                // them for another attempt.
                if (saleDetailTable != null) {
                    for (SaleDetailTable detail : saleDetailTable) {
                        SaleDetailOprator.deleteSaleDetailTable(detail.getId_auto());
                    }
                }
                // The header is deleted after its detail rows, so no rows are left pointing at a
                // deleted header.
                IProductOprator.deleteIProductTable(iProductTable);
                finish();
            }

            @Override
            public void onFailure(String error) {
                // The list view and the adapter are handed to the base class's setRvEmpty together
                // with the code 211.
                setRvEmpty(rv_list, adapter, 211);
            }
        });
    }

    /**
     * A fresh list is built on each call. If the shop has no header, saleList is left as it was,
     * which on first load is the empty list.
     */
    void getLocalData() {
        List<SaleDetailTable> list = new ArrayList<>();
        IProductTable iProductTable = IProductOprator.queryIProductTable(shopId);
        if (iProductTable != null)
            saleList = SaleDetailOprator.querySaleDetailTable(iProductTable.getId_auto());
        // Commit is shown only when there is at least one stored row.
        if (saleList != null && saleList.size() > 0) {
            list.addAll(saleList);
            btn_commit.setVisibility(View.VISIBLE);
        } else {
            btn_commit.setVisibility(View.GONE);
        }
        // setNewData replaces the whole adapter list, so repeated resumes never show duplicates.
        adapter.setNewData(list);
        isViewData();
    }

    /**
     * Toggles between the empty placeholder and the shop name based on the adapter's current row
     * count.
     */
    void isViewData() {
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
        // Reloading on each resume is how rows added on the add screen reach this list.
        super.onResume();
        getLocalData();
    }
}
