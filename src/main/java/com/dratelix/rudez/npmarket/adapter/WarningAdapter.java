/*
 * Binds alarm push records, given as JSON objects that each hold a nested "alarmRecord", into list
 * rows showing device, push level, description, time and a read badge. It also shows a handling
 * status with either an action button or a fixed note. updateState loads three comma-separated id
 * lists from preferences, and convert consults them so that actions taken on this device override
 * what the server reports. The adapter keeps its own copy of the rows in data, which the date
 * header reads, so setDatas or addDatas must mirror every list given to the base adapter. Clicks
 * go to one OnClickItemTypeListener with a code: 0 for the row, 1 for "接收处理" and 2 for "知晓".
 */
package com.dratelix.rudez.npmarket.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;

import java.util.ArrayList;
import java.util.List;

public class WarningAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Activity activity;
    /**
     * Separate from the base adapter's list; convert reads the previous row from here, so it must
     * hold the same rows in the same order as those displayed.
     */
    List<JSONObject> data = new ArrayList<>();
    /**
     * Ids the user has already opened, loaded from the "alarmIds" preference; a listed id hides
     * the new-message badge even when readStatus is not true.
     */
    public List<String> ids = new ArrayList<>();
    /**
     * Ids from the "alarmIdR" preference; setState shows "已知晓" for these unless the id is also in
     * alarmIdH, which is checked first.
     */
    public List<String> alarmIdR = new ArrayList<>();
    /**
     * Ids from the "alarmIdH" preference; setState shows "已接收" for these and turns a
     * still-receiving alarm into "处理中".
     */
    public List<String> alarmIdH = new ArrayList<>();
    OnClickItemTypeListener onItemClickListener;
    public WarningAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        // Loads the stored id lists right away so the first bind already reflects actions taken on
        // this device.
        updateState();

    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        JSONObject jsonObject = item.getJSONObject("alarmRecord");
        // Rows without a nested alarmRecord are left unbound.
        if (jsonObject != null) {
            helper.setText(R.id.tv_title, jsonObject.getString("deviceName"));
            getState(activity, (TextView) helper.getView(R.id.tv_level), item.getString("pushCondition"));
            helper.setText(R.id.tv_content, jsonObject.getString("alarmDesc"));
            helper.setText(R.id.tv_time, MiscUtil.getHHMMSS(item.getString("createTime")));
            TextView tv_status = helper.getView(R.id.tv_status);
            TextView tv_post = helper.getView(R.id.tv_post);
            TextView tv_post_text = helper.getView(R.id.tv_post_text);
            // Badge logic: hide it when the server marks the push as read or the id is stored
            // locally as read; show it only when neither holds.
            if (item.getBoolean("readStatus") != null && item.getBoolean("readStatus")) {
                helper.setGone(R.id.tv_msg_new, false);
            } else {
                if (ids != null && ids.contains(item.getString("id"))) {
                    helper.setGone(R.id.tv_msg_new, false);
                } else helper.setVisible(R.id.tv_msg_new, true);
            }
            // setState runs before the knowStatus check below, so a server-side acknowledgement
            // overrides whatever button setState chose.
            setState(tv_status, tv_post,tv_post_text, jsonObject.getString("alarmStatus"), item,item.getString("id"));

            // When acknowledged, a completed alarm shows neither button nor note; any other status
            // replaces the button with the fixed "已知晓" note.
            if (item.getBoolean("knowStatus") != null && item.getBoolean("knowStatus")) {
                if (jsonObject.getString("alarmStatus")!=null&&jsonObject.getString("alarmStatus").equals("alarmHandleStatus_complete")){
                    tv_post.setVisibility(View.GONE);
                    tv_post_text.setVisibility(View.GONE);
                }else {
                    tv_post_text.setText("已知晓");
                    tv_post.setVisibility(View.GONE);
                    tv_post_text.setVisibility(View.VISIBLE);
                }

            }
            helper.setOnClickListener(R.id.ll_item, v -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item, helper.getPosition(), 0);
            });
            // The click code comes from the button's current label, which setState chose from
            // pushCondition, so the label and these strings must stay identical.
            helper.setOnClickListener(R.id.tv_post, v -> {
                if (onItemClickListener != null) {
                    if (tv_post.getText().equals("接收处理"))
                        onItemClickListener.onItemClick(item, helper.getPosition(), 1);
                    else if (tv_post.getText().equals("知晓"))
                        onItemClickListener.onItemClick(item, helper.getPosition(), 2);
                }
            });
            // Day header: the date is the text of createTime before the first space, and it is
            // shown only on the first row or when it differs from the row above. For example, "D
            // 08:00" under "D 09:30" hides the header.
            TextView tv_date = helper.getView(R.id.tv_date);
            int position = helper.getAdapterPosition();
            if (position == 0) {
                tv_date.setText(item.getString("createTime").split(" ")[0]);
                tv_date.setVisibility(View.VISIBLE);
            } else {
                // Reads the row above from this.data, not the base adapter's list, so the two must
                // match or the header compares the wrong row.
                JSONObject json = data.get(position - 1);
                if (!item.getString("createTime").split(" ")[0].
                        equals(json.getString("createTime").split(" ")[0])) {
                    tv_date.setText(item.getString("createTime").split(" ")[0]);
                    tv_date.setVisibility(View.VISIBLE);
                } else {
                    tv_date.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Appends a page of rows to the local copy used for header comparison; null is ignored.
     */
    public void addDatas(List<JSONObject> data) {
        if (data != null) this.data.addAll(data);
    }

    /**
     * Re-reads all three id lists from preferences, each split on commas; call it after storing a
     * new read, receive or acknowledge locally, then refresh the list.
     */
    public void updateState() {
        ids = MiscUtil.strToList(PrefsHelper.getInstance().getJSONValue("alarmIds"), ",");
        alarmIdR = MiscUtil.strToList(PrefsHelper.getInstance().getJSONValue("alarmIdR"), ",");
        alarmIdH = MiscUtil.strToList(PrefsHelper.getInstance().getJSONValue("alarmIdH"), ",");
    }

    /**
     * Replaces the local copy outright; null becomes an empty list so later lookups do not hit
     * null.
     */
    public void setDatas(List<JSONObject> data) {
        if (data == null) {
            this.data = new ArrayList<>();
        } else this.data = data;
    }


    public void setOnItemClickListener(OnClickItemTypeListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Picks the level label and background from pushCondition by substring, in this order:
     * "receive_0", then "up_notice", then "up_level". Anything else falls to "超时升级" on red. A null
     * condition clears the text and leaves the background unchanged.
     */
    public void getState(Activity activity, TextView tv, String type) {
        if (tv != null) {
            String alarm = "";
            if (type != null) {
                if (type.indexOf("receive_0") > -1) {
                    alarm = "新报警";
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.selector_blue_solid));
                } else if (type.indexOf("up_notice") > -1) {
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.selector_fe943d));
                    alarm = "手动升级";
                } else if (type.indexOf("up_level") > -1) {
                    alarm = "通知升级";
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.selector_red));
                } else {
                    alarm = "超时升级";
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.selector_red));
                }
            }
            tv.setText(alarm);
        }
    }

    /**
     * Returns false only when pushCondition contains "receive_0", meaning the push needs
     * receiving. Null or any other value returns true, meaning only acknowledgement is offered.
     */
    public Boolean getIsHandState(String type) {
        if (type != null) {
            if (type.indexOf("receive_0") > -1) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Sets the status label and chooses between the action button tv_post and the static note
     * tv_post_text, with local id lists taking priority over the server state. An empty or null
     * status leaves the label untouched. An unknown status clears the label but keeps the button
     * state from the recycled view.
     */
    public void setState(TextView tv,TextView tv_post, TextView tv_post_text, String type, JSONObject item,String id) {
        String typeString = "";
        if (!MiscUtil.empty(type)) {
            switch (type) {
                case "alarmHandleStatus_receive":
                    typeString = "待接收";
                    // A locally received alarm shows as already in progress even though the server
                    // still reports receiving.
                    if (alarmIdH != null && alarmIdH.contains(id)) {
                        tv_post_text.setText("已接收");
                        typeString = "处理中";
                        tv_post.setVisibility(View.GONE);
                        tv_post_text.setVisibility(View.VISIBLE);
                    } else if (alarmIdR != null && alarmIdR.contains(id)) {
                        tv_post_text.setText("已知晓");
                        tv_post.setVisibility(View.GONE);
                        tv_post_text.setVisibility(View.VISIBLE);
                    } else {
                        // No local action yet: offer "知晓" for notify-only pushes and "接收处理" for
                        // pushes that need receiving.
                        if (getIsHandState(item.getString("pushCondition"))) {
                            tv_post.setText("知晓");
                        } else
                            tv_post.setText("接收处理");
                        tv_post.setVisibility(View.VISIBLE);
                        tv_post_text.setVisibility(View.GONE);
                    }
                    break;
                case "alarmHandleStatus_pending":
                    typeString = "处理中";
                    if (alarmIdH != null && alarmIdH.contains(id)) {
                        tv_post_text.setText("已接收");
                        tv_post.setVisibility(View.GONE);
                        tv_post_text.setVisibility(View.VISIBLE);
                    } else if (alarmIdR != null && alarmIdR.contains(id)) {
                        tv_post_text.setText("已知晓");
                        tv_post.setVisibility(View.GONE);
                        tv_post_text.setVisibility(View.VISIBLE);
                    } else {
                        // In progress with no local action: notify-only pushes still offer "知晓",
                        // while a receive push is shown as already received.
                        if (getIsHandState(item.getString("pushCondition"))) {
                            tv_post.setText("知晓");
                            tv_post.setVisibility(View.VISIBLE);
                            tv_post_text.setVisibility(View.GONE);
                        } else {
                            tv_post_text.setText("已接收");
                            tv_post.setVisibility(View.GONE);
                            tv_post_text.setVisibility(View.VISIBLE);
                        }

                    }
                    break;
                // Completed alarms never show the button; the note is shown but emptied.
                case "alarmHandleStatus_complete":
                    typeString = "已完成";
                    tv_post.setVisibility(View.GONE);
                    tv_post_text.setVisibility(View.VISIBLE);
                    tv_post_text.setText("");
                    break;
            }
            tv.setText(typeString);
        }

    }
}
