/*
 * Builds a work-flow form from a field list sent by the server, then submits it as a new instance.
 * getDetail fetches the form detail, keeps the whole detail object in map, and hands its FormJson
 * field list to a WorkContentEditAdapter shown in the list, with a header above and a footer
 * holding two user grids. Each grid opens WorkSelectUsersActivity with its current picks and takes
 * the returned list back in onActivityResult. Users in the first grid are sent as Supervises and
 * users in the second as Copys. Submitting checks required fields, asks for confirmation, and then
 * posts the edited fields inside the stored detail object.
 */
package com.sytador.monitor.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.UserAdapter;
import com.sytador.monitor.adapter.WorkContentEditAdapter;
import com.sytador.monitor.adapter.WorkDBRAdapter;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.DataUtil;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.StatusBarUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.event.EventFlow;
import com.sytador.monitor.utils.event.EventWork;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkAddActivity extends BaseActivity implements View.OnClickListener {

    ImageView btnTopBack;
    TextView tv_title, tv_ok;
    View v_top;
    MyListView xListView;
    WorkContentEditAdapter adapter;
    /**
     * Field definitions parsed from the detail's FormJson, replaced on each successful detail
     * load.
     */
    List<Map<String, Object>> objectMap = new ArrayList<>();
    String formId, typeName;
    MyGridView myGridView, myGridView1;
    /**
     * Integer ID lists rebuilt from chooseList and chooseList1 on every submit, so each is cleared
     * before it is refilled.
     */
    List<Integer> listSuperviseId = new ArrayList<>(), listSuperviseId1 = new ArrayList<>();
    /**
     * chooseList backs the first grid and is replaced by picker results 101 or 103; chooseList1
     * backs the second grid and is replaced by result 102.
     */
    ArrayList<UserChoose> chooseList = new ArrayList<>(), chooseList1 = new ArrayList<>();
    WorkDBRAdapter workDBRAdapter, workDBRAdapter1;
    /**
     * Starts empty and becomes the detail JSONObject once loaded; postData writes FormJson into it
     * and sends its toString as FormValue.
     */
    Map<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_add);
        // Request codes 100 and 200 come back through onRequestPermissionsResult, which passes
        // them to ZbPermission.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        ZbPermission.needPermission(this, 200, Permission.CAMERA);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            formId = bundle.getString("typeId");
            typeName = bundle.getString("typeName");
        }
        // Sets MiscUtil's shared static picker dialogs to null before this form is shown.
        MiscUtil.dateDialog=null;
        MiscUtil.dialog_hour=null;
        MiscUtil.dialog_time=null;
        // Xutils closes this loading dialog once the detail request has ended.
        LoadingUtil.creatDefault(this).show();

        v_top = this.findViewById(R.id.v_top);
        com.sytador.monitor.utils.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));
        tv_title = findViewById(R.id.tv_title);
        xListView = findViewById(R.id.listView);
        btnTopBack = findViewById(R.id.btnTopBack);
        tv_title.setText(typeName);
        // Header and footer are added here, before the getDetail success handler calls setAdapter
        // on the list.
        View topView =
                LayoutInflater.from(this).inflate(R.layout.activity_work_top, null);
        xListView.addHeaderView(topView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.activity_work_add_desc, null);
        myGridView = footerView.findViewById(R.id.myGridView);
        myGridView1 = footerView.findViewById(R.id.myGridView1);
        tv_ok = findViewById(R.id.tv_ok);
        xListView.addFooterView(footerView);
        tv_ok.setOnClickListener(this);
        btnTopBack.setOnClickListener(this);

        if (workDBRAdapter == null) {
            workDBRAdapter = new WorkDBRAdapter(this);
            // Tapping a grid item opens the user picker with the current chooseList, put under
            // "list" in a bundle stored as "userMap", and expects result code 101.
            workDBRAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent intent = new Intent(activity, WorkSelectUsersActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("list", chooseList);
                    intent.putExtra("userMap", b);
                    activity.startActivityForResult(intent, 101);
                }
            });
            // The delete click removes the tapped user from the adapter's data and from chooseList
            // at the same index, and reports the removed entry to UserAdapter.delChooseData.
            workDBRAdapter.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    UserAdapter.delChooseData(workDBRAdapter.getData().get(position));
                    workDBRAdapter.getData().remove(position);
                    chooseList.remove(position);
                    workDBRAdapter.notifyDataSetChanged();
                }
            });
        }
        if (workDBRAdapter1 == null) {
            workDBRAdapter1 = new WorkDBRAdapter(this);
            // The second grid works the same way, but uses chooseList1 and result code 102.
            workDBRAdapter1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent intent = new Intent(activity, WorkSelectUsersActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("list", chooseList1);
                    intent.putExtra("userMap", b);
                    activity.startActivityForResult(intent, 102);
                }
            });
            workDBRAdapter1.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    UserAdapter.delChooseData(workDBRAdapter1.getData().get(position));
                    workDBRAdapter1.getData().remove(position);
                    chooseList1.remove(position);
                    workDBRAdapter1.notifyDataSetChanged();
                }
            });
        }
        myGridView.setAdapter(workDBRAdapter);
        myGridView1.setAdapter(workDBRAdapter1);
        // getDetail runs last because its callback needs the list and both grids to be set up
        // already.
        getDetail();
    }

    /**
     * Runs on the main thread; it re-measures the list height and redraws, and does nothing until
     * the form has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventFlow s) {
        if (adapter != null) {
            MiscUtil.setListViewHeight(xListView);
            adapter.getData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnTopBack:
                finish();
                break;
            case R.id.tv_ok:
                dialog();
                break;
        }
    }


    RepairsTipDialog dialog;

    /**
     * Refuses to submit while the form has not loaded, then checks required fields before showing
     * the confirmation.
     */
    void dialog() {

        if (adapter == null) {
            return;
        }
        for (Map<String, Object> mso : adapter.getData()) {
            // A field with a non-empty defaultValue passes. An empty field is never checked if it
            // is a "table" component; otherwise its options decide.
            if (!MiscUtil.empty(mso.get("defaultValue").toString())) {
                continue;
            } else {
                if (mso.get("componentName").equals("table")) {

                } else {
                    if (mso.get("options") != null) {
                        // For example, options {"required":true} with an empty value shows
                        // "<defaultLable>是必须的" and stops the submit; options without "required"
                        // skip the field.
                        JSONObject jsonObject = JSONObject.parseObject(mso.get("options").toString());
                        if (jsonObject.get("required") != null) {
                            if ("true".equals(jsonObject.get("required").toString())) {
                                MiscUtil.tip(activity, mso.get("defaultLable").toString() + "是必须的");
                                return;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
        }
        // Both callbacks clear dialog, so the next tap builds a fresh one; confirming calls
        // postData.
        if (dialog == null) {
            dialog = new RepairsTipDialog(activity, "是否提交？", new CallbackTwo() {
                @Override
                public void onSelected(int typeId) {
                    dialog = null;
                    postData();
                }

                @Override
                public void onCancel(int typeId) {
                    dialog = null;
                }
            });
        }
        dialog.show();
    }

    /**
     * 单据提交
     */
    void postData() {
        // The button stays disabled while the request runs and is enabled again in every callback.
        tv_ok.setEnabled(false);
        LoadingUtil.creatDefault(activity).show();
        Map<String, Object> params = new HashMap<>();
        params.put("FormId", formId);
        // FormJson in the stored detail is replaced with the current field values, so FormValue
        // carries the edited form.
        map.put("FormJson", JSONArray.toJSONString(adapter.getData().toArray()));
        params.put("FormValue", map.toString());
        listSuperviseId.clear();
        // Each user ID string is parsed to an Integer, e.g. picks with IDs "3" and "7" give
        // Supervises [3, 7]; an empty list leaves the key out.
        for (UserChoose user : chooseList) {
            listSuperviseId.add(Integer.valueOf(user.getID()));
        }
        if (listSuperviseId.size() != 0) {
            params.put("Supervises", listSuperviseId.toArray());
        }
        listSuperviseId1.clear();
        for (UserChoose user : chooseList1) {
            listSuperviseId1.add(Integer.valueOf(user.getID()));
        }
        if (listSuperviseId1.size() != 0) {
            params.put("Copys", listSuperviseId1.toArray());
        }
        Xutils.getInstance().posts(activity, "/WF_WorkFlow/CreateInstance", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    // On success it posts EventWork and closes the screen; otherwise the server's
                    // errmsg is shown and the form stays open.
                    if ("true".equals(success)) {
                        tv_ok.setEnabled(true);
                        MiscUtil.tip(activity, "提交成功");
                        EventBus.getDefault().post(new EventWork());
                        finish();
                    } else {
                        tv_ok.setEnabled(true);
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }
                } catch (Exception e) {
                    tv_ok.setEnabled(true);
                    MiscUtil.tip(activity, result);

                }
            }

            @Override
            public void onFail(String result) {
                tv_ok.setEnabled(true);
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
                tv_ok.setEnabled(true);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 and 103 update the first grid and 102 the second; with no result data, the previous
        // picks stay.
        switch (requestCode) {
            case 101:
                Bundle b = new Bundle();
                if (data != null) {
                    b = data.getBundleExtra("userMap");
                    ArrayList<UserChoose> users = (ArrayList<UserChoose>) b.getSerializable("list");
                    chooseList = users;
                    workDBRAdapter.setData(chooseList);
                }
                break;
            case 102:
                Bundle b1 = new Bundle();
                if (data != null) {
                    b1 = data.getBundleExtra("userMap");
                    ArrayList<UserChoose> users = (ArrayList<UserChoose>) b1.getSerializable("list");
                    chooseList1 = users;
                    workDBRAdapter1.setData(chooseList1);
                }
                break;
            case 103:
                Bundle b2 = new Bundle();
                if (data != null) {
                    b2 = data.getBundleExtra("userMap");
                    ArrayList<UserChoose> users = (ArrayList<UserChoose>) b2.getSerializable("list");
                    chooseList = users;
                    workDBRAdapter.setData(chooseList);
                }
                break;
        }
    }

    /**
     * Loads the form definition for formId; the adapter and map are set only when the response has
     * success "true".
     */
    void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("formId", formId);
        Xutils.getInstance().get(activity, "/WF_Form/GetFormDetail", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                        // The whole detail object is kept so postData can send it back with
                        // updated FormJson.
                        map = object;
                        objectMap = (List) JSONArray.parse(object.get("FormJson").toString());
                        adapter = new WorkContentEditAdapter(activity);
                        xListView.setAdapter(adapter);
                        adapter.setDataFileds(objectMap);
                        LoadingUtil.closeLoadingDialog();
                    } else {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            // Runs whether or not the detail loaded.
            @Override
            public void onFinished() {
                //插入人员数据
                DataUtil.getUserList(activity);
                DataUtil.getDeptList(activity);
            }
        });

    }

}
