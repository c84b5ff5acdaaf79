/*
 * Renders a work-order form as a list in which each map in the static dataFileds list is one
 * field, and its componentName picks which section of item_work_content_edit is shown and how the
 * value is edited. getView binds one row and attaches click, focus and text listeners that write
 * edits back into that same map as defaultValue, so getData returns the form's current answers.
 * The label, cur_pos and four focus flags are adapter-wide state: row listeners set them so the
 * text watchers copy only changes that follow a click or focus. Pictures live in two parallel
 * lists: photoPic fills them, postPicData uploads each file, and putPicValue turns finished
 * uploads into the field value. Choice fields can load their options from the server through the
 * getRemData methods.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.dialog.TipDialog;
import com.sytador.monitor.dialog.UserMultDialog;
import com.sytador.monitor.model.DefaultOptions;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.DataUtil;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.LogUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.PrefsHelper;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.CallbackObject;
import com.sytador.monitor.utils.listener.CallbackTwoString;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.MyListView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
工作的发起和办理
* */
public class WorkContentEditAdapter extends BaseAdapter {
    /**
     * Static, so every adapter instance and every caller of getData share one list, and it
     * outlives any single adapter. Each map is one form field. It needs non-null componentName,
     * defaultLable and options entries, because getView calls toString on them for every row. Most
     * components also read defaultProps and defaultValue the same way.
     */
    public static List<Map<String, Object>> dataFileds = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;

    //拍照图片 适配器
    ChoosePicGridViewNewAdapter picGridViewAdapter;
    /**
     * Files chosen in the picker, in grid order. listPics runs parallel to it: slot i holds the
     * server path returned for file i of listPic, or null while that upload is pending or after it
     * failed. The two lists are kept the same size.
     */
    ArrayList<AlbumFile> listPic = new ArrayList<AlbumFile>();
    List<String> listPics = new ArrayList<String>();
    /**
     * Label of the field last clicked or focused. Row listeners set it together with one of the
     * flags below.
     */
    public String label = "";
    /**
     * Mirrors the focus state of the single-line et_line. While it is false, the et_line watcher
     * ignores text changes.
     */
    public Boolean focus = false;
    /**
     * Mirrors the focus state of the multi-line et_more and gates its watcher the same way.
     */
    public Boolean focusEdit = false;
    /**
     * Mirrors the focus state of the stepper's et_line_num, and is also set true by a click on a
     * stepper row.
     */
    public Boolean focusEditNum = false;
    /**
     * A click on a picker or choice row sets this just before the picker opens. The
     * tv_choose_value watcher then stores the next text change and clears the flag, so one click
     * captures one change. Department, user and picture rows set it false instead, because their
     * value arrives through a callback.
     */
    public Boolean focusChoose = false;

    /**
     * Position of the row last clicked. Every case with a row click listener sets it; Phone
     * attaches none.
     */
    public int cur_pos = 0;//当前焦点行
    /**
     * Created on the first picker result and reused afterwards. It stays open until pendingUploads
     * falls back to zero.
     */
    TipDialog dialog = null;//进度条dialog
    /**
     * Number of uploads started but not yet finished. postPicData raises it before each request
     * and onFinished lowers it.
     */
    int pendingUploads = 0;

