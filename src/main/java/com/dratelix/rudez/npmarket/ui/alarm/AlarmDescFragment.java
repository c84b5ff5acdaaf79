/*
 * Shows one alarm's detail record and its processing flow, and offers the actions allowed for the
 * alarm's state. The alarm id comes from the arguments set by newInstance. onLazyLoad asks the
 * presenter for the detail, which returns in getData, and fetches the flow list over HTTP into the
 * list adapter. getData fills the text views and picks the action controls from alarmStatus and
 * the assigned operator. Accepting the alarm posts EventAlarm, which this fragment subscribes to,
 * so both requests run again. A loading dialog is opened in initEventAndData and closed by getData
 * or showError.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.alarm.AlarmDetailAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.commonmodel.Constants;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.AlarmFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.AlarmPresenter;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairAlarmAddActivity;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.event.EventAlarm;
import com.dratelix.rudez.npmarket.util.event.EventWarningFinish;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AlarmDescFragment extends RxFragment<AlarmPresenter> implements AlarmFragmentContract.View, View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_deviceName)
    TextView tv_deviceName;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_alarm_type)
    TextView tv_alarm_type;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_alarm_value)
    TextView tv_alarm_value;
    @BindView(R.id.tv_alarm_set_value)
    TextView tv_alarm_set_value;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_last_time)
    TextView tv_last_time;

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.tv_handle_work)
    TextView tv_handle_work;
    @BindView(R.id.tv_handle_alarm)
    TextView tv_handle_alarm;
    @BindView(R.id.tv_handle_finish)
    TextView tv_handle_finish;

    /**
     * Null until a detail response arrives; it is forwarded to the repair work screen.
     */
    public String deviceId;
    public String id;
    /**
     * Reassigned in onCreate, initEventAndData and onLazyLoad, so the latest host activity is used
     * for dialogs and the adapter.
     */
    Activity activity;
    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_desc;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Arguments come from newInstance; without them id stays null and every request sends a
        // null id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        activity = getActivity();
        // The loading dialog is skipped when the host is already finishing.
        if (!activity.isFinishing()) {
            LoadingDialogUtil.creatDefault(activity).show();
        }
        initViews();
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter must exist before a flow response arrives, because getAlarmFlow's callback
        // writes into it.
        adapter = new AlarmDetailAdapter(R.layout.item_alarm_node, activity);
        rv_list.setAdapter(adapter);

    }

    /**
     * Fired after a successful receive, including one started here, so the detail and the flow are
     * refreshed with the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAlarm event) {
        map.put("id", id);
        mPresenter.getDetail(map);
        getAlarmFlow();
    }

    /**
     * Shared by event and onLazyLoad; put overwrites the single id key, so repeated loads never
     * grow the map.
     */
    Map<String, Object> map = new HashMap();

    @Override
    protected void onLazyLoad() {
        activity = getActivity();
        map.put("id", id);
        mPresenter.getDetail(map);
        getAlarmFlow();
    }

    @Override
    public void getData(String o) {
        // Returns early on an empty body, or once the views have been unbound and tv_level is
        // null.
        if (MiscUtil.empty(o) || tv_level == null) return;

        JSONObject jsonObject = JSONObject.parseObject(o);
        SPUtils.setAlarmUrgency(activity, tv_level, jsonObject.getString("alarmLevel"));
        // Example: variableName "Temp" and alarmValue "85" give "Temp(85)".
        tv_name.setText(jsonObject.getString("variableName") + "(" + jsonObject.getString("alarmValue") + ")");
        tv_level.setText(jsonObject.getString("alarmLevelName"));
        tv_state.setText(jsonObject.getString("alarmStatusName"));
        tv_deviceName.setText(jsonObject.getString("deviceName"));
        deviceId = jsonObject.getString("deviceId");
        // Also stored in the static Constants.DEVICEID, where other screens can read the last
        // loaded device.
        Constants.DEVICEID=deviceId;
        tv_code.setText("");
        String area = jsonObject.getString("alarmArea");
        if (!MiscUtil.empty(area)) {
            // Keeps the segment after the last slash, so "A/B/C" shows "C". With no slash,
            // lastIndexOf gives -1, and -1+1 = 0 keeps the whole string.
            tv_area.setText(area.substring(area.lastIndexOf("/")+1,area.length()));
        }
        tv_address.setText(jsonObject.getString("alarmAddr"));
        tv_alarm_type.setText(jsonObject.getString("alarmTypeName"));
        tv_desc.setText(jsonObject.getString("alarmDesc"));
        tv_alarm_value.setText(jsonObject.getString("alarmValue"));
        tv_time.setText(jsonObject.getString("dateStamp"));
        tv_count.setText(jsonObject.getString("restrainNum"));
        tv_last_time.setText(jsonObject.getString("lastTime"));

        // Three cases. In the receive state only the accept button shows. In the pending state the
        // action panel shows only when operaterId equals the current user id. Any other state
        // hides both. In the pending case for another user, tv_ok keeps its previous visibility.
        if (jsonObject.getString("alarmStatus").equals("alarmHandleStatus_receive")) {
            tv_ok.setVisibility(View.VISIBLE);
            ll_msg.setVisibility(View.GONE);
        } else if (jsonObject.getString("alarmStatus").equals("alarmHandleStatus_pending")) { //处理中，只有指派给自己的报警才能继续处理
            // This local id shadows the alarm id field and holds the logged-in user's id.
            String id = PrefsHelper.getInstance().getUserId();
            if (id != null && jsonObject.getString("operaterId").equals(id)) {
                tv_ok.setVisibility(View.GONE);
                ll_msg.setVisibility(View.VISIBLE);
            } else {
                ll_msg.setVisibility(View.GONE);
            }
        } else {
            ll_msg.setVisibility(View.GONE);
            tv_ok.setVisibility(View.GONE);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    AlarmDetailAdapter adapter;

    public static AlarmDescFragment newInstance(String id) {
        AlarmDescFragment tabFragment = new AlarmDescFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Only closes the loading dialog; the views keep whatever they last showed.
     */
    @Override
    public void showError(String o) {
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * Uses its own map, so the shared map field is not touched. An empty result leaves the
     * previous list in place; otherwise the array replaces the adapter data and setRvEmpty is
     * applied to the list.
     */
    void getAlarmFlow() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.alarm_record_flow(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    List<JSONObject> list = JSONArray.parseArray(result, JSONObject.class);
                    adapter.setNewData(list);
                    setRvEmpty(rv_list, adapter, 211);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    @OnClick({R.id.tv_ok, R.id.tv_handle_work, R.id.tv_handle_finish, R.id.tv_handle_alarm})
    public void onClick(View view) {
        // One Intent is shared by all branches; each branch adds only the extra its target screen
        // reads.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_ok:
                // An existing dialog is reused on repeat taps. Both callbacks reset it to null, so
                // the next tap after an answer builds a fresh one.
                if (dialog == null) {
                    dialog = new RepairsTipDialog(activity, "是否接收？", new CallbackTwo() {
                        @Override
                        public void onSelected(int typeId) {
                            dialog = null;
                            receive();
                        }

                        @Override
                        public void onCancel(int typeId) {
                            dialog = null;
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.tv_handle_work:
                intent.putExtra("deviceId", deviceId);
                startAty(WorkRepairAlarmAddActivity.class, intent);
                break;
            case R.id.tv_handle_alarm:
                intent.putExtra("id", id);
                startAty(AlarmHandleNoticeActivity.class, intent);
                break;
            case R.id.tv_handle_finish:
                intent.putExtra("id", id);
                startAty(AlarmHandleFinishActivity.class, intent);
                break;
        }
    }

    RepairsTipDialog dialog;

    /**
     * Sends the id as a String array with an empty remark. On success it posts EventAlarm, which
     * makes this fragment reload, and posts EventWarningFinish with the id and "0" only when the
     * id is non-empty. A failure is ignored.
     */
    void receive() {
        Map<String, Object> map = new HashMap<>();
        String[] ids = {id};
        map.put("alarmIds", ids);
        map.put("remark", "");
        HttpUtilNew.alarm_record_reveive(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new EventAlarm());
                if(!MiscUtil.empty(id)){
                    EventBus.getDefault().post(new EventWarningFinish(id,"0"));
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
