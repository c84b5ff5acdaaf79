/*
 * Shows inspection record items read-only in a RecyclerView. Each row shows a numbered item name,
 * an error description, a red marker, a photo grid and a three-column grid of result options. For
 * objects of type "gear", an option button opens a detail screen chosen by the item's function
 * code, always with isEdit false. Shop and object data come from the constructor. The item list
 * given there is read again by myGridResult, so it must match the data given to setNewData.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordItemResponses;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordResultResponses;
import com.dratelix.rudez.npmarket.ui.polling.RelationIProductHistoryActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallHardwareConfigActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallOperateActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationWorkUserActivity;
import com.dratelix.rudez.npmarket.ui.web.WebActivity;
import com.dratelix.rudez.npmarket.util.ActivityUtil;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class PollingContentItemAdapter extends BaseQuickAdapter<RecordItemResponses, BaseViewHolder> {

    Activity context;
    /**
     * Constructor list; myGridResult indexes it by row position to find the item's chosen result
     * name.
     */
    List<RecordItemResponses> dataLists = new ArrayList<>();
    String objectType;
    String shopId;
    String shopName;


    public PollingContentItemAdapter(int layoutResId, Activity context, List<RecordItemResponses> dataLists
            , String objectType, String shopId, String shopName) {
        super(layoutResId);
        this.context = context;
        this.dataLists = dataLists;
        this.objectType = objectType;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordItemResponses ch) {
        // The number is position plus one, e.g. the item at position 0 reads "1." followed by its
        // name.
        helper.setText(R.id.tv_name, (helper.getPosition() + 1) + "." + ch.getInspectItemName());
        // setGone(id, false) hides the view; the marker is reset first because rows are reused.
        helper.setGone(R.id.tv_red, false);
        if (ch.getItemResultName() != null) {
            // The red marker shows only when the chosen result matches the flagged option and the
            // item's image flag is true.
            if (isResult(ch)) {
                helper.setVisible(R.id.tv_content, true);
                if (ch.getImageFlag() != null && ch.getImageFlag()) {
                    helper.setVisible(R.id.tv_red, true);
                } else {
                    helper.setGone(R.id.tv_red, false);
                }
            }

        }
        // Decides tv_content's final visibility from the error description alone, overriding the
        // setVisible call above.
        if (MiscUtil.empty(ch.getErrorDesc())) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
        }
        helper.setText(R.id.tv_content, ch.getErrorDesc() == null ? "" : ch.getErrorDesc());

        // Only "gear" objects get the option button; for other types it is hidden.
        if (objectType != null && objectType.equals("gear")) {
            if (MiscUtil.empty(ch.getFunCode())) {
                helper.setGone(R.id.tv_option, false);
            } else {
                helper.setText(R.id.tv_option, "信息");
                helper.setVisible(R.id.tv_option, true);

            }
            // The intent carries the shop id and name, with isEdit false, to every screen opened
            // below.
            helper.getView(R.id.tv_option).setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                intent.putExtra("isEdit", false);
                // Each function code selects a screen; the three price codes share one history
                // screen and differ only in the "type" extra. Codes not listed here do nothing.
                switch (ch.getFunCode()) {
                    case "inspectItemOpt_outgoodsprice":
                        intent.putExtra("type", "out");
                        ActivityUtil.startAty(context, RelationIProductHistoryActivity.class, intent);
                        break;
                    case "inspectItemOpt_ingoodsprice":
                        intent.putExtra("type", "import");
                        ActivityUtil.startAty(context, RelationIProductHistoryActivity.class, intent);
                        break;
                    case "inspectItemOpt_salegoodsprice":///商品销售列表
                        intent.putExtra("type", "sale");
                        ActivityUtil.startAty(context, RelationIProductHistoryActivity.class, intent);
                        break;
                    case "inspectItemOpt_employee":///人员信息
                        ActivityUtil.startAty(context, RelationWorkUserActivity.class, intent);
                        break;
                    case "inspectItemOpt_facilities":///摊位硬件配置
                        ActivityUtil.startAty(context, RelationStallHardwareConfigActivity.class, intent);
                        break;
                    case "inspectItemOpt_saleDirect":
                        ActivityUtil.startAty(context, RelationStallOperateActivity.class, intent);
                        break;
                    case "inspectItemOpt_shopinfo":///摊主信息
                        ActivityUtil.startAty(context, RelationStallActivity.class, intent);
                        break;
                    // Looks up a URL from the server before opening it in a web page, instead of
                    // starting a local screen.
                    case "inspectItemOpt_merchantSource":///店铺溯源
                        turnWeb(Constant.hiddenCode);
                        break;

                }

            });
        } else {
            helper.setGone(R.id.tv_option, false);
        }
        // A non-null file list shows the photo row and grid; a null list hides both.
        if (ch.getFiles() != null) {
            helper.setVisible(R.id.ll_pic, true);
            helper.setVisible(R.id.mgv_pic, true);
            myGrid((MyGridView) helper.getView(R.id.mgv_pic), ch.getFiles());
        } else {
            helper.setGone(R.id.mgv_pic, false);
            helper.setGone(R.id.ll_pic, false);
        }
        // The results grid is rebuilt on every bind from this item's result list.
        myGridResult((RecyclerView) helper.getView(R.id.mgv_result), ch.getRecordResultResponses(), helper.getPosition());
    }


    /**
     * Collects each file's path and hands the resulting array to a DynamicGridAdapter; when the
     * array is empty, the grid's adapter is cleared.
     */
    void myGrid(MyGridView view, List<Files> files) {
        if (files != null) {
            setMyGridView(view);
            List<String> list = new ArrayList<>();
            for (Files f : files) {
                list.add(f.getPath());
            }
            String[] picUrl = MiscUtil.listToString(list);
            if (!MiscUtil.empty(picUrl)) {
                DynamicGridAdapter dGridViewAdapter = new DynamicGridAdapter(picUrl, context, 78);
                view.setAdapter(dGridViewAdapter);
                dGridViewAdapter.notifyDataSetChanged();
            } else {
                view.setAdapter(null);
            }
        }
    }

    /**
     * Sizes the photo grid in density-independent units: 243 dp wide, 78 dp columns, 3 columns. At
     * density 2.0 that gives a 486 px grid with 156 px columns.
     */
    void setMyGridView(MyGridView view) {
        int dimen = 78;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (dimen * density);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setColumnWidth(itemWidth);
        view.setNumColumns(3);
    }

    /**
     * Takes the first result response with errorFlag true and compares its name with the item's
     * chosen result name. If none is flagged, the comparison is against an empty name. A null
     * result name returns false.
     */
    boolean isResult(RecordItemResponses ch) {
        if (ch.getItemResultName() != null) {
            String itemName = "";
            for (RecordResultResponses responses : ch.getRecordResultResponses()) {
                if (responses.getErrorFlag() != null && responses.getErrorFlag()) {
                    itemName = responses.getItemName();
                    break;
                }
            }
            return ch.getItemResultName().equals(itemName);

        } else {
            return false;
        }
    }

    /**
     * Gives a PollingResultAdapter the chosen result name of the item at this position, read from
     * dataLists, then lays the options out in a 3-column grid.
     */
    void myGridResult(RecyclerView myGridView, List<RecordResultResponses> lists, int postion) {
        PollingResultAdapter adapter = new PollingResultAdapter(R.layout.item_polling_content_result
                , context, dataLists.get(postion).getItemResultName());
        myGridView.setLayoutManager(new GridLayoutManager(context, 3));
        myGridView.setAdapter(adapter);
        adapter.setNewData(lists);
    }

    /**
     * Fetches a result for the code through HttpUtilNew.scan_url and opens it in WebActivity.
     * Failures are ignored.
     */
    void turnWeb(String hiddenCode) {
        HttpUtilNew.scan_url(hiddenCode, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    // A non-empty result that contains "http" has every double quote stripped, so
                    // a quoted string reply is opened as a bare URL; any other result is dropped.
                    if (result.indexOf("http") > -1) {
                        WebActivity.startWeb(context, result.replaceAll("\"", ""));
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