    /**
     * The activity is kept for several jobs: inflating rows, reading preferences, opening dialogs,
     * pickers and the preview screen, and serving as the context for network calls.
     */
    public WorkContentEditAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The count follows the shared static list. A change made through any adapter or through
        // getData appears here after notifyDataSetChanged.
        return dataFileds.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the live field map, so changes the caller makes to it reach the stored form.
        return dataFileds.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    /**
     * Builds a fresh row on each call: convertView is not reused, and a new ViewHolder and new
     * listeners are made every time, each capturing this row's pos and its map ch. The switch
     * shows exactly one of the six sections (ll_line, ll_num, ll_more, ll_pic, ll_choose, ll_zc)
     * and hides the rest. An unknown componentName leaves the layout's own visibility. The
     * watchers are attached only after the switch, so the setText calls made while binding do not
     * write back into ch.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup arg) {
        final Map<String, Object> ch = dataFileds.get(pos);
        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied to the row.
        View view = inflater.inflate(R.layout.item_work_content_edit, null);
        final ViewHolder viewHodler = new ViewHolder(view);

        viewHodler.tv_name.setText(ch.get("defaultLable").toString());
        // A JSON round trip of ch, taken before any case writes to ch. String arrays stored as
        // defaultValue come back here as JSON arrays. The department, user, range and checkbox
        // cases read them that way with getJSONArray or parseArray.
        JSONObject we = JSONObject.parseObject(JSON.toJSONString(ch));
        // options must be a JSON string. If it parses to an object, that object must hold a
        // required entry, since its toString is called.
        JSONObject jsonObject = JSONObject.parseObject(ch.get("options").toString());

        // All three required markers start visible for a required field, and each case then hides
        // the ones its section does not use. input, Phone, department and user rows keep
        // tv_red_new. textarea keeps tv_red. Stepper, pickers, choices, pictures and table keep
        // tv_red_new_new. textAlert hides all three.
        if (jsonObject != null && jsonObject.get("required").toString().equals("true")) {
            viewHodler.tv_red.setVisibility(View.VISIBLE);
            viewHodler.tv_red_new.setVisibility(View.VISIBLE);
            viewHodler.tv_red_new_new.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_red.setVisibility(View.GONE);
            viewHodler.tv_red_new.setVisibility(View.GONE);
            viewHodler.tv_red_new_new.setVisibility(View.GONE);
        }

        switch (ch.get("componentName").toString()) {
            // A read-only notice. Its text comes from defaultProps, not defaultValue, and et_more
            // is disabled, so the row offers nothing to edit.
            case "textAlert"://提示
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.tv_red_new_new.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.VISIBLE);
                viewHodler.et_more.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.et_more.setText(ch.get("defaultProps").toString());
                viewHodler.et_more.setTag(ch.get("defaultLable"));
                viewHodler.et_more.setEnabled(false);

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       cur_pos = pos;
                    }
                });

                break;
            // Single-line text. The hint falls back to the placeholder when MiscUtil.empty reports
            // defaultProps empty. A defaultValue equal to that same placeholder is shown as empty
            // text, so a stored placeholder does not appear as an answer.
            case "input"://输入框
                viewHodler.ll_line.setVisibility(View.VISIBLE);
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new_new.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_line.setText(ch.get("defaultLable").toString());
                viewHodler.et_line.setHint(MiscUtil.empty(ch.get("defaultProps").toString()) ? "请输入" : ch.get("defaultProps").toString());
                viewHodler.et_line.setText(ch.get("defaultValue").toString().equals("请输入") ? "" : ch.get("defaultValue").toString());
                viewHodler.et_line.setTag(ch.get("defaultLable").toString());
                viewHodler.et_line.setSelection(viewHodler.et_line.length());
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        // This only makes the field focusable. Typing is saved by the et_line
                        // focus listener and text watcher attached after the switch.
                        viewHodler.et_line.setFocusable(true);
                    }
                });
                break;
            // Numeric stepper, edited by typing in et_line_num or with the plus and minus buttons.
            // An empty defaultProps shows a hint of 0 and an empty defaultValue shows text 0.
            case "stepNumber"://数字步进
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.VISIBLE);
                viewHodler.ll_choose.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_line_num.setText(ch.get("defaultLable").toString());
                viewHodler.et_line_num.setHint(MiscUtil.empty(ch.get("defaultProps").toString()) ? "0" : ch.get("defaultProps").toString());
                viewHodler.et_line_num.setText(MiscUtil.empty(ch.get("defaultValue").toString()) ? "0" : ch.get("defaultValue").toString());
                viewHodler.et_line_num.setTag(ch.get("defaultLable"));

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        // Sets the stepper watcher's flag for this row, so typing after the click
                        // is stored even before focus changes.
                        focusEditNum = true;
                    }
                });

                break;
            // Multi-line text in et_more, with its title in tv_name. The value is written by the
            // et_more watcher only while focusEdit is true.
            case "textarea"://多行文本
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.tv_red_new_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.VISIBLE);
                viewHodler.tv_name.setVisibility(View.VISIBLE);
                viewHodler.et_more.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.et_more.setEnabled(true);
                viewHodler.et_more.setText(ch.get("defaultValue").toString());
                // The cursor moves to the end of the value.
                viewHodler.et_more.setSelection(viewHodler.et_more.length());
                viewHodler.et_more.setHint(ch.get("defaultProps").toString());
                viewHodler.et_more.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        viewHodler.et_more.setFocusable(true);
                    }
                });
                break;
            // Picture field. The grid adapter is created once and then shared by every uploadImg
            // row and every later binding, so all picture rows show the same listPic selection.
            // Its two listeners capture the pos and ch of the row that was bound first.
            case "uploadImg"://上传图片
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.VISIBLE);
                viewHodler.ll_pic.setVisibility(View.VISIBLE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                setMyGridView(viewHodler.mgv_pic);
                if (picGridViewAdapter == null) {
                    picGridViewAdapter = new ChoosePicGridViewNewAdapter(activity);

                    picGridViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            // Tapping the slot at index listPic.size() (one past the last
                            // picture), or any slot when nothing is chosen, opens the picker; any
                            // other tap previews. Example: with three pictures, position 3 opens
                            // the picker and position 1 opens the preview at the second picture.
                            if (listPic.size() == 0 || listPic.size() == position) {//new 图片
                                photoPic(pos, ch);
                            } else {// 显示图片
                                // The preview gets the local file list, the start index under the
                                // key postion, a local flag and a business name.
                                Bundle pBundle = new Bundle();
                                pBundle.putParcelableArrayList("picList", listPic);
                                pBundle.putInt("postion", position);
                                pBundle.putBoolean("local", true);
                                pBundle.putString("bussName", "工单内容");
                                MiscUtil.openActivity(activity, PicPreviewActivity.class, pBundle);
                            }
                        }
                    });
                    picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {

                        @Override
                        public void onItemDelClick(int position, View view) {
                            // Rebuilding defaultValue right after the removal keeps the stored
                            // list in step with the grid. delPic itself asks the server to delete
                            // the removed file.
                            delPic(position);
                            putPicValue(pos, ch);
                        }
                    });
                }
                viewHodler.mgv_pic.setAdapter(picGridViewAdapter);

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        // Pictures are stored by putPicValue, not through the tv_choose_value
                        // watcher, so that watcher's flag is cleared.
                        focusChoose = false;
                    }
                });
                break;
            // Department multi-choice. defaultValue holds department ids; their names are looked
            // up in DataUtil.deptLists by the Id key and joined with commas for display. The field
            // is preset to the logged-in user's department ids and name from PrefsHelper in three
            // cases: defaultValue is empty, deptLists is null, or no id matches.
            case "DeptName"://部门
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new_new.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                PrefsHelper prefs = new PrefsHelper(activity);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(ch.get("defaultProps").toString());
                viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));

                if (!MiscUtil.empty(we.getString("defaultValue"))) {
                    String titles = "";
                    // Any exception while reading the ids or looking up names is swallowed,
                    // leaving the value text unset.
                    try {
                        List<String> defaultValues = JSONArray.parseArray(we.getJSONArray("defaultValue").toJSONString(), String.class);
                        if (defaultValues != null) {
                            if (DataUtil.deptLists != null) {
                                for (Map<String, Object> map : DataUtil.deptLists) {
                                    // Example: defaultValue ["3","7"], with both ids found as
                                    // names A and B, builds ",A,B"; substring(1) drops the leading
                                    // comma to show "A,B".
                                    if (defaultValues.contains(map.get("Id").toString()))
                                        titles += "," + map.get("Name");
                                }
                            }
                            //默认给选中当前登录人所在部门
                            if (titles.equals("")) {
                                // The department id string is split on commas into an array, the
                                // same shape the picker callback stores. dataFileds.get(pos) is ch
                                // itself, so this writes into the bound map.
                                String[] userId = prefs.getDeptId().toString().split(",");
                                dataFileds.get(pos).put("defaultValue", userId);
                                viewHodler.tv_choose_value.setText(prefs.getDeptName());
                            } else
                                viewHodler.tv_choose_value.setText(titles.substring(1));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    String[] userId = prefs.getDeptId().toString().split(",");
                    dataFileds.get(pos).put("defaultValue", userId);
                    viewHodler.tv_choose_value.setText(prefs.getDeptName());
                }

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = false;

                        // The preselected ids come from a fresh JSON copy of the current ch, so
                        // values written while the row was bound are seen.
                        List<String> ids = JSONArray.parseArray(JSONObject.parseObject(JSON.toJSONString(ch)).getJSONArray("defaultValue").toJSONString(), String.class);
                        // The names shown now are passed along with the ids, so the dialog can
                        // preselect both. Both are read at click time, not at bind time.
                        List<String> names = MiscUtil.strToList(viewHodler.tv_choose_value.getText().toString(), ",");
                        // The department list is fetched on every click, with Id as the value key
                        // and Name as the label key.
                        getRemDataMores("Id", "Name", "/User/AllCate?key=department", ids, names, viewHodler.tv_choose_value, new CallbackObject() {
                            @Override
                            public void onSelected(Object str) {
                                String[] strs = str.toString().split(",");
                                // The comma-joined ids from the callback are stored as a string
                                // array. focusChoose was cleared above, so the tv_choose_value
                                // watcher does not replace this array with display names.
                                ch.put("defaultValue", strs);
                                dataFileds.set(pos, ch);
                            }
                        });
                    }
                });
                break;
            // User multi-choice, following the department pattern but matching on the ID key of
            // DataUtil.userLists. It defaults to the logged-in user's id and real name.
            case "userName"://人员
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new_new.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                PrefsHelper prefsHelper = new PrefsHelper(activity);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(ch.get("defaultProps").toString());
                viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));
                if (!MiscUtil.empty(we.getString("defaultValue"))) {
                    String titles = "";
                    try {
                        List<String> defaultValues = JSONArray.parseArray(we.getJSONArray("defaultValue").toJSONString(), String.class);
                        if (defaultValues != null) {
                            if (DataUtil.userLists != null) {
                                for (Map<String, Object> map : DataUtil.userLists) {
                                    if (defaultValues.contains(map.get("ID").toString()))
                                        titles += "," + map.get("Name");
                                }
                            }
                            //默认给选中当前登录人
                            if (titles.equals("")) {
                                String[] userId = prefsHelper.getUserId().toString().split(",");
                                dataFileds.get(pos).put("defaultValue", userId);
                                viewHodler.tv_choose_value.setText(prefsHelper.getUserRealName());
                            } else
                                viewHodler.tv_choose_value.setText(titles.substring(1));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    String[] userId = prefsHelper.getUserId().toString().split(",");
                    dataFileds.get(pos).put("defaultValue", userId);
                    viewHodler.tv_choose_value.setText(prefsHelper.getUserRealName());
                }

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = false;

                        // Ids come from a fresh JSON copy of ch, so a value stored while binding
                        // or by an earlier selection is preselected.
                        List<String> defaultValues = JSONArray.parseArray(JSONObject.parseObject(JSON.toJSONString(ch)).getJSONArray("defaultValue").toJSONString(), String.class);
                        List<UserChoose> chooseList = new ArrayList<>();

                        // If DataUtil.userLists is null, nothing is preselected. Each "ID" must
                        // parse as an int for UserChoose.
                        if (DataUtil.userLists != null)
                        for (Map<String, Object> map : DataUtil.userLists) {
                            if (defaultValues.contains(map.get("ID").toString())) {
                                UserChoose choose = new UserChoose();
                                choose.setID(Integer.parseInt(map.get("ID").toString()));
                                choose.setName(map.get("Name").toString());
                                chooseList.add(choose);
                            }
                        }
                        // No request is made here; the dialog receives the already matched
                        // UserChoose list as its preselection.
                        UserMultDialog userMultDialog = new UserMultDialog(activity, chooseList, new CallbackTwoString() {
                            @Override
                            public void onSelected(String ids, String names) {
                                // An empty ids string is ignored, so this dialog can replace a
                                // selection but not clear it. The shown names change only when ids
                                // are stored.
                                if (!MiscUtil.empty(ids)) {
                                    String[] strs = ids.toString().split(",");
                                    ch.put("defaultValue", strs);
                                    dataFileds.set(pos, ch);
                                    viewHodler.tv_choose_value.setText(names);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        userMultDialog.show();

                    }
                });
                break;
            // Phone number read from the preferences on every bind. It overwrites both
            // defaultProps and defaultValue in ch. The field is disabled and gets no row click
            // listener, so it cannot be changed from this row.
            case "Phone"://手机号码
                viewHodler.ll_line.setVisibility(View.VISIBLE);
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new_new.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_line.setText(ch.get("defaultLable").toString());
                viewHodler.et_line.setHint(MiscUtil.empty(ch.get("defaultProps").toString()) ? "请输入" : ch.get("defaultProps").toString());

                PrefsHelper pref = new PrefsHelper(activity);
                viewHodler.et_line.setText(pref.getPhone());
                ch.put("defaultProps", pref.getPhone());
                ch.put("defaultValue", pref.getPhone());
                viewHodler.et_line.setTag(ch.get("defaultLable"));
                viewHodler.et_line.setSelection(viewHodler.et_line.length());

                viewHodler.et_line.setEnabled(false);
                break;
            // Time picker. The picker writes into tv_choose_value. Because focusChoose is set, the
            // watcher stores the resulting text object as defaultValue.
            case "timePicker"://时间
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(ch.get("defaultProps").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For this row the tag is set only at click time. It must equal
                        // defaultLable, or the watcher ignores the change.
                        viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));
                        //设置当前焦点行
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        MiscUtil.showTimerPicker(activity, viewHodler.tv_choose_value);
                        // Here the flag is set after the picker is shown; the date, date-time and
                        // range rows set it before.
                        focusChoose = true;
                    }
                });
                break;
            // Date picker. It follows the time row, but the tag is already set at bind time.
            case "datePicker"://日期
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(ch.get("defaultProps").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = true;
                        MiscUtil.showDatePicker(activity, viewHodler.tv_choose_value);
                    }
                });
                break;
            // Date-time picker. showDateTimeDialog gets an extra empty string argument here, while
            // daterange uses the two-argument form.
            case "dateTimePicker"://日期时间
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(MiscUtil.empty(ch.get("defaultProps").toString()) ? "请输入" : ch.get("defaultProps").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = true;
                        MiscUtil.showDateTimeDialog(activity, "", viewHodler.tv_choose_value);
                    }
                });
                break;
            // Date range, stored as a string array of start and end. The display joins the
            // elements with ~ and the watcher splits the text on ~, so the two forms round-trip:
            // ["a","b"] shows as "a~b" and is stored back as ["a","b"].
            case "daterange"://日期范围
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(MiscUtil.empty(ch.get("defaultProps").toString()) ? "请输入" : ch.get("defaultProps").toString());
                viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = true;
                        MiscUtil.showDateTimeDialog(activity, viewHodler.tv_choose_value);
                    }
                });
                // Nothing is shown unless defaultValue is non-empty. Any parse exception is
                // ignored and leaves the text unset.
                if(!MiscUtil.empty(we.getString("defaultValue"))){
                try{
                    String titles="";
                    List<String> defaultValues = JSONArray.parseArray(we.getJSONArray("defaultValue").toJSONString(),String.class);
                    if (defaultValues != null){
                        for (String str:defaultValues
                             ) {
                            titles=titles+"~"+str;
                        }
                        // Each element was prefixed with ~ and substring(1) removes only the first
                        // one. An empty array leaves titles empty, so substring(1) throws; the
                        // catch absorbs it and the text stays unset.
                        viewHodler.tv_choose_value.setText(titles.substring(1));
                    }
                }catch (Exception e){
                }
            }
                break;
            // Date-time range with an hour-level picker. It is stored and shown like daterange,
            // but the tag is set at click time as in timePicker.
            case "datetimerange"://日期时间范围
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(MiscUtil.empty(ch.get("defaultProps").toString()) ? "请输入" : ch.get("defaultProps").toString());
                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = true;
                        MiscUtil.showDateTimeHourDialog(activity, viewHodler.tv_choose_value);
                    }
                });
                if(!MiscUtil.empty(we.getString("defaultValue"))){
                try{
                    String titles="";
                    List<String> defaultValues = JSONArray.parseArray(we.getJSONArray("defaultValue").toJSONString(),String.class);
                    if (defaultValues != null){
                        for (String str:defaultValues
                        ) {
                            titles=titles+"~"+str;
                        }
                        viewHodler.tv_choose_value.setText(titles.substring(1));
                    }
                }catch (Exception e){
                }
            }
                break;
            // Single choice. When configType is dynamic, options are loaded from defaultUrl using
            // dynamicValue and dynamicLabel as the value and label keys. Otherwise the labels of
            // defaultOptions are listed and the watcher stores the chosen text.
            case "radioGroup"://单选框
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(ch.get("defaultProps").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = true;

                        //新增动态组件
                        viewHodler.tv_choose_value.setFocusable(true);
                        if (ch.get("configType") != null && ch.get("configType").equals("dynamic")) {
                            getRemData(ch.get("dynamicValue").toString().toString(), ch.get("dynamicLabel").toString(), ch.get("defaultUrl").toString(), viewHodler.tv_choose_value, new CallbackObject() {
                                @Override
                                public void onSelected(Object str) {
                                    // The callback stores the value string. focusChoose is also
                                    // set, so the watcher stores the shown text when it changes;
                                    // whichever write comes last stays in ch.
                                    ch.put("defaultValue", str.toString());
                                }
                            });
                        } else {
                            // defaultOptions must be a JSON array string of option objects. Only
                            // their labels are offered, so the stored answer is the label text.
                            List<DefaultOptions> list = JSONArray.parseArray(ch.get("defaultOptions").toString(), DefaultOptions.class);
                            List<String> lists = new ArrayList<>();
                            for (DefaultOptions d : list
                            ) {
                                lists.add(d.getLabel());
                            }

                            MiscUtil.showDialog(activity, lists, viewHodler.tv_choose_value);
                        }
                    }
                });
                break;
            // Multiple choice, stored as a string array. The text shows the comma-joined array; if
            // parsing throws, the catch shows the raw defaultValue text instead. Example:
            // ["x","y"] builds ",x,y" and shows "x,y".
            case "checkboxGroup"://多选框
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(ch.get("defaultProps").toString());
                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                if (!MiscUtil.empty(we.getString("defaultValue"))) {
                    String titles;
                    try {
                        titles = "";
                        List<String> defaultValues = JSONArray.parseArray(we.get("defaultValue").toString(), String.class);
                        LogUtil.i(ch.get("defaultValue").toString());
                        for (String str : defaultValues
                        ) {
                            titles += "," + str;
                        }
                    } catch (Exception e) {
                        titles = "," + ch.get("defaultValue").toString();
                    }
                    viewHodler.tv_choose_value.setText(titles.substring(1));
                }
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = true;

                        if (ch.get("configType") != null && ch.get("configType").equals("dynamic")) {
                            // The current selection is recovered by splitting the shown text on
                            // commas, not by reading ch.
                            List<String> defaultList = MiscUtil.strToList(viewHodler.tv_choose_value.getText().toString(), ",");

                            getRemDataMore(ch.get("dynamicValue").toString().toString(), ch.get("dynamicLabel").toString(), ch.get("defaultUrl").toString(), defaultList, viewHodler.tv_choose_value, new CallbackObject() {
                                @Override
                                public void onSelected(Object str) {
                                    // The callback's comma-joined result is stored as an array.
                                    // Because the watcher's flag is set, a change in the shown
                                    // text is also split on commas and stored.
                                    String[] strs = str.toString().split(",");
                                    ch.put("defaultValue", strs);
                                }
                            });
                        } else {
                            List<DefaultOptions> list = JSONArray.parseArray(ch.get("defaultOptions").toString(), DefaultOptions.class);
                            List<String> lists = new ArrayList<>();
                            for (DefaultOptions d : list
                            ) {
                                lists.add(d.getLabel());
                            }
                            List<String> defaultList = MiscUtil.strToList(viewHodler.tv_choose_value.getText().toString(), ",");

                            MiscUtil.showMultDialog(activity, lists, defaultList, viewHodler.tv_choose_value);
                        }
                    }
                });
                break;
            // Drop-down. It has the same two option sources and the same storage as radioGroup.
            case "select"://下拉框
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.GONE);

                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setHint(ch.get("defaultProps").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHodler.tv_choose_value.setTag(ch.get("defaultLable"));
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();

                        //新增动态组件
                        viewHodler.tv_choose_value.setFocusable(true);
                        focusChoose = true;

                        if (ch.get("configType") != null && ch.get("configType").equals("dynamic")) {
                            getRemData(ch.get("dynamicValue").toString().toString(), ch.get("dynamicLabel").toString(), ch.get("defaultUrl").toString(), viewHodler.tv_choose_value, new CallbackObject() {
                                @Override
                                public void onSelected(Object str) {
                                    ch.put("defaultValue", str.toString());
                                }
                            });
                        } else {
                            List<DefaultOptions> list = JSONArray.parseArray(ch.get("defaultOptions").toString(), DefaultOptions.class);
                            List<String> lists = new ArrayList<>();
                            for (DefaultOptions d : list
                            ) {
                                lists.add(d.getLabel());
                            }
                            MiscUtil.showDialog(activity, lists, viewHodler.tv_choose_value);
                        }
                    }
                });
                break;
            // Nested table. A new WorkContentAskAdapter is built on every bind from tableList in
            // ch, which must be a JSON array string of row objects. Both of its listeners copy the
            // nested data back into tableList and call notifyDataSetChanged. That rebinds every
            // row, so this nested adapter is rebuilt from the updated tableList.
            case "table"://表格
                viewHodler.tv_red.setVisibility(View.GONE);
                viewHodler.tv_red_new.setVisibility(View.GONE);
                viewHodler.ll_line.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.GONE);
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.ll_num.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.VISIBLE);
                WorkContentAskAdapter contentAskAdapter = new WorkContentAskAdapter(activity, 1, ch);
                viewHodler.myListView.setAdapter(contentAskAdapter);

                contentAskAdapter.setOnClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position, View view) {
                        ch.put("tableList", contentAskAdapter.getData());
                        dataFileds.set(pos, ch);
                        WorkContentEditAdapter.this.notifyDataSetChanged();
                    }
                });
                contentAskAdapter.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position, View view) {
                        ch.put("tableList", contentAskAdapter.getData());
                        dataFileds.set(pos, ch);
                        WorkContentEditAdapter.this.notifyDataSetChanged();
                    }
                });

                List<JSONObject> jsonObjects = JSONArray.parseArray(ch.get("tableList").toString(), JSONObject.class);
                contentAskAdapter.setData(jsonObjects);

                viewHodler.ll_list.setTag(ch.get("defaultLable"));
                viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_pos = pos;
                        label = ch.get("defaultLable").toString();
                        focusChoose = true;
                    }
                });
                break;
        }

        // Each of the three focus listeners copies its field's tag, the row label, into label and
        // its focus state into the matching flag. Losing focus clears the flag, which stops that
        // field's watcher from storing changes.
        viewHodler.et_line_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                label = viewHodler.et_line_num.getTag().toString();
                focusEditNum = hasFocus;
            }
        });
        viewHodler.et_more.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                label = viewHodler.et_more.getTag().toString();
                focusEdit = hasFocus;
            }
        });
        viewHodler.et_line.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                label = viewHodler.et_line.getTag().toString();
                focus = hasFocus;
            }
        });
        viewHodler.et_line.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The shared flag may have been set by another row's field, so the view's tag must
                // also equal this row's label before ch is written.
                if (focus) {
                    Map<String, Object> map = ch;
                    if (viewHodler.et_line.getTag().equals(map.get("defaultLable").toString())) {
                        // The Editable itself is stored, not a String copy, so ch keeps reflecting
                        // later edits made in this view.
                        map.put("defaultValue", viewHodler.et_line.getText());
                        dataFileds.set(pos, map);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewHodler.tv_choose_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts on the first text change after a choice row was clicked, then clears the
                // flag.
                if (focusChoose) {
                    Map<String, Object> mapt = ch;
                    if (viewHodler.tv_choose_value.getTag().equals(mapt.get("defaultLable").toString())) {
                        // The stored shape depends on the component. checkboxGroup splits the text
                        // on commas and the two range types split on ~, each into a string array.
                        // Every other choice stores the text object of tv_choose_value. Example:
                        // checkbox text "x,y" becomes ["x","y"].
                        if (ch.get("componentName").toString().equals("checkboxGroup")) {
                            LogUtil.i("componentName:" + s.toString());
                            String[] strs = s.toString().split(",");
                            mapt.put("defaultValue", strs);
                        } else if (ch.get("componentName").toString().equals("datetimerange")) {
                            String[] strs = s.toString().split("~");
                            mapt.put("defaultValue", strs);
                        } else if (ch.get("componentName").toString().equals("daterange")) {
                            String[] strs = s.toString().split("~");
                            mapt.put("defaultValue", strs);
                        } else
                            mapt.put("defaultValue", viewHodler.tv_choose_value.getText());
                        dataFileds.set(pos, mapt);
                    }
                    // Cleared even when the tag did not match, so only the first change after a
                    // click is considered.
                    focusChoose = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewHodler.et_more.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same guard as et_line, but checked after the change. The Editable is stored
                // here too.
                if (focusEdit) {
                    Map<String, Object> map = ch;
                    if (viewHodler.et_more.getTag().equals(map.get("defaultLable").toString())) {
                        map.put("defaultValue", viewHodler.et_more.getText());
                        dataFileds.set(pos, map);
                    }
                }
            }
        });

        viewHodler.et_line_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed stepper values are stored as the Editable; the plus and minus buttons
                // store a String instead.
                if (focusEditNum) {
                    Map<String, Object> map = ch;
                    if (viewHodler.et_line_num.getTag().equals(map.get("defaultLable").toString())) {
                        map.put("defaultValue", viewHodler.et_line_num.getText());
                        dataFileds.set(pos, map);
                    }
                }
            }
        });

        viewHodler.tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHodler.et_line_num.getTag().equals(ch.get("defaultLable").toString())) {
                    // Adds 0.5 in float math, so "2" becomes "2.5" and "0" becomes "0.5". An empty
                    // field counts as 0; other text must be something Float.parseFloat accepts.
                    viewHodler.et_line_num.setText(String.valueOf(numOf(viewHodler.et_line_num) + 0.5f));
                }
                // Written after every plus click as a String, even when the tag check failed and
                // the text is unchanged.
                ch.put("defaultValue", viewHodler.et_line_num.getText().toString());
                dataFileds.set(pos, ch);
            }
        });
        viewHodler.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHodler.et_line_num.getTag().equals(ch.get("defaultLable").toString())) {
                    // Zero is the floor for minus: at 0 nothing changes and nothing is stored.
                    if (numOf(viewHodler.et_line_num) == 0.0) return;
                    viewHodler.et_line_num.setText(String.valueOf(numOf(viewHodler.et_line_num) - 0.5f));
                    // A result of exactly zero is shown as "0" rather than "0.0". For example
                    // "0.5" goes to 0.0 and is displayed as "0", while "2" goes to "1.5".
                    if (Float.parseFloat(viewHodler.et_line_num.getText().toString()) == 0.0)
                        viewHodler.et_line_num.setText("0");
                }
                ch.put("defaultValue", viewHodler.et_line_num.getText().toString());
                dataFileds.set(pos, ch);
            }
        });

        return view;
    }

    /**
     * Returns the shared static list itself, not a copy, so the caller sees and can change the
     * stored form.
     */
    public List<Map<String, Object>> getData() {
        return dataFileds;
    }

