/*
 * Shows a paged list of departure log records for one chosen month and type, fetched from
 * "/Departure/GetLogList" and shown through DepartureAdapter in an XListView. onCreate wires the
 * views and builds a month picker, then calls getList, which loads the type options into typeList
 * and, when that request finishes whether or not it succeeded, calls initData for the first page.
 * Picking a month or a type, pull-to-refresh, load-more and a "DepartureApply" event all set the
 * shared page and refresh fields before calling initData again. The empty-state panel is reused
 * for network errors and restored from values saved in onCreate.
 */
package com.sytador.monitor.activity.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.DepartureAdapter;
import com.sytador.monitor.dialog.CustomDatePicker;
import com.sytador.monitor.dto.res.DepartureLogResult;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.DateFormatUtils;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.view.WheelView;
import com.sytador.monitor.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离岗列表
 */
@BindEventBus
public class DepartureListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	Toolbar view_toolbar;
	XListView xListView;
	DepartureAdapter adapter;
	/**
	 * One-based page sent to the server; onLoadMore increments it and a failed later page steps it
	 * back, so the next load-more asks for the same page again.
	 */
	int page = 1;
	int size = 10;
	/**
	 * True replaces the adapter rows with the response and false appends them; a page-1 response
	 * still replaces rows even when this is false, because initData clears the adapter data first.
	 */
	volatile boolean refresh = true;
	List<DepartureLogResult> listp = new ArrayList<>();

	LinearLayout ll_no_data;
	TextView tv_month, tvRightText, tv_type, tv_no;
	LinearLayout ll_time, ll_type;
	ImageView iv_pic;
	/**
	 * The layout's own empty-state text and picture, kept so a success can undo the network-error
	 * look that onFail sets.
	 */
	CharSequence noDataText;
	android.graphics.drawable.Drawable noDataPic;
	int year, day;
	String month, startTime, endTime;
	CustomDatePicker datePicker;

	List<Map<String, Object>> typeList = new ArrayList<>();
	WheelView wvaFirst;
	/**
	 * showDialog builds the dialog only while this is true; later calls reshow the same dialog, so
	 * its wheel keeps the items it was first given.
	 */
	boolean isFirst = true;
	Dialog dialog;
	/**
	 * Zero matches the "全部" entry that getList puts first, and it is sent as typeId on every log
	 * request.
	 */
	int typeId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_departure_list);
		view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
		tvRightText = (TextView) findViewById(R.id.tvRightText);
		tvRightText.setVisibility(View.VISIBLE);
		tvRightText.setText("离岗申请");
		setToolBar(view_toolbar, "离岗记录");
		tv_month = (TextView) findViewById(R.id.tv_month);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_no = (TextView) findViewById(R.id.tv_no);
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		noDataText = tv_no.getText();
		noDataPic = iv_pic.getBackground();
		adapter = new DepartureAdapter(this);
		xListView = (XListView) findViewById(R.id.listView);
		ll_type = (LinearLayout) findViewById(R.id.ll_type);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		xListView.setAdapter(adapter);
		xListView.setXListViewListener(this);
		tvRightText.setOnClickListener(this);
		ll_type.setOnClickListener(this);
		ll_time.setOnClickListener(this);
		year = MiscUtil.getCurrentYear();
		month = MiscUtil.getCurrentMoth();
		tv_month.setText(month + "月");
		tv_type.setText("全部");
		// Closed again by initData's callbacks.
		LoadingUtil.creatDefault(activity).show();
		// Must run before any tap on ll_time, because that tap uses datePicker and startTime.
		initDatePicker1();
		// The first log page is requested only from getList's onFinished, after the type request
		// ends.
		getList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvRightText:
				Intent intent = new Intent(this, DepartureApplyActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_time:
				// startTime opens the picker at the month now shown; after any initData it holds
				// the first day of that month.
				datePicker.show(startTime);
				break;
			case R.id.ll_type:
				// Taps are ignored until getList has filled typeList.
				if (typeList.size() != 0) {
					showDialog(typeList, tv_type);
				}
				break;
		}
	}

	void initDatePicker1() {
		// Months before 2018-01 or after the current time can't be chosen.
		long beginTimestamp = DateFormatUtils.str2Long("2018-01-01", false);
		long endTimestamp = System.currentTimeMillis();
		startTime = DateFormatUtils.long2Str(endTimestamp, false);
		datePicker = new CustomDatePicker(activity, new CustomDatePicker.Callback() {
			@Override
			public void onTimeSelected(long timestamp) {
				startTime = DateFormatUtils.long2Str(timestamp, false);
				// Splits the picked date on dashes, so a result such as "2019-03-15" gives year
				// 2019, month "03" and day 15.
				String[] ymd = startTime.split("-");
				year = Integer.valueOf(ymd[0]);
				month = ymd[1];
				day = Integer.valueOf(ymd[2]);
				// The year is left out of the label only for the current year.
				if (year == MiscUtil.getCurrentYear()) {
					tv_month.setText(month + "月");
				} else {
					tv_month.setText(year + "年" + month + "月");
				}
				// A new month starts again at page 1, so initData clears the old rows.
				page = 1;
				initData();
			}

			@Override
			public void onTimeCancel(long timestamp) {
			}
		}, beginTimestamp, endTimestamp);
		datePicker.setCancelable(false);
		// day is stored but initData ignores it; a query always covers a whole month.
		datePicker.setCanShowDay(false);
		datePicker.setScrollLoop(false);
		datePicker.setCanShowAnim(false);
	}

	/**
	 * The query spans day 01 to the last day of the chosen month. The month stays a string so a
	 * leading zero from the picker is kept.
	 */
	void initData() {
		startTime = year + "-" + month + "-01";
		// For year 2020 and month "02", parseInt gives 2, the zero-based month 1 has 29 days, so
		// endTime is "2020-02-29".
		endTime = year + "-" + month + "-" + new java.util.GregorianCalendar(year, Integer.parseInt(month) - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
		Map<String, String> params = new HashMap<>();
		params.put("keyWord", "");
		params.put("userName", "");
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("typeId", String.valueOf(typeId));
		params.put("keyWord", "");
		params.put("fieldType", "CreateTime");
		params.put("orderType", "descending");
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		Xutils.getInstance().get(activity, "/Departure/GetLogList", params, new Xutils.XCallBack() {
			@Override
			public void onSuccess(String result) {
				// Restores the normal empty-state look in case an earlier failure replaced it.
				tv_no.setText(noDataText);
				iv_pic.setBackground(noDataPic);
				// An empty body changes no rows; onFinished still closes the loading dialog.
				if (!MiscUtil.empty(result)) {
					try {
						JSONObject jsonObject = JSONObject.parseObject(result);
						String success = jsonObject.getString("success");
						if ("true".equals(success)) {
							JSONArray resultMap = (JSONArray) jsonObject.get("data");
							listp = JSONArray.parseArray(resultMap.toJSONString(), DepartureLogResult.class);
							if (listp.size() > 0) {
								if (page == 1) {
									adapter.getData().clear();
								}
								if (refresh) {
									adapter.setData(listp);
								} else {
									adapter.addData(listp);
								}
								ll_no_data.setVisibility(View.GONE);
								// A page shorter than size is taken as the last one, for example 7
								// rows with size 10 turns load-more off.
								if (listp.size() < size) {
									xListView.setPullLoadEnable(false);
								} else {
									xListView.setPullLoadEnable(true);
								}
							} else {
								// No rows: on page 1 this shows the empty panel; on later pages
								// the rows already shown stay.
								setPage();
							}
						} else {
							// A "success" other than "true" shows the empty panel without clearing
							// the adapter.
							ll_no_data.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {
						LoadingUtil.closeLoadingDialog();
						setPage();
					}
				}
			}

			@Override
			public void onFail(String result) {
				LoadingUtil.closeLoadingDialog();
				// A failed load-more keeps the current rows and shows no error panel.
				if (page > 1) {
					page--;
					return;
				}
				tv_no.setText("啊哦~网络无法链接");
				iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.empty_no_net));
				ll_no_data.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinished() {
				LoadingUtil.closeLoadingDialog();
				// Ends the pull-to-refresh or load-more state, passing the current time formatted
				// by MiscUtil.
				xListView.loadComplete(MiscUtil.formatDate(System.currentTimeMillis()));
			}
		}, true);
	}

	@Override
	public void onRefresh() {
		// Clears the rows and turns load-more off until the response decides whether more pages
		// exist.
		adapter.clear();
		listp.clear();
		xListView.setPullLoadEnable(false);
		page = 1;
		refresh = true;
		initData();
	}

	@Override
	public void onLoadMore() {
		page++;
		refresh = false;
		initData();
	}

	/**
	 * Shows the empty state only when the first page has no data.
	 */
	void setPage() {
		if (page == 1) {
			adapter.clear();
			ll_no_data.setVisibility(View.VISIBLE);
		}
	}


	void getList() {
		Map<String, String> params = new HashMap<>();
		// The types come in a single request of up to 100; no further pages are asked for.
		params.put("page", String.valueOf(1));
		params.put("size", String.valueOf(100));
		Xutils.getInstance().get(activity, "/Departure/GetList", params, new Xutils.XCallBack() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = JSONObject.parseObject(result);
					String success = jsonObject.getString("success");
					if ("true".equals(success)) {
						JSONArray resultMap = (JSONArray) jsonObject.get("data");
						typeList.clear();
						// The "全部" entry with Id 0 is added only when the server returned types;
						// otherwise typeList stays empty and the type selector does nothing.
						if (!MiscUtil.empty(resultMap)) {
							Map<String, Object> map = new HashMap<>();
							map.put("Id", 0);
							map.put("Id", 0);
							map.put("Name", "全部");
							map.put("Description", "");
							map.put("CreaterCod", "");
							map.put("CreaterName", "");
							map.put("CreateTime", "");
							// typeList becomes the server's own array, with the "全部" entry
							// inserted in front of it.
							typeList = (List<Map<String, Object>>) jsonObject.get("data");
							typeList.add(0, map);
						}
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void onFail(String result) {

			}

			@Override
			public void onFinished() {
				// Runs whether the type request succeeded or failed, so the log list always loads
				// once.
				initData();
			}
		});
	}

	public void showDialog(
			final List<Map<String, Object>> strLists,
			final TextView textView) {
		// On reuse the wheel keeps the list given on the first call.
		if (!isFirst) {
			dialog.show();
		} else {
			View view = activity.getLayoutInflater()
					.inflate(R.layout.floor_dialog, null);
			dialog = new Dialog(
					activity, R.style.transparentFrameWindowStyle);
			dialog.setContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();
			LinearLayout ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
			ll_second.setVisibility(View.GONE);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
			TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
			tv_title.setText("请选择");
			wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);
			wvaFirst.setOffset(1);
			wvaFirst.setItems(strLists, "");
			wvaFirst.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
				}
			});
			tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					textView.setText(wvaFirst.getSeletedItem());
					// The wheel index also indexes strLists, where "全部" sits at 0; Id goes through
					// toString, so a number or a string both parse.
					typeId = Integer.valueOf(strLists.get(wvaFirst.getSeletedIndex()).get("Id").toString());
					page = 1;
					initData();
				}
			});
			window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(wl);
			// Only the cancel and confirm buttons close the dialog.
			dialog.setCanceledOnTouchOutside(false);
			isFirst = false;
			dialog.show();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(String s) {
		// Reloads page 1 and replaces the rows when this event message arrives, keeping the
		// current month and type.
		if (s.equals("DepartureApply")) {
			page = 1;
			refresh = true;
			initData();
		}
	}
}
