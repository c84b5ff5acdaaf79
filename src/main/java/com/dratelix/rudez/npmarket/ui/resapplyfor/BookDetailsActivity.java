/*
 * Shows the details of one stock reservation, passed in as JSON under the "bookDetails" extra.
 * initEventAndData parses it into obj and copies its unit before anything else runs, because both
 * setUI and setAdapter read obj and unit. setUI fills the summary text views. setAdapter then sets
 * up two lists that do not scroll on their own: one for the putaway records and one for the
 * received records, each labelled with the same unit.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ResPutawayAdapter;
import com.dratelix.rudez.npmarket.adapter.ResReceivedAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.mvp.model.ResBookDetailsObj;

/**
 * @desc 库存预定详情
 */

public class BookDetailsActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_specifications)
    TextView tv_specifications;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_receivedNum)
    TextView tv_receivedNum;
    @BindView(R.id.rv_putawayRecord)
    RecyclerView rv_putawayRecord;
    @BindView(R.id.rv_receiveRecord)
    RecyclerView rv_receiveRecord;


    /**
     * Parsed from the intent extra; setUI and setAdapter read it, so it must be set before either
     * runs.
     */
    ResBookDetailsObj obj;
    ResPutawayAdapter putawayAdapter;
    ResReceivedAdapter receivedAdapter;
    /**
     * Taken from obj.unit once, then shared by the received-count label and both adapters.
     */
    String unit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_details;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The caller must put a JSON string under this key; if the extra is missing, Gson returns
        // null for obj.
        String jsonStr = getIntent().getStringExtra("bookDetails");
        obj = new Gson().fromJson(jsonStr,ResBookDetailsObj.class);
        unit = obj.unit;
        setToolBar(toolbar,obj.resourceName,true);
        setUI();
        setAdapter();
    }

    private void setUI() {
        tv_typeName.setText(obj.resourceTypeName);
        // Appending "" turns the number into a String, because TextView.setText with an int would
        // treat it as a string resource id.
        tv_num.setText(obj.surplusStockNum+"");
        tv_specifications.setText(obj.specifications);
        tv_unit.setText(obj.unit);
        // For example, a haveReceivedNum of 3 with a unit of "kg" shows "已领用3kg".
        tv_receivedNum.setText("已领用"+obj.haveReceivedNum+unit);
    }

    private void setAdapter() {
        // Vertical scrolling is turned off, so neither record list scrolls by itself.
        rv_putawayRecord.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_receiveRecord.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        putawayAdapter = new ResPutawayAdapter(R.layout.item_putaway_record,unit);
        receivedAdapter = new ResReceivedAdapter(R.layout.item_received_record,unit);
        rv_putawayRecord.setAdapter(putawayAdapter);
        rv_receiveRecord.setAdapter(receivedAdapter);
        // The adapters are attached before their data is set, and each list gets its own record
        // collection from the parsed object.
        putawayAdapter.setNewData(obj.storageRecordDTOS);
        receivedAdapter.setNewData(obj.receivedDTOS);
    }
}
