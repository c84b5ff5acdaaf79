/*
 * Shows a paged list of one shop's sale records for one category, loaded from the server, with
 * pull-to-refresh and load-more, and opens a detail screen for a tapped record. initEventAndData
 * reads shopId, shopName and type from the intent extras, sets up the list and requests the first
 * page. Refresh resets pageNum to 1, and load-more increments it, before each calls getRemData.
 * The response callback replaces the list on page 1 and appends on later pages. It also records
 * the page count and the total, which decide when load-more stops, and a failed load-more rolls
 * pageNum back.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.RelationIProductHistoryAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationIProductHistoryActivity extends BaseActivity {
    RelationIProductHistoryAdapter adapter;
    /**
     * The page that getRemData requests next, starting at 1.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Page count from the last response ("pages"); load-more compares it with pageNum to decide
     * whether another page exists.
     */
    int currPage;
    /**
     * Record total from the last response ("total"); once the adapter holds this many items,
     * load-more is ended.
     */
    int totalSize;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    Map<String, Object> map = new HashMap<>();

    String shopId;
    String shopName;
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refsh_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            shopName = bundle.getString("shopName");
            type = bundle.getString("type");
        }

        setToolBar(view_toolbar, getName());
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(
                this, 0, 10, getResources().getColor(R.color.bg_color)));
        adapter = new RelationIProductHistoryAdapter(R.layout.item_relation_iproduct_history, thisActivity);
        rv_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Passes the tapped record's saleDetails array on as a JSON string, together with
                // shopName, in the form RelationIProductHistoryProductActivity parses.
                String json = adapter.getData().get(adapterPosition).getJSONArray("saleDetails").toJSONString();
                Intent intent = new Intent();
                intent.putExtra("json", json);
                intent.putExtra("shopName", shopName);
                startAty(RelationIProductHistoryProductActivity.class, intent);
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            // Example: with pages = 3, pageNum 1 and 2 move on to the next page, while at pageNum
            // 3 the adapter is told there is no more data.
            if (pageNum < currPage) {
                pageNum++;
                map.put("pageNum", pageNum);
                map.put("pageSize", pageSize);
                getRemData();
            } else {
                adapter.loadMoreEnd();
            }

        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(() -> {
            // Refresh restarts at page 1 so the success callback replaces the list instead of
            // appending to it.
            pageNum = 1;
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            getRemData();
        });

        rv_list.setAdapter(adapter);
        getRemData();
    }

    String getName() {
        String s = "";
        // Maps the category from the intent to one of three fixed toolbar titles; any other type
        // gives an empty title.
        switch (type) {
            case "sale":
                s = "销售商品";
                break;
            case "import":
                s = "进口商品采价";
                break;
            case "out":
                s = "出口商品采价";
                break;

        }
        return s;
    }

    /**
     * Shows the loading dialog, then requests page pageNum of pageSize records for shopId, with
     * type as the sale category. Both callbacks stop the refresh spinner and close the dialog.
     */
    void getRemData() {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("saleCategory", type);
        HttpUtilNew.basic_shop_sale_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty result leaves the list as it is, but the spinner and the dialog are
                // still closed below.
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    currPage = jsonObject.getInteger("pages");
                    totalSize = jsonObject.getInteger("total");
                    JSONArray jsonArray = jsonObject.getJSONArray("records");
                    List<JSONObject> list = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
                    if (pageNum == 1) {
                        adapter.setNewData(list);
                        setRvEmpty(rv_list, adapter, 211);
                    } else {
                        adapter.addData(list);
                    }

                    // Example: with total 25 and pageSize 10, the adapter reaches 25 items after
                    // page 3, so load-more ends; after page 2 it holds 20 and loading continues.
                    if (totalSize == adapter.getData().size()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // The check covers a response that arrives after unbind has set the field to null.
                if (reFresh_layout != null) {
                    reFresh_layout.setRefreshing(false);
                }
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(String ex) {
                // A failed later page undoes the increment from the load-more listener, so a retry
                // asks for the same page; a failed first page has nothing to undo.
                if (pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
                if (reFresh_layout != null) {
                    reFresh_layout.setRefreshing(false);
                }
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }
}
