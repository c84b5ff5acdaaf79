/*
 * Shows a month calendar of the user's attendance, the attendance, duty and departure details of a
 * chosen day, and a sign-in action against a chosen schedule. Start-up and each newly scrolled-to
 * month run a chain of three GET requests: initData loads the month's marks into the calendar, its
 * finish callback calls GetSignScheduleList to refresh the signable schedules, and that one's
 * finish callback calls selectData to load the day held in startTime. The loading dialog shown
 * before the chain is closed when selectData finishes, or earlier on some failures. Signing in
 * goes through ScheduleDialog and postData, which on success reruns the last two steps so the
 * sign-in button's visibility is recomputed from the server's Sign flag.
 */
package com.sytador.monitor.activity.attendance;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.AttendanceAdapter;
import com.sytador.monitor.adapter.AttendanceDutyAdapter;
import com.sytador.monitor.adapter.DepartureListAdapter;
import com.sytador.monitor.dialog.ScheduleDialog;
import com.sytador.monitor.dto.res.AttendanceDutyList;
import com.sytador.monitor.dto.res.DepartureLogResult;
import com.sytador.monitor.dto.res.Schedule;
import com.sytador.monitor.dto.res.WorkScheduleDetailResult;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.view.MyListView;
import com.sytador.monitor.view.cdate.CalendarAttendance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttendanceActivity extends BaseActivity implements View.OnClickListener{
    Toolbar view_toolbar;
    TextView  tvRightText;

    String  title;

    /**
     * startTime is the selected day, in the format from MiscUtil.getYYMMDD, and is what selectData
     * sends; currTime is the month that initData sends. They start at today and the current month.
     */
    String  startTime,currTime;
    CalendarAttendance calendarList;
    MyListView listView1,listView2,listView3;
    AttendanceAdapter adapter;
    AttendanceDutyAdapter adapterDuty;
    DepartureListAdapter departureAdapter;
    RelativeLayout rl_sigin;
    TextView   tv_no;
    ImageView  iv_pic;
    LinearLayout ll_zb,ll_kq,ll_lg,ll_no_data;
    /**
     * Signable schedules from GetSignScheduleList. While it is empty, tapping the sign-in button
     * fetches the list instead of opening the dialog.
     */
    List<Schedule>    listp   =   new ArrayList<>();
    /**
     * Departure logs of the selected day, reset to an empty list when the day has none so the
     * all-empty check in selectData sees the current day.
     */
    List<DepartureLogResult> listdl= new ArrayList<>();
    HashSet     hashSet=new HashSet(); //记录请求的是不是重复的

    ScheduleDialog scheduleDialog;
    /**
     * Set by the dialog callback just before postData reads them.
     */
    int   scheduleId;
    String  scheduleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }

        view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
        tvRightText=(TextView)findViewById(R.id.tvRightText);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("离岗记录");

        setToolBar(view_toolbar, "考勤管理");

        ll_zb = (LinearLayout) findViewById(R.id.ll_zb);
        ll_kq=(LinearLayout) findViewById(R.id.ll_kq);
        ll_lg=(LinearLayout) findViewById(R.id.ll_lg);
        listView3=(MyListView)findViewById(R.id.listView3);

        ll_no_data=(LinearLayout)findViewById(R.id.ll_no_data);
        listView1=(MyListView)findViewById(R.id.listView1);
        listView2=(MyListView)findViewById(R.id.listView2);
        rl_sigin=(RelativeLayout) findViewById(R.id.rl_sigin);
        tv_no=(TextView)findViewById(R.id.tv_no);
        iv_pic=(ImageView)findViewById(R.id.iv_pic);

        tvRightText.setOnClickListener(this);
        rl_sigin.setOnClickListener(this);

        adapter=new AttendanceAdapter(activity);
        listView1.setAdapter(adapter);
        adapterDuty =new AttendanceDutyAdapter(activity);
        listView2.setAdapter(adapterDuty);
        departureAdapter=new DepartureListAdapter(activity);
        listView3.setAdapter(departureAdapter);
        startTime= MiscUtil.getYYMMDD();
        currTime= MiscUtil.getYYMM();
        // The current month goes in first because onCreate already requests it, so scrolling back
        // to it does not request it again.
        hashSet.add(currTime);
        // Posts an AppLog event carrying this screen's name and the logged-in user's phone.
        EventBus.getDefault().post(new AppLog("考勤管理","考勤管理", UserManage.getUserManage(AttendanceActivity.this).getPhone()));

        // This dialog stays up through the whole request chain and is closed in selectData's
        // finish callback.
        LoadingUtil.creatDefault(activity).show();
        initViewDate();
        initData();
    }

    void  initViewDate(){
        calendarList=(CalendarAttendance)findViewById(R.id.calendarList);
        calendarList.setOnDateSelected(new CalendarAttendance.OnDateSelected() {
            @Override
            public void selected(String time) {
                // Tapping a date reloads only that day's details, not the month marks or the
                // schedule list.
                startTime = time;
                selectData();
            }
        });
        calendarList.setOnScollDateSelected(new CalendarAttendance.OnDateSelected() {
            @Override
            public void selected(String time) {
                // Each month is requested at most once while the activity lives, since entries are
                // never removed.
                if(!hashSet.contains(time)) {
                    hashSet.add(time);
                    LoadingUtil.creatDefault(activity).show();
                    // initData reads currTime as its date parameter, so it must be set first.
                    // startTime is unchanged, so the chain ends by reloading the day that was
                    // already selected.
                    currTime = time;
                    initData();
                }
            }
        });
        calendarList.moveToPosition(2);
    }

    @Override
    public void onClick(View v) {
     switch (v.getId()){
         case R.id.tvRightText:
              MiscUtil.openActivity(activity,DepartureListActivity.class,null);
             break;
         case R.id.rl_sigin:
                // With a non-empty list the dialog opens. Otherwise nothing opens on this tap, and
                // the user must tap again after the list arrives.
                if(listp.size()>0){
                    // The dialog is built with the list held at that moment; GetSignScheduleList
                    // drops it when it loads a new list.
                    if(scheduleDialog==null) {
                        scheduleDialog = new ScheduleDialog(activity, listp, new ScheduleDialog.Callback() {
                            @Override
                            public void onItmeSelected(int typeId,String name) {
                                scheduleId=typeId;
                                scheduleName=name;
                                // Hiding the button before the request blocks a second tap while
                                // it is in flight. postData shows it again on every failure path.
                                rl_sigin.setVisibility(View.GONE);
                                postData();
                            }
                        });
                    }
                    scheduleDialog.show();
                }else{
                    // GetSignScheduleList also chains into selectData, so this tap refreshes the
                    // day view too.
                    GetSignScheduleList();
                }
                break;
     }
    }
    
     void  initData(){
         Map<String, String> params = new HashMap<>();
         params.put("date", currTime);
         Xutils.getInstance().get(activity,"/Employeesheet/GetUserSchedule",params, new Xutils.XCallBack() {
             @Override
             public void onSuccess(String result) {
                 if(!MiscUtil.empty(result)){
                     JSONObject jsonObject = null;
                     try {
                         jsonObject = JSONObject.parseObject(result);
                         String success=jsonObject.getString("success");
                         // Only the string "true" counts. A missing success key reads as null and
                         // skips the update.
                         if("true".equals(success)){
                             JSONArray   jsono=jsonObject.getJSONArray("data");
                             // The calendar receives the data array as raw JSON text.
                             calendarList.setAttDate(jsono.toJSONString());
                         }
                     } catch (JSONException e) {
                         // A parse error closes the loading dialog early, but the finish callback
                         // still continues the chain.
                         LoadingUtil.closeLoadingDialog();
                     }
                 }
             }
             @Override
             public void onFail(String result) {
                 LoadingUtil.closeLoadingDialog();
                 tv_no.setText("啊噢~网络无法链接");
                 iv_pic.setBackground(activity.getResources().getDrawable(R.drawable.empty_no_net));
                 ll_no_data.setVisibility(View.VISIBLE);
             }
             @Override
             public void onFinished() {
                 // Runs after success and failure alike, so the schedule list and day details
                 // still load when the month request fails.
                 GetSignScheduleList();
             }
         },true);
     }

    /**
     * 提交签到;
     */
    void  postData(){
        Map<String, String> params = new HashMap<>();
        // The schedule id is sent as a decimal string.
        params.put("id", String.valueOf(scheduleId));
        params.put("name", scheduleName);
        Xutils.getInstance().get(activity,"/Departure/AddSign",params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success=jsonObject.getString("success");
                    if("true".equals(success)){
                        MiscUtil.tip(activity, "签到成功");
                        // Reloading the list leads to selectData, which sets the sign-in button
                        // from the server's Sign flag.
                        GetSignScheduleList();
                    }else{
                        // A server rejection shows its errmsg and restores the button so the user
                        // can try again.
                        MiscUtil.tip(activity, jsonObject.getString("errmsg") );
                        rl_sigin.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    MiscUtil.tip(activity, "签到失败");
                    rl_sigin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, "签到失败");
                rl_sigin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取出勤值班详情
     */
    void   selectData(){
       Map<String, String> params = new HashMap<>();
       params.put("date", startTime);
       Xutils.getInstance().get(activity,"/Employeesheet/GetWorkDetail",params, new Xutils.XCallBack() {
       @Override
       public void onSuccess(String result) {
       if(!MiscUtil.empty(result)){
            JSONObject jsonObject = null;
             try {
                  jsonObject = JSONObject.parseObject(result);
                  String success=jsonObject.getString("success");
                  if("true".equals(success)){
                      // data is read as an object holding the Detail, DepartureSign and
                      // DepartureLogList arrays and the boolean Sign.
                      JSONObject   resultJson= (JSONObject) jsonObject.get("data");
                      JSONArray   jsonArray=resultJson.getJSONArray("Detail");
                      JSONArray   dutyJson=resultJson.getJSONArray("DepartureSign");
                      JSONArray   dlJson=resultJson.getJSONArray("DepartureLogList");
                      if(!MiscUtil.empty(dlJson)){
                          listdl =JSONArray.parseArray(dlJson.toJSONString(), DepartureLogResult.class);
                          departureAdapter.setData(listdl);
                          ll_lg.setVisibility(View.VISIBLE);
                      }else{
                          listdl = new ArrayList<>();
                          ll_lg.setVisibility(View.GONE);
                      }
                       if(resultJson.getBoolean("Sign")){
                           rl_sigin.setVisibility(View.VISIBLE);
                       }else{
                           rl_sigin.setVisibility(View.GONE);
                       }
                    // This local listp holds WorkScheduleDetailResult items and shadows the field
                    // of schedules, which is left untouched here.
                    List<WorkScheduleDetailResult>  listp=new ArrayList<>();
                    List<AttendanceDutyList>    listad =new ArrayList<>();

                    // For an empty array only the section is hidden. Its adapter is not cleared
                    // here.
                    if(!MiscUtil.empty(jsonArray)){
                        listp=JSONArray.parseArray(jsonArray.toJSONString(), WorkScheduleDetailResult.class);
                        adapter.setData(listp);
                        ll_kq.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                    }else{
                        ll_kq.setVisibility(View.GONE);
                    }
                    if(!MiscUtil.empty(dutyJson)){
                        listad=JSONArray.parseArray(dutyJson.toJSONString(), AttendanceDutyList.class);
                        adapterDuty.setData(listad);
                        ll_no_data.setVisibility(View.GONE);
                        ll_zb.setVisibility(View.VISIBLE);
                    }else{
                        ll_zb.setVisibility(View.GONE);
                    }

                    // Example: if Detail, DepartureSign and DepartureLogList are all empty, the
                    // "no result" text is shown and all three sections are hidden. One item in any
                    // of them hides the empty panel instead.
                    if(listp.size()==0&&listad.size()==0&&listdl.size()==0){
                        tv_no.setText("暂无考勤结果");
                        ll_no_data.setVisibility(View.VISIBLE);
                        adapter.clear();
                        ll_kq.setVisibility(View.GONE);
                        ll_zb.setVisibility(View.GONE);
                        ll_lg.setVisibility(View.GONE);
                    }else{
                        ll_no_data.setVisibility(View.GONE);
                    }

                  }else{
                      // When success is not "true", the empty panel shows but the sections keep
                      // their earlier visibility.
                      tv_no.setText("暂无考勤结果");
                      ll_no_data.setVisibility(View.VISIBLE);
                  }
              } catch (JSONException e) {
              }
        }
    }

	// Clears the attendance rows and shows the empty panel with whatever text tv_no already holds.
	@Override
    public void onFail(String result) {
        LoadingUtil.closeLoadingDialog();
        adapter.clear();
        ll_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinished() {
        // Closes the dialog opened in onCreate or by a month scroll. It also runs after a sign-in
        // refresh.
        LoadingUtil.closeLoadingDialog();
    }
});
}

     /**
      * 获取签到的排班列表
       */
    void GetSignScheduleList(){
        Map<String, String> params = new HashMap<>();
        // The request sends no parameters.
        Xutils.getInstance().get(activity,"/Departure/GetSignWorkList",params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if(!MiscUtil.empty(result)){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSONObject.parseObject(result);
                        String success=jsonObject.getString("success");
                        if("true".equals(success)){
                            JSONArray   resultMap= (JSONArray) jsonObject.get("data");
                            // An empty or missing data array leaves the earlier listp and cached
                            // dialog in place.
                            if(!MiscUtil.empty(resultMap)){
                                listp=JSONArray.parseArray(resultMap.toJSONString(), Schedule.class);
                                scheduleDialog = null;
                            }
                        }
                    } catch (JSONException e) {
                        LoadingUtil.closeLoadingDialog();
                    }
                }
            }
            @Override
            public void onFail(String result) {
                LoadingUtil.closeLoadingDialog();
            }
            @Override
            public void onFinished() {
                // Runs whatever the outcome, so the day details always load at the end of the
                // chain.
                selectData();//做完这一步，在去请求离岗记录，
            }
        });
    }

}
