/*
 * Collects a name, a count and an area for a new hardware configuration row and saves it to the
 * local table under the shopId passed in the extras. Nothing is sent to the server here: the list
 * screen uploads local rows later, and because it reloads on resume, the new row appears there
 * once this screen finishes.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.sqlite.StallConfigOprator;
import com.dratelix.rudez.npmarket.sqlite.entity.StallConfigTable;

/**
 * 档主硬件配置
 */
public class RelationStallHardwareConfigAddActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.et_area)
    EditText et_area;

    /**
     * Stays null when no extras are passed, and it is then stored as the new row's shopId.
     */
    String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_stall_config_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        tv_ok.setText("提交");
        setToolBar(view_toolbar, "添加硬件配置");
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            shopId = bundle.getString("shopId");
        }
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                addData();
                break;
        }
    }
    void addData(){
        // The fields are checked in order: name, count, area. The first empty one shows its tip
        // and nothing is saved.
        if (MiscUtil.empty(et_name.getText().toString())) {
            MiscUtil.tip(thisActivity, "名称必须");
        }else if (MiscUtil.empty(et_count.getText().toString())){
            MiscUtil.tip(thisActivity, "数量必须");
        }else if (MiscUtil.empty(et_area.getText().toString())){
            MiscUtil.tip(thisActivity, "面积必须");
        }else {
            StallConfigTable stallConfigTable = new StallConfigTable();
            // A null id marks the row as local only; the list screen's swipe delete uses an empty
            // id to delete just the local row by id_auto.
            stallConfigTable.setId(null);
            stallConfigTable.setId_auto(null);
            stallConfigTable.setName(et_name.getText().toString());
            stallConfigTable.setShopId(shopId);
            // Both values parse as floats. For example, "3" and "12.5" are stored as 3.0 and 12.5,
            // while "abc" throws, shows the tip and returns before anything is inserted or the
            // screen is closed.
            try {
                stallConfigTable.setNum(Float.parseFloat(et_count.getText().toString()));
                stallConfigTable.setArea(Float.parseFloat(et_area.getText().toString()));
            } catch (NumberFormatException e) {
                MiscUtil.tip(thisActivity, "数量和面积必须是数字");
                return;
            }
            // Inserting before finish guarantees the list screen's reload on resume finds the new
            // row.
            StallConfigOprator.insertStallConfigTable(stallConfigTable);
            finish();
        }
    }
}
