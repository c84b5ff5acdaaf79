/*
 * Shows a paged, pull-to-refresh list of alarm records for the device in Constants.DEVICEID,
 * filtered by alarm type, level, handling status and a chosen month. setMap turns the filter
 * fields and the month text in tv_time into request parameters in the shared map, and
 * mPresenter.getData sends them. Results come back through getData, which fills or extends the
 * adapter, or through showError, which rolls back paging. Load-more changes only pageNum in that
 * map, so filters picked in the dialogs take effect at the next lazy load or pull-to-refresh,
 * since both rebuild the map through setMap. Each filter's options are fetched over HTTP, and its
 * wheel-picker dialog is built once and then reused.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.DatesUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.sytador.monitor.view.WheelView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.alarm.AlarmHistoryAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.commonmodel.Constants;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.mvp.contract.AlarmFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.AlarmPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmHistoryFragment extends RxFragment<AlarmPresenter> implements AlarmFragmentContract.View,View.OnClickListener {

    Activity activity;

    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_time)
    TextView tv_time;

    AlarmHistoryAdapter adapter;

    String deviceId = Constants.DEVICEID;
    /**
     * The string "-1" in alarmType and alarmStatus, like -1 in alarmLevel, means no filter, and
     * setMap leaves that key out of the request.
     */
    String alarmType = "-1";
    String alarmStatus = "-1";
    String startTime = "";
    String endTime = "";


    /**
     * pageNum is the page last requested and starts at 1. currPage holds the page count ("pages")
     * from the last response and totalSize holds its record count ("total"); both decide when
     * load-more stops.
     */
    int pageNum=1,currPage,alarmLevel=-1,pageSize=10,totalSize;

    /**
     * Request parameters shared by setMap, load-more and refresh. The map keeps its entries
     * between calls, which is why setMap removes filters that have been reset.
     */
    Map<String, Object> map = new HashMap<>();

    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_history;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        activity = getActivity();
        // tv_time starts on the current month from MiscUtil, so the first load is already limited
        // to one month.
        tv_time.setText(MiscUtil.getCurrYMs());
        initViews();
        // Preloads the three option lists without opening their dialogs, so the first tap on a
        // filter can show its picker at once.
        getState(false);
        getLevel(false);
        getType(false);
    }

    @Override
    protected void onLazyLoad() {
        activity = getActivity();
        if (!activity.isFinishing())
            LoadingDialogUtil.creatDefault(activity).show();
        setMap();
        mPresenter.getData(map);
    }

    /**
     * Rebuilds every request parameter from the current fields, so it must run before any request
     * made after a filter or the month has changed.
     */
    void setMap(){
        // "-1" means no filter, so drop any value left from an earlier choice
        if(!alarmStatus.equals("-1"))
            map.put("alarmStatus",alarmStatus);
        else
            map.remove("alarmStatus");
        if(alarmLevel!=-1)
            map.put("alarmLevel",alarmLevel);
        else
            map.remove("alarmLevel");
        if(!alarmType.equals("-1"))
            map.put("alarmType",alarmType);
        else
            map.remove("alarmType");
        // The year is the first four characters. The month runs from index 5 up to, but not
        // including, the last character, so the text needs one separator after the year and one
        // trailing character. The month is not zero-padded in startTime. If tv_time is empty,
        // startTime and endTime keep their previous values.
        if(!MiscUtil.empty(tv_time.getText().toString())){
            int year = Integer.parseInt(tv_time.getText().toString().substring(0, 4));
            int month = Integer.parseInt(tv_time.getText().toString().substring(5, tv_time.getText().toString().length() - 1));
            startTime=year+"-"+month+"-01 00:00:00";
            // endTime uses the last day of that month from DatesUtil, so the range covers the
            // whole month through its final second.
            endTime= DatesUtil.getLastDayOfMonth(year,month)+" 23:59:59";

        }
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("deviceId",Constants.DEVICEID);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
    }

    void initViews() {

        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter = new AlarmHistoryAdapter(R.layout.item_alarm_history, activity, 1);
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener((OnClickItemTypeListener) (jsonObject, postion, type) -> {
        });
        // Requests the next page only while pageNum is below the page count; with 3 pages,
        // reaching page 3 ends loading. Only pageNum changes here, so filters picked since the
        // last setMap are not sent.
        adapter.setOnLoadMoreListener(() -> {
            if(pageNum<currPage){
                pageNum+=1;
                map.put("pageNum",pageNum);
                mPresenter.getData(map);
            }else {
                adapter.loadMoreEnd();
            }

        }, rv_list);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 and rebuilds the map so that new filter and month choices
                // apply. getData then replaces the list instead of appending to it.
                pageNum = 1;
                setMap();
                mPresenter.getData(map);
            }
        });
    }

    @Override
    public void getData(String result) {
        if(reFresh_layout!=null)
          reFresh_layout.setRefreshing(false);
        if (!MiscUtil.empty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            List<JSONObject> jsonObjectList = com.alibaba.fastjson.JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            // Page 1 replaces the adapter data and sets the empty view; later pages are appended.
            if(pageNum==1){
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter,211);
            }else {
                adapter.addData(jsonObjectList);
            }
            // Loading ends once the adapter holds as many rows as "total". With total 25 and
            // pageSize 10, the third page adds the last 5 rows, the size reaches 25, and loading
            // ends.
            if(totalSize==adapter.getData().size()){
                adapter.loadMoreEnd();
            }else {
                adapter.loadMoreComplete();
            }
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    public static AlarmHistoryFragment newInstance() {
        AlarmHistoryFragment fragment = new AlarmHistoryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showError(String msg) {
        if(reFresh_layout!=null)
            reFresh_layout.setRefreshing(false);
        if(pageNum>1){
            pageNum-=1;
            adapter.loadMoreFail();
        }
        setRvEmpty(rv_list, adapter,404);
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * Level options, each with "levelName" and "levelValue". An empty list means the options have
     * not loaded yet, which onClick checks before fetching them.
     */
    List<Map<String, Object>> levelMap= new ArrayList<>();
    /**
     * Fetches the level options; when isDialog is true, the picker opens as soon as they arrive.
     * Failures are ignored and leave the list empty, so the next tap fetches again.
     */
    void getLevel(Boolean isDialog){
        Map<String,Object> map=new HashMap<>();
        HttpUtilNew.alarm_level_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result) && isFirst1) {
                    // Replaces the list only until the picker is built, since showLevel inserts
                    // its placeholder only on its first run.
                    levelMap= (List) com.alibaba.fastjson.JSONArray.parse(result);
                    if(isDialog)
                        showLevel(tv_level);
                }
            }

            @Override
            public void onFailure(String error) {}
        });

    }
    /**
     * Alarm type options, fetched as dictionary entries with "name" and "code".
     */
    List<Map<String, Object>> typeMap= new ArrayList<>();
    /**
     * Same flow as getLevel, using the dictionary whose typeCode is alarmType. Once showType has
     * built its dialog, isFirst3 is false and results no longer replace typeMap.
     */
    void getType(Boolean isDialog){
        Map<String,Object> map=new HashMap<>();
        map.put("typeCode","alarmType");
        HttpUtilNew.dict_datas_graph(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result) && isFirst3) {
                    typeMap= (List) com.alibaba.fastjson.JSONArray.parse(result);
                    if(isDialog)
                        showType(tv_type);
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }
    /**
     * Handling status options, fetched as dictionary entries with "name" and "code".
     */
    List<Map<String, Object>> stateMap= new ArrayList<>();
    /**
     * Same flow as getType, using the dictionary whose typeCode is alarmHandleStatus, and gated by
     * isFirst2.
     */
    void getState(Boolean isDialog){
        Map<String,Object> map=new HashMap<>();
        map.put("typeCode","alarmHandleStatus");
        HttpUtilNew.dict_datas_graph(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result) && isFirst2) {
                    stateMap= (List) com.alibaba.fastjson.JSONArray.parse(result);
                    if(isDialog)
                        showState(tv_state);
                }
            }

            @Override
            public void onFailure(String error) {}
        });
    }
    /**
     * Each picker dialog is built on its first show and then reused, so its items stay as they
     * were when it was built.
     */
    Dialog dialog1,dialog2,dialog3;
    /**
     * These flags stay true until showLevel, showState and showType, in that order, build their
     * dialogs. The fetch callbacks also check them before replacing a list.
     */
    Boolean isFirst1 = true,isFirst2 = true,isFirst3 = true;
    /**
     * On the first call, builds a wheel-picker dialog over levelMap anchored at the bottom of the
     * screen; later calls only show it again.
     */
    void showLevel(TextView textView) {

        if (!isFirst1) {
            dialog1.show();
        } else {
            isFirst1 = false;
            View view = activity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog1 = new Dialog(activity, R.style.transparentFrameWindowStyle);
            dialog1.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog1.getWindow();
            TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
            final WheelView wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);
            // Resets the static selected index that all WheelView instances share before the items
            // are loaded.
            WheelView.selected = 0;
            Map<String,Object> map=new HashMap<>();
            map.put("levelName","请选择");
            map.put("levelValue",-1);
            // A placeholder with levelValue -1 goes in at index 0, so picking it clears the level
            // filter. It is inserted only here, and this branch runs once.
            levelMap.add(0,map);
            wvaFirst.setItems(levelMap,"levelName");
            tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });
            tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    if(!MiscUtil.empty(levelMap)){
                        // The chosen wheel index maps directly into levelMap, placeholder
                        // included. A value of -1 restores the default label, and any other value
                        // shows the picked name. The new filter applies at the next refresh.
                        alarmLevel = Integer.parseInt(levelMap.get(wvaFirst
                                .getSeletedIndex()).get("levelValue").toString());
                        if (alarmLevel==-1) {
                            textView.setText("等级");
                        } else {
                            textView.setText(wvaFirst.getSeletedItem());
                        }
                    }

                }
            });

            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Setting y to the display height, with full width and content height, places the
            // dialog at the bottom of the screen.
            wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog1.onWindowAttributesChanged(wl);
            // Taps outside the dialog do not close it, so only cancel or commit dismiss it.
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.show();

        }

    }
    /**
     * Same dialog as showLevel but over stateMap, with a placeholder whose code is "-1". Commit
     * stores the chosen code in alarmStatus.
     */
    void showState(TextView textView) {

        if (!isFirst2) {
            dialog2.show();
        } else {
            isFirst2 = false;
            View view = activity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog2 = new Dialog(activity, R.style.transparentFrameWindowStyle);
            dialog2.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog2.getWindow();
            TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
            final WheelView wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);
            WheelView.selected = 0;
            Map<String,Object> map=new HashMap<>();
            map.put("name","请选择");
            map.put("code","-1");
            stateMap.add(0,map);
            wvaFirst.setItems(stateMap,"name");
            tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                }
            });
            tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                    // The selected index includes the placeholder at 0, so choosing it sets
                    // alarmStatus back to "-1" and restores the default label.
                    alarmStatus = stateMap.get(wvaFirst
                            .getSeletedIndex()).get("code").toString();
                    if (alarmStatus.equals("-1")) {
                        textView.setText("状态");
                    } else {
                        textView.setText(wvaFirst.getSeletedItem());
                    }
                }
            });

            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog2.onWindowAttributesChanged(wl);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();

        }

    }
    /**
     * Same dialog as showState but over typeMap; commit stores the chosen code in alarmType.
     */
    void showType(TextView textView) {

        if (!isFirst3) {
            dialog3.show();
        } else {
            isFirst3 = false;
            View view = activity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog3 = new Dialog(activity, R.style.transparentFrameWindowStyle);
            dialog3.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog3.getWindow();
            TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
            final WheelView wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);
            WheelView.selected = 0;
            Map<String,Object> map=new HashMap<>();
            map.put("name","请选择");
            map.put("code","-1");
            typeMap.add(0,map);
            wvaFirst.setItems(typeMap,"name");
            tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog3.dismiss();
                }
            });
            tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog3.dismiss();
                    // As in showState, index 0 is the placeholder, so choosing it sets alarmType
                    // back to "-1".
                    alarmType = typeMap.get(wvaFirst
                            .getSeletedIndex()).get("code").toString();
                    if (alarmType.equals("-1")) {
                        textView.setText("类型");
                    } else {
                        textView.setText(wvaFirst.getSeletedItem());
                    }
                }
            });

            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog3.onWindowAttributesChanged(wl);
            dialog3.setCanceledOnTouchOutside(false);
            dialog3.show();

        }

    }
    @SingleClick
    @OnClick({R.id.tv_type,R.id.tv_level,R.id.tv_state,R.id.tv_time})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
                if(typeMap.size()==0){
                    getType(true);
                }else {
                    showType(tv_type);
                }
                break;
            case R.id.tv_level:
                if(levelMap.size()==0){
                    getLevel(true);
                }else {
                    showLevel(tv_level);
                }
                break;
            case R.id.tv_state:
                if(stateMap.size()==0){
                    getState(true);
                }else {
                    showState(tv_state);
                }
                break;
            case R.id.tv_time:
                MiscUtil.showYearMothPicker(activity, tv_time);
                break;
        }
    }
}
