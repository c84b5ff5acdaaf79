/*
 * Shows the outcome of a submitted inspection and offers next steps based on three string extras
 * from the launching intent: errJson, json and areaId. When it opens it posts EventXJ and EventMsg
 * on the default EventBus so that subscribers elsewhere can react. Each click target starts a
 * follow-up screen or closes this one. Linking passes areaId on, and the penalty screen gets a new
 * JSON built from fields of json. The work-order screens get json and errJson unchanged, and
 * continuing the inspection closes this screen and posts EventGoOnXJ.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyAddActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairHandActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairPollingAddActivity;
import com.dratelix.rudez.npmarket.util.event.EventGoOnXJ;
import com.dratelix.rudez.npmarket.util.event.EventXJ;

import org.greenrobot.eventbus.EventBus;

public class PollingTaskResultActivity extends BaseActivity {
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.ll_relation)
    LinearLayout ll_relation;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    /**
     * Raw extras kept as strings and parsed only on click: json must be an object with the
     * inspect* keys read under ll_check, and errJson is parsed as an array under ll_work.
     */
    String errJson;
    String json;
    String areaId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_task_result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        errJson = bundle.getString("errJson");
        json = bundle.getString("json");
        areaId = bundle.getString("areaId");
        initView();
    }

    void initView() {
        setToolBar(view_toolbar, "巡检结果");
        tv_toolbarRight.setVisibility(View.VISIBLE);
        tv_toolbarRight.setText("返回");
        // Both events are posted once for each creation of the activity, because initView runs
        // only from initEventAndData.
        EventBus.getDefault().post(new EventXJ());
        EventBus.getDefault().post(new EventMsg());
    }

    @OnClick({R.id.ll_relation, R.id.ll_check, R.id.ll_work, R.id.btn_xj,R.id.tv_toolbarRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_relation:
                Intent it = new Intent();
                it.putExtra("areaId", areaId);
                startAty(PollingChooseObjectNewActivity.class, it);
                break;
            case R.id.tv_toolbarRight:
                finish();
                break;
            case R.id.ll_check: {
                // This reads the field json, because the local json declared two lines down is not
                // yet in scope. The braces around this case keep that shadowing local out of the
                // other cases.
                JSONObject jso = JSONObject.parseObject(json);
                Intent in = new Intent();
                JSONObject json = new JSONObject();
                // Record and point ids are joined with a comma, so inspectRecordId "R1" and
                // inspectPointId "P7" give businessId "R1,P7".
                json.put("businessId", jso.getString("inspectRecordId") + "," + jso.getString("inspectPointId"));
                json.put("punishTypeCode", "punishCategory_inspect");
                json.put("punishObjectId", jso.getString("inspectObjectId"));
                // The inspected object's name fills both carNo and punishObjectName.
                json.put("carNo", jso.getString("inspectObjectName"));
                json.put("punishObjectCategory", "档主");
                json.put("punishObjectName", jso.getString("inspectObjectName"));
                in.putExtra("json", json.toJSONString());
                startAty(PenaltyAddActivity.class, in);
                break;
            }
            case R.id.ll_work:
                Intent intent = new Intent();
                // Unlike the penalty case, this forwards the field json string unchanged, not a
                // rebuilt object.
                intent.putExtra("json", json);
                intent.putExtra("errJson", errJson);
                // Both work-order screens receive the same two extras. An errJson without abnormal
                // items opens the polling add screen, and anything else opens the hand screen.
                if (MiscUtil.empty(JSONObject.parseArray(errJson))) {
                    startAty(WorkRepairPollingAddActivity.class, intent);
                } else {
                    startAty(WorkRepairHandActivity.class, intent);
                }
                break;
            case R.id.btn_xj:
                // finish is called first and EventGoOnXJ is posted afterwards, so subscribers get
                // the event while this screen is already finishing.
                finish();
                EventBus.getDefault().post(new EventGoOnXJ());
                break;
        }
    }
}