    /**
     * Reads the field as a float. Empty text, as judged by MiscUtil.empty, counts as 0. Any other
     * text goes to Float.parseFloat, which throws NumberFormatException if it is not numeric.
     */
    private float numOf(EditText et) {
        String text = et.getText().toString();
        return MiscUtil.empty(text) ? 0f : Float.parseFloat(text);
    }

    /**
     * Builds the picture field's value as a list of name/url maps from the server paths received
     * so far. Null slots, meaning pending or failed uploads, are skipped, so listPics [p1, null,
     * p3] stores two entries. mo is then put back at pos.
     */
    private void putPicValue(int pos, Map<String, Object> mo) {
        List<Map<String, String>> maps = new ArrayList<>();
        for (String path : listPics) {
            if (path == null) continue;
            Map<String, String> mapp = new HashMap<>();
            mapp.put("name", MiscUtil.getFileNames(path));
            mapp.put("url", path);
            maps.add(mapp);
        }
        mo.put("defaultValue", maps);
        dataFileds.set(pos, mo);
    }

    /**
     * Replaces the shared list's contents with the given maps and rebinds every row. addAll copies
     * the references, so the maps themselves are shared with the caller.
     */
    public void setDataFileds(List<Map<String, Object>> data) {
        dataFileds.clear();
        dataFileds.addAll(data);
        notifyDataSetChanged();
    }


