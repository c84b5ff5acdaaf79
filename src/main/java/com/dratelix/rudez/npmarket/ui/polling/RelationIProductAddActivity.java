/*
 * Form that adds one sale-detail row for a shop to local SQLite. The goods name and origin are not
 * typed in: the chooser screens it opens lead to EventPollingChooseGoods and
 * EventPollingChooseArea events, which fill the two text views on the main thread. Saving checks
 * the fields and parses price and weight as floats. It then finds or creates the shop's
 * IProductTable header, inserts the row under that header's id_auto and closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.Constants;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.sqlite.IProductOprator;
import com.dratelix.rudez.npmarket.sqlite.SaleDetailOprator;
import com.dratelix.rudez.npmarket.sqlite.entity.IProductTable;
import com.dratelix.rudez.npmarket.sqlite.entity.SaleDetailTable;
import com.dratelix.rudez.npmarket.util.event.EventPollingChooseArea;
import com.dratelix.rudez.npmarket.util.event.EventPollingChooseGoods;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class RelationIProductAddActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.et_price)
    EditText et_price;
    /**
     * Extras from the list screen; type becomes the sale category of a newly created header.
     */
    String shopId, shopName, type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_iproduct_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "添加商品");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            shopName = bundle.getString("shopName");
            type = bundle.getString("type");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPollingChooseGoods event) {
        // The null check skips the update when the bound view is already gone.
        if(tv_name!=null){
            tv_name.setText(event.name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPollingChooseArea event) {
        if(tv_address!=null){
            tv_address.setText(event.name);
        }
    }

    @OnClick({R.id.tv_ok, R.id.ll_goods, R.id.ll_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                addData();
                break;
            case R.id.ll_goods:
                startAty(PollingChooseGoodsActivity.class);
                break;
            case R.id.ll_address:
                startAty(PollingChooseAreaActivity.class);
                break;
        }
    }

    /**
     * Checks name, origin, weight and price before building the row.
     */
    void addData() {
        // The checks run in order and stop at the first empty field, so an empty name and an empty
        // price show only the name tip.
        if (MiscUtil.empty(tv_name.getText().toString())) {
            MiscUtil.tip(thisActivity, "名称必须");
            return;
        }
        if (MiscUtil.empty(tv_address.getText().toString())) {
            MiscUtil.tip(thisActivity, "产地必须");
            return;
        }
        if (MiscUtil.empty(et_weight.getText().toString())) {
            MiscUtil.tip(thisActivity, "重量必须");
            return;
        }
        if (MiscUtil.empty(et_price.getText().toString())) {
            MiscUtil.tip(thisActivity, "价格必须");
            return;
        }
        SaleDetailTable table = new SaleDetailTable();
        table.setId(null);
        table.setId_auto(null);
        try {
            // Price "12.5" becomes 12.5f. Input that does not parse, such as "12,5", shows the
            // format tip and saves nothing.
            table.setGoodsPrice(Float.parseFloat(et_price.getText().toString()));
            table.setDealNum(Float.parseFloat(et_weight.getText().toString()));
        } catch (NumberFormatException e) {
            MiscUtil.tip(thisActivity, "价格或重量格式错误");
            return;
        }
        table.setGoodsAddr(tv_address.getText().toString());
        table.setGoodsName(tv_name.getText().toString());
        Long iProductId = null;
        // Only one header exists per shop: the first saved row creates it, and later rows reuse
        // its id_auto, which the list screen queries by.
        IProductTable iProductTable = IProductOprator.queryIProductTable(shopId);
        if (iProductTable == null) {
            iProductTable = new IProductTable();
            iProductTable.setShopId(shopId);
            iProductTable.setShopName(shopName);
            iProductTable.setInfoFrom("APP");
            iProductTable.setId(null);
            iProductTable.setId_auto(null);
            iProductTable.setCollectType(Constants.taskName);
            iProductTable.setSaleCategory(type);
            iProductTable.setCollectUserId(PrefsHelper.getInstance().getUserId());
            // The value returned by the insert becomes the link id of the detail row.
            iProductId = IProductOprator.insertIProductTable(iProductTable);
        } else {
            iProductId = iProductTable.getId_auto();
        }
        table.setIProductId(iProductId);
        SaleDetailOprator.insertSaleDetailTable(table);
        // Closing returns to the list screen, which reloads from the database in onResume.
        finish();
    }
}
