/*
 * Search-filter screen for work orders that gathers a status, keyword, person name, date range,
 * department and form type, and hands them back to the caller as one JSON string in the "keyWord"
 * extra with RESULT_OK. onCreate binds the views first, then init restores any filter JSON passed
 * in under that same extra, starts asynchronous fetches of the department and type trees, and
 * builds two date pickers. Each selection dialog writes display text into a TextView and, for
 * department and type, a hidden id into deptId or formId; goSearch later reads both back. The
 * two-level wheel dialogs share the wvaFirst/wvaSecond fields and the isFirst/isSFirst flags, and
 * each dialog reassigns them when it opens.
 */
package com.sytador.monitor.activity.work;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.dialog.CustomDatePicker;
import com.sytador.monitor.dialog.WorkTemplateDialog;
import com.sytador.monitor.utils.DateFormatUtils;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.CallbackObject;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener; onClick dispatches on the clicked view's id.
 */
public class SearchWorkActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_delete;
    TextView bt_search, tv_start_time, tv_end_time;
    EditText et_search_name, et_search_person;
    TextView tv_search_status, tv_search_dept, tv_search_type, tvRightText;

    Toolbar view_toolbar;
    /**
     * First-level wheel of whichever two-level dialog was opened last; its public selected field
     * holds the first-level index that the commit handlers read.
     */
    WheelView wvaFirst;
    WheelView wvaSecond;//两级联动，二级联动
    /**
     * formId is the chosen form-type id, where "" means no type filter; keyWord first holds the
     * incoming filter JSON read by init.
     */
    String formId = "", keyWord = "";
    /**
     * Stays null until a department is chosen or restored; goSearch adds it only when
     * MiscUtil.empty reports it non-empty.
     */
    String deptId = null;
    CustomDatePicker mDatePicker1, mDatePicker2;
    /**
     * Initial dates handed to the pickers' show calls, set to today by the initDatePicker methods
     * and cleared by the reset button; picking a date updates only the TextViews, not these
     * fields.
     */
    String start_time, end_time;
    WorkTemplateDialog templateDialog;
    /**
     * Both lists start empty and are replaced wholesale by the network callbacks, so a dialog
     * opened before a response arrives receives the empty list.
     */
    List<Map<String, Object>> typeList = new ArrayList<>(), deptList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_work);
        // initView must run before init, because init writes the restored filter values into the
        // views it binds.
        initView();
        init();
    }


    /**
     * 初始化加载的控件信息
     */
    void initView() {
        view_toolbar = findViewById(R.id.view_toolbar);
        iv_delete = findViewById(R.id.iv_delete);
        et_search_name = findViewById(R.id.et_search_name);
        et_search_person = findViewById(R.id.et_search_person);
        tv_search_status = findViewById(R.id.tv_search_status);
        tv_search_dept = findViewById(R.id.tv_search_dept);
        tv_search_type = findViewById(R.id.tv_search_type);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        bt_search = findViewById(R.id.bt_search);
        tvRightText = findViewById(R.id.tvRightText);
        // The toolbar's right-hand text acts as a reset button; its click is handled in the
        // tvRightText branch of onClick.
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("重置");
        setToolBar(view_toolbar, "搜索工单");
        iv_delete.setOnClickListener(this);
        bt_search.setOnClickListener(this);
        tv_search_status.setOnClickListener(this);
        tv_search_dept.setOnClickListener(this);
        tv_search_type.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        // Pressing send or Enter in the name field submits immediately, but only when this field
        // is non-empty after trimming; otherwise the action is consumed and nothing happens.
        et_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // A hardware Enter press delivers both a down and an up event, and only ACTION_UP
                // reaches goSearch, so one press returns the filter once.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 软键盘的发送动作没有按键事件，按抬起处理
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            String criterion = v.getText().toString().trim();
                            // goSearch collects every field on the screen, not only the text of
                            // the field that fired.
                            if (!TextUtils.isEmpty(criterion)) {
                                goSearch();
                            }
                            break;
                    }
                    // Returning true for both the down and the up event consumes the editor
                    // action, so the default handling for that key does not run.
                    handled = true;
                }
                return handled;
            }
        });
        // Same submit-on-send behaviour for the person field, with the same non-empty check
        // applied to this field's own text.
        et_search_person.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 软键盘的发送动作没有按键事件，按抬起处理
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            String criterion = v.getText().toString().trim();
                            if (!TextUtils.isEmpty(criterion)) {
                                goSearch();
                            }
                            break;
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * 初始化加载数据
     */
    private void init() {
        // init is also run by the iv_delete click, so it re-reads the launch extras each time it
        // is called.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keyWord = bundle.getString("keyWord");
        }
        // keyWord is null when the extra is absent, because Bundle.getString returns null for a
        // missing key.
        if (keyWord != null && !keyWord.equals("")) {
            // The JSON is expected to use the same keys goSearch writes, so a round trip restores
            // the screen; each value is cast to String, so a non-string value such as a number
            // would throw ClassCastException.
            Map<String, Object> map = JSONObject.parseObject(keyWord);
            // Only keys present in the JSON overwrite a view, so on a repeat call fields missing
            // from the JSON keep their current text.
            if (map.get("state") != null)
                tv_search_status.setText((String) map.get("state"));
            if (map.get("keyWord") != null)
                et_search_name.setText((String) map.get("keyWord"));
            if (map.get("name") != null)
                et_search_person.setText((String) map.get("name"));
            if (map.get("startTime") != null)
                tv_start_time.setText((String) map.get("startTime"));
            if (map.get("endTime") != null)
                tv_end_time.setText((String) map.get("endTime"));
            if (map.get("departmentName") != null)
                tv_search_dept.setText((String) map.get("departmentName"));
            if (map.get("formName") != null)
                tv_search_type.setText((String) map.get("formName"));
            // The ids are restored separately from the names shown, because goSearch sends both
            // and the dialogs only display names.
            if (map.get("departmentId") != null)
                deptId = (String) map.get("departmentId");
            if (map.get("formId") != null)
                formId = (String) map.get("formId");

        }
        // The two fetches are asynchronous and fill deptList and typeList later; the date pickers
        // are rebuilt on every call, which also sets start_time and end_time back to today.
        getDeptList();
        getTypeList();
        initDatePicker1();
        initDatePicker2();
    }

    /**
     * 将搜索条件返回给上一页面
     */
    public void goSearch() {
        // Keys are added only for non-empty values, so a field left blank means no filter. For
        // example, choosing only a status gives {"state": <status text>}.
        Map<String, Object> map = new HashMap<>();
        if (!MiscUtil.empty(tv_search_status.getText().toString()))
            map.put("state", tv_search_status.getText().toString());
        if (!MiscUtil.empty(et_search_name.getText().toString()))
            map.put("keyWord", et_search_name.getText().toString());
        if (!MiscUtil.empty(et_search_person.getText().toString()))
            map.put("name", et_search_person.getText().toString());
        if (!MiscUtil.empty(tv_start_time.getText().toString()))
            map.put("startTime", tv_start_time.getText().toString());
        if (!MiscUtil.empty(tv_end_time.getText().toString()))
            map.put("endTime", tv_end_time.getText().toString());
        // Both the id and the name of the department and type are sent, so the caller can filter
        // by id and pass the names back to restore the labels on the next visit.
        if (!MiscUtil.empty(deptId))
            map.put("departmentId", deptId);
        if (!MiscUtil.empty(tv_search_dept.getText().toString()))
            map.put("departmentName", tv_search_dept.getText().toString());
        if (!MiscUtil.empty(formId))
            map.put("formId", formId);
        if (!MiscUtil.empty(tv_search_type.getText().toString()))
            map.put("formName", tv_search_type.getText().toString());
        Intent intent = new Intent();
        // The output uses the same extra name that init reads, so the caller can pass this string
        // straight back when it relaunches the screen.
        intent.putExtra("keyWord", JSONObject.toJSONString(map));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取工单状态信息
     */
    List<String> getStatusList() {
        // These fixed choices are shown by MiscUtil.showDialog; the chosen text itself goes into
        // tv_search_status and is sent as "state", not as a code.
        String[] status = {"全部", "已通过", "未通过", "已撤回", "已作废"};
        return Arrays.asList(status);
    }

    /**
     * 获取所属部门的列表信息
     */
    void getDeptList() {
        // The department key is sent in the path's query string here, while getTypeList passes its
        // key through the params map.
        Xutils.getInstance().get(activity, "/User/AllCateTree?key=department", null, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // success is compared as a string, so a JSON boolean true and the string
                    // "true" both match.
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        // The prepended "全部" entry has a null Id; when it is picked, the
                        // department callback in onClick turns that into "", so no department
                        // filter is sent.
                        Map<String, Object> map = new HashMap<>();
                        map.put("Id", null);
                        map.put("Name", "全部");
                        // The unchecked cast expects "data" to be a JSON array of objects, which
                        // fastjson exposes as a List of Maps; inserting at index 0 modifies that
                        // parsed list.
                        deptList = (List<Map<String, Object>>) jsonObject.get("data");
                        deptList.add(0, map);
                    } else {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }
                } catch (Exception e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches the form-type tree that the type dialog (WorkTemplateDialog) shows; typeList is
     * passed to it when tv_search_type is clicked.
     */
    void getTypeList() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "formcate");
        Xutils.getInstance().get(activity, "/User/AllCateTree", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // Any parse failure or unsuccessful response is shown to the user, and the previous
                // typeList is kept.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        Map<String, Object> map = new HashMap<>();
                        // The "-1" Id marks the "全部" entry, which the type callback in onClick
                        // maps back to an empty formId; Code, PId and children are filled with
                        // empty values so this entry has the same keys as the server items.
                        map.put("Id", "-1");
                        map.put("Name", "全部");
                        map.put("Code", "");
                        map.put("PId", "");
                        map.put("children", new ArrayList<>());
                        typeList = (List<Map<String, Object>>) jsonObject.get("data");
                        typeList.add(0, map);
                    } else {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取工单类型列表信息
     */
    void getList() {
        // Loads another category list into typeList, with entries keyed "key" and "name"; these
        // are the same keys showType reads, together with "foods" for the second level.
        Xutils.getInstance().get(activity, "/WF_FormCategory/GetCategoryAndFormList", null, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    // The "全部" entry has key "" and no "foods", so in showType it produces a
                    // single-level label and reports "".
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", "");
                    map.put("name", "全部");
                    if ("true".equals(success)) {
                        typeList = (List<Map<String, Object>>) jsonObject.get("data");
                        typeList.add(0, map);
                    } else {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }
                } catch (Exception e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * dialog1 belongs to showType and dialog2 to showDept; their cancel and commit handlers
     * dismiss them through these fields.
     */
    Dialog dialog1, dialog2;

    /**
     * While a flag is true, its wheel listener copies the wheel's current index into selected or
     * selecteds. The dialogs set it false when they restore an index from the existing label, so
     * the first listener callback keeps the restored index, and the listener then sets the flag
     * back to true so later scrolls update it.
     */
    public Boolean isFirst = false;
    public Boolean isSFirst = false;

    /**
     * Shows a two-wheel dialog over items carrying "name", an optional "foods" child list and a
     * "key". The label format "parent->child" is both parsed to preselect entries and written back
     * on commit, and callObject receives the chosen "key".
     */
    void showType(List<Map<String, Object>> strLists, final TextView textView, final CallbackObject callObject) {
        isFirst = true;
        isSFirst = true;
        View view = activity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
        dialog1 = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog1.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog1.getWindow();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
        TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
        LinearLayout ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
        wvaSecond = (WheelView) view.findViewById(R.id.second_dialog_wv);
        wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);

        tv_title.setText("请选择");
        wvaFirst.setOffset(1);
        // map starts as an empty list, so when no label matches, the second wheel is hidden. It
        // becomes null only when the matched item has no "foods", and then the next step falls
        // back to the first item's children.
        List<Map<String, Object>> map = new ArrayList<>();

        wvaFirst.selected = 0;
        if (!MiscUtil.empty(textView.getText().toString())) {
            String value;
            // For the label "A->B", "A" is matched against the first level and "B" later against
            // the children; a label without "->" is matched whole against the first level.
            if (textView.getText().toString().indexOf("->") > -1) {
                value = textView.getText().toString().split("->")[0];
            } else {
                value = textView.getText().toString();
            }
            for (int i = 0; i < strLists.size(); i++) {
                if (value.equals(strLists.get(i).get("name"))) {
                    isFirst = false;
                    wvaFirst.selected = i;
                    wvaFirst.setSeletion(i);
                    map = (List<Map<String, Object>>) strLists.get(i).get("foods");
                    break;
                }
            }
        }
        wvaFirst.setItems(strLists, "name");
        if (map == null) {
            map = (List<Map<String, Object>>) strLists.get(0).get("foods");
        }
        if (MiscUtil.empty(map)) {
            ll_second.setVisibility(View.GONE);
        } else {
            wvaSecond.setOffset(1);
            // selecteds is reset to 0, so commit uses the first child unless a child matching the
            // label is found.
            wvaSecond.selecteds = 0;
            if (!MiscUtil.empty(textView.getText().toString()) && textView.getText().toString().indexOf("->") > -1) {
                String value = textView.getText().toString().split("->")[1];
                for (int i = 0; i < map.size(); i++) {
                    if (value.equals(map.get(i).get("name"))) {
                        isSFirst = false;
                        wvaSecond.selecteds = i;
                        wvaSecond.setSeletion(i);
                        break;
                    }
                }
            }
            wvaSecond.setItems(map, "name");
            ll_second.setVisibility(View.VISIBLE);
        }
        // When the first wheel settles, it loads the chosen item's "foods" into the second wheel
        // and reselects the child whose name matches the label's second part.
        wvaFirst.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // When isFirst is false, the index restored in showType is kept for this one
                // callback; the flag is set back to true at the end of the listener.
                if (isFirst)
                    wvaFirst.selected = wvaFirst.getSeletedIndex();
                if (strLists.get(wvaFirst.selected).get("foods") != null) {
                    List<Map<String, Object>> map = (List<Map<String, Object>>) strLists.get(wvaFirst.selected).get("foods");
                    wvaSecond.setOffset(1);
                    if (!MiscUtil.empty(textView.getText().toString()) && textView.getText().toString().indexOf("->") > -1) {
                        String value = textView.getText().toString().split("->")[1];
                        for (int i = 0; i < map.size(); i++) {
                            if (value.equals(map.get(i).get("name"))) {
                                wvaSecond.selecteds = i;
                                wvaSecond.setSeletion(i);
                                break;
                            }
                        }
                    }
                    ll_second.setVisibility(View.VISIBLE);
                    wvaSecond.setItems(map, "name");
                } else {
                    // Clearing the second wheel's items and hiding it makes commit take its
                    // single-level branch.
                    wvaSecond.setItems(null, "");
                    ll_second.setVisibility(View.GONE);
                }
                isFirst = true;
            }
        });
        wvaSecond.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Same rule as the first wheel: a restored child index survives only the first
                // callback.
                if (isSFirst)
                    wvaSecond.selecteds = wvaSecond.getSeletedIndex();
                isSFirst = true;

            }
        });
        tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog1.dismiss();
            }
        });
        tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog1.dismiss();
                // If the second wheel has a selected item, the child's "key" is reported and the
                // label becomes "parent->child"; otherwise the first wheel's text and that item's
                // "key" are used.
                if (!TextUtils.isEmpty(wvaSecond.getSeletedItem())) {
                    List<Map<String, Object>> sList = (List<Map<String, Object>>) strLists.get(wvaFirst.selected).get("foods");
                    callObject.onSelected(sList.get(wvaSecond.selecteds).get("key"));
                    textView.setText(String.valueOf(strLists.get(wvaFirst.selected).get("name")) + "->" + sList.get(wvaSecond.selecteds).get("name"));
                } else {
                    textView.setText(wvaFirst.getSeletedItem());
                    // This branch looks up the item by the wheel's live index rather than by the
                    // selected field.
                    callObject.onSelected(strLists.get(wvaFirst.getSeletedIndex()).get("key"));
                }
            }
        });
        //设置布局
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
        // The window is set to full width and content height, with x 0 and y equal to the display
        // height.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog1.onWindowAttributesChanged(wl);
        // Taps outside the dialog do not close it; the cancel and commit buttons dismiss it.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();

    }

    /**
     * Same two-wheel dialog as showType, but it reads the department response's "Name", "children"
     * and "Id" keys, and commit returns early when the list is empty.
     */
    void showDept(final List<Map<String, Object>> strLists, final TextView textView, final CallbackObject callObject) {
        isFirst = true;
        isSFirst = true;
        View view = activity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
        dialog2 = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog2.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog2.getWindow();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
        TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
        LinearLayout ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
        wvaSecond = (WheelView) view.findViewById(R.id.second_dialog_wv);
        wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);

        tv_title.setText("请选择");
        wvaFirst.setOffset(1);
        // Defaults to the first department unless the current label matches one.
        wvaFirst.selected = 0;
        List<Map<String, Object>> map = new ArrayList<>();
        if (!MiscUtil.empty(textView.getText().toString())) {
            String value;
            if (textView.getText().toString().indexOf("->") > -1) {
                value = textView.getText().toString().split("->")[0];
            } else {
                value = textView.getText().toString();
            }
            for (int i = 0; i < strLists.size(); i++) {
                if (value.equals(strLists.get(i).get("Name"))) {
                    wvaFirst.selected = i;
                    isFirst = false;
                    wvaFirst.setSeletion(i);
                    map = (List<Map<String, Object>>) strLists.get(i).get("children");
                    break;
                }
            }
        }
        wvaFirst.setItems(strLists, "");
        // Same fallback as in showType: a matched department with null "children" leads to the
        // first department's children.
        if (map == null) {
            map = (List<Map<String, Object>>) strLists.get(0).get("children");
        }
        if (MiscUtil.empty(map)) {
            ll_second.setVisibility(View.GONE);
        } else {
            wvaSecond.setOffset(1);
            wvaSecond.selecteds = 0;
            if (!MiscUtil.empty(textView.getText().toString()) && textView.getText().toString().indexOf("->") > -1) {
                String value = textView.getText().toString().split("->")[1];
                for (int i = 0; i < map.size(); i++) {
                    if (value.equals(map.get(i).get("Name"))) {
                        isSFirst = false;
                        wvaSecond.selecteds = i;
                        wvaSecond.setSeletion(i);
                        break;
                    }
                }
            }
            wvaSecond.setItems(map, "");
            ll_second.setVisibility(View.VISIBLE);
        }
        wvaFirst.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (isFirst)
                    wvaFirst.selected = wvaFirst.getSeletedIndex();
                // Unlike showType, an empty "children" list also hides the second level here, not
                // only a missing one.
                if (strLists.get(wvaFirst.selected).get("children") != null) {
                    List<Map<String, Object>> map = (List<Map<String, Object>>) strLists.get(wvaFirst.selected).get("children");
                    if (!MiscUtil.empty(map)) {
                        wvaSecond.setOffset(1);
                        if (!MiscUtil.empty(textView.getText().toString()) && textView.getText().toString().indexOf("->") > -1) {
                            String value = textView.getText().toString().split("->")[1];
                            for (int i = 0; i < map.size(); i++) {
                                if (value.equals(map.get(i).get("Name"))) {
                                    wvaSecond.selecteds = i;
                                    wvaSecond.setSeletion(i);
                                    break;
                                }
                            }
                        }
                        ll_second.setVisibility(View.VISIBLE);
                        wvaSecond.setItems(map, "");
                    } else {
                        wvaSecond.setItems(null, "");
                        ll_second.setVisibility(View.GONE);
                    }
                } else {
                    ll_second.setVisibility(View.GONE);
                }
                isFirst = true;
            }
        });
        wvaSecond.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (isSFirst)
                    wvaSecond.selecteds = wvaSecond.getSeletedIndex();
                isSFirst = true;

            }
        });
        tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog2.dismiss();
            }
        });
        tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog2.dismiss();
                // deptList is still empty until the department fetch succeeds; returning here
                // leaves the label and deptId unchanged.
                if (strLists.isEmpty()) {
                    return;
                }
                // Even when the second wheel shows an item, a current parent with null "children"
                // falls back to the parent's label and Id. Picking "全部" reports a null Id, which
                // the onClick callback turns into an empty deptId.
                if (!TextUtils.isEmpty(wvaSecond.getSeletedItem())) {
                    if (strLists.get(wvaFirst.selected).get("children") != null) {
                        List<Map<String, Object>> sList = (List<Map<String, Object>>) strLists.get(wvaFirst.selected).get("children");
                        callObject.onSelected(sList.get(wvaSecond.selecteds).get("Id"));
                        textView.setText(String.valueOf(strLists.get(wvaFirst.selected).get("Name")) + "->" + sList.get(wvaSecond.selecteds).get("Name"));
                    } else {
                        textView.setText(wvaFirst.getSeletedItem());
                        callObject.onSelected(strLists.get(wvaFirst.getSeletedIndex()).get("Id"));
                    }
                } else {
                    textView.setText(wvaFirst.getSeletedItem());
                    callObject.onSelected(strLists.get(wvaFirst.getSeletedIndex()).get("Id"));
                }
            }
        });
        //设置布局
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

    /**
     * 开始日期选择器，只显示到日
     */
    void initDatePicker1() {
        // The start date can range from a fixed earliest day up to now; start_time gets today's
        // date string, which is used as the picker's initial value.
        long beginTimestamp = DateFormatUtils.str2Long("2000-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        start_time = DateFormatUtils.long2Str(endTimestamp, false);
        mDatePicker1 = new CustomDatePicker(activity, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Only the label changes here; start_time keeps its initial value.
                tv_start_time.setText(DateFormatUtils.long2Str(timestamp, false));
            }

            @Override
            public void onTimeCancel(long timestamp) {
                // Cancelling the picker clears the label, so it also serves to remove the start
                // date, and goSearch then leaves out startTime.
                tv_start_time.setText("");
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker1.setCancelable(false);
        // 不显示时和分
        mDatePicker1.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker1.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker1.setCanShowAnim(false);
    }

    /**
     * End-date picker built the same way as the start-date picker, but with a later fixed earliest
     * date; it writes only tv_end_time.
     */
    void initDatePicker2() {
        long beginTimestamp = DateFormatUtils.str2Long("2018-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        // end_time is today's date string and becomes the initial value when mDatePicker2 opens.
        end_time = DateFormatUtils.long2Str(endTimestamp, false);
        mDatePicker2 = new CustomDatePicker(activity, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_end_time.setText(DateFormatUtils.long2Str(timestamp, false));
            }

            @Override
            public void onTimeCancel(long timestamp) {
                // As with the start date, cancelling clears the end date so that goSearch leaves
                // out endTime.
                tv_end_time.setText("");
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker2.setCancelable(false);
        // 不显示时和分
        mDatePicker2.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker2.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker2.setCanShowAnim(false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_delete) {
            // Re-running init restores the labels and ids present in the launch JSON, refetches
            // both lists and rebuilds the date pickers; fields not present in that JSON keep their
            // current text.
            init();
        } else if (i == R.id.tv_start_time) {
            mDatePicker1.show(start_time);
        } else if (i == R.id.tv_end_time) {
            mDatePicker2.show(end_time);
        } else if (i == R.id.tv_search_status) {
            // The status text is placed directly into tv_search_status by MiscUtil.showDialog; no
            // id is kept for it.
            MiscUtil.showDialog(activity,getStatusList(),tv_search_status);
        } else if (i == R.id.tv_search_dept) {
            // The dialog receives deptList as it stands when the view is clicked, so an earlier
            // click can show only what has loaded so far.
            showDept(deptList, tv_search_dept, new CallbackObject() {
                @Override
                public void onSelected(Object str) {
                    // The selected Id is stored as text ("全部", Id null, as none). An unchanged name
                    // in tv_search_dept keeps whatever deptId was restored.
                    deptId = str == null ? "" : String.valueOf(str);
                }
            });
        } else if (i == R.id.tv_search_type) {
            // A new dialog is built on each click with the current typeList. Its callback receives
            // "id/name". For example, "12/Repair" sets formId "12" and the label "Repair", "-1/全部"
            // sets formId "" and the label "全部", and an empty string clears both.
            templateDialog = new WorkTemplateDialog(activity, typeList, new CallbackString() {
                @Override
                public void onSelected(String typeIdName) {
                    if (MiscUtil.empty(typeIdName)) {
                        formId = "";
                        tv_search_type.setText("");
                    } else {
                        // Only the first two parts of the split are used, so a name containing "/"
                        // is cut at its first slash.
                        String[] idName = typeIdName.split("/");
                        formId = idName[0].equals("-1") ? "" : idName[0];
                        tv_search_type.setText(idName[1]);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            templateDialog.show();
        } else if (i == R.id.bt_search) {
            goSearch();
        } else if (i == R.id.tvRightText) {
            // Reset clears the ids, labels and picker start values but does not leave the screen;
            // the caller receives nothing until search is pressed.
            deptId = "";
            formId = "";
            // Clearing these changes the value passed to each picker's show on its next opening.
            start_time = "";
            end_time = "";
            et_search_name.setText("");
            et_search_person.setText("");
            tv_search_status.setText("");
            tv_search_dept.setText("");
            tv_search_type.setText("");
            tv_start_time.setText("");
            tv_end_time.setText("");

        }
    }
}
