/*
 * Screen for escalating an alarm that was notified and still awaits handling: it reads the alarm
 * id from the launching intent, loads alarm levels and person groups from the server into two
 * lists, and on confirm sends the chosen groups, level and remark as one upgrade request. The two
 * adapters' chooseList collections are the state shared between loading and submitting: getLevel
 * seeds the level selection with the first entry, and alarm_record_custom_upgrade reads both
 * lists. A successful upgrade posts an EventAlarm on the default EventBus and closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.alarm.AlarmHandleGroupAdapter;
import com.dratelix.rudez.npmarket.adapter.alarm.AlarmHandleLevelAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.event.EventAlarm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//通知后待处理的报警升级
public class AlarmHandleNoticeActivity extends BaseActivity {


	@BindView(R.id. view_toolbar)
	Toolbar view_toolbar;
	@BindView(R.id.rv_list)
	RecyclerView rv_list;
	@BindView(R.id.rv_list_user)
	RecyclerView rv_list_user;

	@BindView(R.id.tv_ok)
	TextView tv_ok;
	@BindView(R.id.et_desc)
	EditText et_desc;
	@BindView(R.id.ll_desc)
	LinearLayout ll_desc;
	AlarmHandleGroupAdapter adapter;
	AlarmHandleLevelAdapter levelAdapter;
	/**
	 * Set only inside alarm_record_custom_upgrade from the chosen level's levelValue, and sent as
	 * alarmLevel.
	 */
	String alarmLevel;
	/**
	 * Alarm id from the intent extras; stays null when the activity starts without extras, and is
	 * then sent as a null id.
	 */
	String id;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_alarm_handle;
	}



	@Override
	protected void initEventAndData(Bundle savedInstanceState) {

		setToolBar(view_toolbar, "升级报警");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getString("id");
		}
		// Shows the remark block so et_desc can be filled in; its text is sent as remark.
		ll_desc.setVisibility(View.VISIBLE);
		rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
		levelAdapter = new AlarmHandleLevelAdapter(R.layout.item_alarm_level, thisActivity);
		rv_list.setAdapter(levelAdapter);

		rv_list_user.setLayoutManager(new LinearLayoutManager(thisActivity));
		adapter = new AlarmHandleGroupAdapter(R.layout.item_alarm_group, thisActivity);
		rv_list_user.setAdapter(adapter);

		// Both lists load through asynchronous callbacks, so each adapter fills in whenever its
		// own response arrives.
		getGroup();
		getLevel();
	}



	@OnClick({ R.id.tv_ok})
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.tv_ok :
				if (isFastDoubleClick())
					break;
				alarm_record_custom_upgrade();
				break;

		}
	}

	void getLevel(){
		Map<String, Object> map = new HashMap<>();
		HttpUtilNew.alarm_level_list(map, new Xutils.XCallBack() {
			@Override
			public void onSuccess(String result) {
				if (!MiscUtil.empty(result)) {
					List<JSONObject> jsonObjectList = JSONArray.parseArray(result, JSONObject.class);
					// preselect the first level
					if (jsonObjectList != null && !jsonObjectList.isEmpty()) {
						levelAdapter.chooseList.add(jsonObjectList.get(0));
					}
					// The first level is added to chooseList before the list is handed to the
					// adapter, so the selection is already in place when the data is set.
					levelAdapter.setNewData(jsonObjectList);
				}
			}

			@Override
			public void onFailure(String result) {

			}
		});
	}
	void getGroup() {
		Map<String, Object> map = new HashMap<>();
		HttpUtilNew.alarm_person_group(map, new Xutils.XCallBack() {
			@Override
			public void onSuccess(String result) {
				if (!MiscUtil.empty(result)) {
					List<JSONObject> jsonObjectList = JSONArray.parseArray(result, JSONObject.class);
					adapter.setNewData(jsonObjectList);
				}
			}

			@Override
			public void onFailure(String result) {

			}
		});
	}
	/**
	 * Builds the upgrade request from the current selections; nothing is sent while no group is
	 * chosen.
	 */
	void alarm_record_custom_upgrade(){
		Map<String, Object> map = new HashMap<>();
		List<String> stringList = new ArrayList<>();
		if(adapter.chooseList.size() == 0){
			MiscUtil.tip(thisActivity, "分组没有选择");
		}else{
			// For example, chosen groups with ids 3 and 7 give stringList ["3", "7"], joined with
			// "," into groupIds.
			for (JSONObject jsonObject : adapter.chooseList) {
				stringList.add(jsonObject.getString("id").toString());
			}
			// the last chosen level wins
			for (JSONObject jsonObject : levelAdapter.chooseList) {
				alarmLevel = jsonObject.getString("levelValue").toString();
			}
			// With an empty level chooseList, alarmLevel keeps its earlier value, null on the
			// first submit.
			map.put("id",id);
			map.put("alarmLevel",alarmLevel);
			map.put("groupIds", MiscUtil.listToStr(stringList,","));
			map.put("remark",et_desc.getText().toString());
			HttpUtilNew.alarm_record_custom_upgrade(map, new Xutils.XCallBack() {
				@Override
				public void onSuccess(String result) {
					// Subscribers to EventAlarm are notified before the screen finishes.
					EventBus.getDefault().post(new EventAlarm());
					MiscUtil.tip(thisActivity, "升级报警成功");
					finish();
				}

				@Override
				public void onFailure(String result) {

				}
			});
		}
	}


}