    /********-------------------图片处理----------------------------*/
    //删除图片文件  postion 删除的坐标
    public void delPic(int postion) {
        // Rebuilds both parallel lists without index postion, keeping them aligned: deleting index
        // 1 of [a,b,c] leaves [a,c] in both. The removed file is deleted on the server only if its
        // upload had finished, that is, if its listPics slot is non-null. The loop indexes
        // listPics by the positions of listPic.
        ArrayList<AlbumFile> image = new ArrayList<AlbumFile>();
        ArrayList<String> images = new ArrayList<String>();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(listPics.get(i));
            } else if (listPics.get(postion) != null)
                delPicData(listPics.get(postion));
        }
        listPic.clear();
        listPic.addAll(image);
        listPics.clear();
        listPics.addAll(images);
        // picGridViewAdapter exists here, because the delete listener that calls this is
        // registered on it.
        picGridViewAdapter.setData(listPic); // 重新设置图片数据
    }

    //调用相册和相机  mo 当前组件
    public void photoPic(final int pos, final Map<String, Object> mo) {
        // Opens the Album multi-choice picker with the camera on, three columns and at most six
        // pictures. Passing listPic as the checked list shows the current selection ticked, so the
        // result is the whole new selection.
        Album.image(activity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6) // 最多共选六张图片（含已选择的）。
                .checkedList(listPic) // 保存已经选过的图片数据。
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The picker result replaces the whole selection. listPics is reset to one
                        // empty slot per file because every file in the result is uploaded again below.
                        listPic = result;// 赋值给listpic
                        listPics.clear();
                        for (int i = 0; i < result.size(); i++) listPics.add(null);

                        // A single dialog is shown for the whole batch; the onFinished of the last
                        // upload closes it.
                        if (dialog == null) dialog = new TipDialog(activity);
                        dialog.show();

                        picGridViewAdapter.setData(listPic); // 重新设置图片数据
                        // One upload request is sent per file. Each response fills the slot of its
                        // own file in listPics, whatever order the responses arrive in.
                        for (AlbumFile albumFile : result)
                            postPicData(albumFile.getPath(), pos, mo);// 调用上传至服务器
                    }
                })
                .start();
    }

    // 动态地设置gridview适配器
    void setMyGridView(MyGridView myGridView) {
        // 得到布局的参数
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // 计算出一个适合当前手机的尺寸
        int gridviewWidth = (int) (243 * density);
        // Sizes are in dp scaled by the display density. At density 2.0 the grid is 486 px wide
        // and each column 156 px; three 78 dp columns take 234 of the 243 dp.
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // These are LinearLayout parameters, which take effect only when the grid's parent is a
        // LinearLayout.
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3); // 固定三列
    }

    /**------网络--------*/
    //上传图片到服务器
    void postPicData(String path, final int pos, final Map<String, Object> mo) {
        final File file = new File(path);
        // Raised before the request is sent, so the batch count includes this upload from the
        // start.
        pendingUploads++;
        Map<String, File> params = new HashMap<>();
        params.put("file", file);

        // Sends the file as the multipart field file with no other form values. The reply is read
        // as JSON with success and data entries.
        Xutils.getInstance().upLoadFiles(activity, "/WF_WorkFlow/UploadFile", null, params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    // The reply is matched to its slot by comparing File objects built from paths.
                    // If a later picker result has replaced the selection and the file is gone, no
                    // slot is filled. If success is not true, the slot stays null and the value is
                    // not rebuilt.
                    if ("true".equals(success)) {
                        for (int i = 0; i < listPic.size(); i++)
                            if (file.equals(new File(listPic.get(i).getPath()))) listPics.set(i, jsonObject.getString("data"));
                        // The whole field value is rebuilt after each successful upload, so the
                        // stored list grows as uploads finish.
                        putPicValue(pos, mo);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String result) {
                // A failed upload only shows the failure text. Its slot stays null, so putPicValue
                // leaves it out.
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
                // Runs when any single upload finishes, whether it succeeded or failed. The
                // dialog closes once every pending upload has finished.
                if (--pendingUploads == 0) dialog.dismiss();
            }
        });
    }

    //删除服务器上的图片
    void delPicData(String path) {

        // Asks the server to remove a file by the path it returned on upload. Success needs no
        // handling, and a failure only shows a tip.
        Map<String, String> params = new HashMap<>();
        params.put("FilePath", path);
        Xutils.getInstance().get(activity, "/WF_WorkFlow/RemoveFile", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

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

    //获取远程数据
    void getRemData(final String id, final String name, final String url, final TextView textView, final CallbackObject callback) {
        // Fetches choice options from url with no parameters, after showing a loading indicator.
        // When success is true, it opens a single-choice dialog over the data list, using id as
        // the value key and name as the label key, and passes callback on. A failed request or an
        // unparsable reply opens no dialog.
        Map<String, String> params = new HashMap<>();

        LoadingUtil.creatDefault(activity).show();

        Xutils.getInstance().get(activity, url, params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        // data must be a JSON array of objects. Any other shape makes the
                        // unchecked cast or the dialog fail inside the try, and the failure is
                        // swallowed.
                        List<Map<String, Object>> strLists = (List<Map<String, Object>>) JSON.parse(jsonObject.get("data").toString());
                        MiscUtil.showDialogMap(activity, id, name, strLists, textView, callback);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取远程多选数据
    void getRemDataMore(final String id, final String name, final String url, final List<String> defLists, final TextView textView, final CallbackObject callback) {
        // Multi-choice version of getRemData. defLists holds the values to preselect and is passed
        // straight to the dialog.
        Map<String, String> params = new HashMap<>();
        LoadingUtil.creatDefault(activity).show();
        Xutils.getInstance().get(activity, url, params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        List<Map<String, Object>> strLists = (List<Map<String, Object>>) JSON.parse(jsonObject.get("data").toString());
                        MiscUtil.showMultDialogMap(activity, id, name, strLists, defLists, textView, callback);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取远程多选数据
    void getRemDataMores(final String id, final String name, final String url, final List<String> defIds, final List<String> defNames, final TextView textView, final CallbackObject callback) {
        // Like getRemDataMore, but passes the preselected ids and names separately; the department
        // row uses it.
        Map<String, String> params = new HashMap<>();
        LoadingUtil.creatDefault(activity).show();
        Xutils.getInstance().get(activity, url, params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        List<Map<String, Object>> strLists = (List<Map<String, Object>>) JSON.parse(jsonObject.get("data").toString());
                        MiscUtil.showMultDialogMap(activity, id, name, strLists, defIds, defNames, textView, callback);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Holds the views of one inflated row. A new holder is built in every getView call and lives
     * as long as that row's listeners.
     */
    class ViewHolder {
        TextView tv_name, tv_line, tv_line_num, tv_jian, tv_jia, tv_red, tv_red_new, tv_red_new_new, tv_red_new_num, tv_choose_name, tv_choose_value;
        EditText et_line, et_more, et_line_num;
        MyGridView mgv_pic;
        LinearLayout ll_line, ll_choose, ll_num, ll_pic, ll_more, ll_list, ll_zc;

        MyListView myListView;

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_line = (TextView) v.findViewById(R.id.tv_line);
            et_line = (EditText) v.findViewById(R.id.et_line);
            et_more = (EditText) v.findViewById(R.id.et_more);
            et_line_num = (EditText) v.findViewById(R.id.et_line_num);
            mgv_pic = (MyGridView) v.findViewById(R.id.mgv_pic);
            ll_line = (LinearLayout) v.findViewById(R.id.ll_line);
            tv_red = (TextView) v.findViewById(R.id.tv_red);
            tv_red_new = (TextView) v.findViewById(R.id.tv_red_new);
            tv_red_new_new = (TextView) v.findViewById(R.id.tv_red_new_new);
            tv_red_new_num = (TextView) v.findViewById(R.id.tv_red_new_num);
            tv_line_num = (TextView) v.findViewById(R.id.tv_line_num);
            tv_jian = (TextView) v.findViewById(R.id.tv_jian);
            tv_jia = (TextView) v.findViewById(R.id.tv_jia);
            ll_more = (LinearLayout) v.findViewById(R.id.ll_more);
            ll_num = (LinearLayout) v.findViewById(R.id.ll_num);
            ll_pic = (LinearLayout) v.findViewById(R.id.ll_pic);
            ll_zc = (LinearLayout) v.findViewById(R.id.ll_zc);
            ll_choose = (LinearLayout) v.findViewById(R.id.ll_choose);
            ll_list = (LinearLayout) v.findViewById(R.id.ll_list);
            tv_choose_name = (TextView) v.findViewById(R.id.tv_choose_name);
            tv_choose_value = (TextView) v.findViewById(R.id.tv_choose_value);

            // The nested list of the table section, filled by WorkContentAskAdapter in the table
            // case.
            myListView = (MyListView) v.findViewById(R.id.myList);
        }
    }
}
