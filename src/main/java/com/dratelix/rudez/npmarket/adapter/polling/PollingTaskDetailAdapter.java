/*
 * Draws the inspection points of one task as a timeline, with each row showing date and time,
 * point name, status, and a result dot of unknown, abnormal or normal. Which action buttons appear
 * depends on the point's status, the ticket flag, isLeaderPost, the static receiveId,
 * inspectStatus and teamMemberIds, and the logged-in user id from PrefsHelper. The host must set
 * these before binding, because convert reads them on every bind. Each button reports the item,
 * its position and a code to the OnClickItemTypeListener: 0 for the record button on inspected
 * points, 1 for tv_fk, 2 for tv_work, 3 for the scan button.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.text.Html;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;

import java.util.List;

public class PollingTaskDetailAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    OnClickItemTypeListener onClickItemTypeListener;
    Context context;

    /**
     * Compared with "1" through isLeaderPost.equals, so it must be non-null. "1" limits the scan
     * and work-order buttons to the user whose id equals receiveId.
     */
    public String isLeaderPost;
    /**
     * Static, so it is shared by every instance of this adapter, and a change shows only after the
     * rows rebind.
     */
    public static String receiveId;
    public static String receiveDeptId;
    /**
     * When it equals "inspectRecordStatus_receive", points that have not been inspected get no
     * action buttons.
     */
    public static String inspectStatus;
    /**
     * A comma-separated list of user ids, split with MiscUtil.strToList. Members always get the
     * scan button on points that have not been inspected.
     */
    public static String teamMemberIds;//巡检成员


    public PollingTaskDetailAdapter(int layoutResId, Context context, String isLeaderPost) {
        super(layoutResId);
        this.context = context;
        this.isLeaderPost = isLeaderPost;

    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // "createTime" is split on spaces: the part before the first space goes into tv_time and
        // the part after it into tv_date. When createTime is empty, both views show "暂无".
        helper.setText(R.id.tv_time,
                MiscUtil.empty(item.getString("createTime")) ? "暂无" : item.getString("createTime").split(" ")[0]);
        helper.setText(R.id.tv_date, MiscUtil.empty(item.getString("createTime")) ? "暂无" : item.getString("createTime").split(" ")[1]);
        helper.setText(R.id.tv_name, item.getString("inspectPointName"));
        helper.setText(R.id.tv_state, item.getString("inspectPointStatusName"));

        // errorValueFlag has three states. Null shows "未知" with a hollow dot and hides tv_fk. True
        // shows red "异常" with a full red dot and shows tv_fk. False shows "正常" with a full dot. In
        // this adapter setGone(id, true) makes a view visible and false removes it, while
        // setVisible(id, false) only hides it and keeps its space.
        if (item.getBoolean("errorValueFlag") == null) {
            helper.setGone(R.id.tv_fk, false);
            helper.setText(R.id.tv_result, "未知");
            helper.setBackgroundRes(R.id.tv_color, R.drawable.txt_circle_23c993);
        } else if (item.getBoolean("errorValueFlag")) {
            helper.setGone(R.id.tv_fk, true);
            helper.setText(R.id.tv_result, Html.fromHtml("<font color='#F53030'>异常</font>"));
            helper.setBackgroundRes(R.id.tv_color, R.drawable.txt_circle_red_full);

        } else {
            helper.setGone(R.id.tv_fk, false);
            helper.setText(R.id.tv_result, "正常");
            helper.setBackgroundRes(R.id.tv_color, R.drawable.txt_circle_23c993_full);

        }


        // These are the connector lines: the first row shows only v_line1, the last only v_line2,
        // and middle rows show both, with a single row showing neither. For 3 points: row 0 shows
        // line1, row 1 both, row 2 line2. With more than 20 points every row after the first shows
        // both, including the last.
        if (helper.getPosition() == 0) {
            if (getData().size() == 1) {
                helper.setGone(R.id.v_line1, false);
                helper.setGone(R.id.v_line2, false);

            } else {
                helper.setVisible(R.id.v_line1, true);
                helper.setGone(R.id.v_line2, false);

            }
        } else {
            if (getData().size() > 20) {
                helper.setVisible(R.id.v_line2, true);
                helper.setGone(R.id.v_line1, true);
            } else {
                if (helper.getPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.v_line2, true);
                    helper.setGone(R.id.v_line1, false);
                } else {
                    helper.setVisible(R.id.v_line1, true);
                    helper.setVisible(R.id.v_line2, true);
                }
            }
        }

        // Inspected points show the record button, which reports code 0. tv_work is made visible
        // here, and the ticket block below sets its label.
        if (item.getString("inspectPointStatusName").equals("已巡检")) {
            helper.setVisible(R.id.ll_button, true);
            helper.setVisible(R.id.tv_detail, true);
            helper.setVisible(R.id.tv_work, true);
            helper.setText(R.id.tv_detail, "巡检记录");
            helper.getView(R.id.tv_detail).setOnClickListener(t -> onClickItemTypeListener.onItemClick(item, helper.getPosition(), 0));
        } else {
            // In the receive status the scan button and the button row are removed whatever the
            // user's role.
            if (inspectStatus != null && inspectStatus.equals("inspectRecordStatus_receive")) {
                helper.setGone(R.id.tv_detail, false);
                helper.setGone(R.id.ll_button, false);
            } else {
                // For a leader post, only the user whose id equals receiveId gets the scan button.
                // For other posts everyone gets it.
                if (isLeaderPost.equals("1")) {
                    if (receiveId != null && receiveId.equals(PrefsHelper.getInstance().getUserId())) {
                        helper.setGone(R.id.ll_button, true);
                        helper.setGone(R.id.tv_detail, true);
                    } else {
                        helper.setGone(R.id.ll_button, false);
                        helper.setGone(R.id.tv_detail, false);
                    }
                    helper.setText(R.id.tv_detail, "扫码巡检");
                } else {
                    helper.setGone(R.id.ll_button, true);
                    helper.setText(R.id.tv_detail, "扫码巡检");
                    helper.setGone(R.id.tv_detail, true);
                }
                // Runs after the role check, so a team member gets the scan button back even if
                // that check removed it.
                List<String> userIds = MiscUtil.strToList(teamMemberIds, ",");
                if (userIds.contains(PrefsHelper.getInstance().getUserId())) {
                    helper.setGone(R.id.ll_button, true);
                    helper.setText(R.id.tv_detail, "扫码巡检");
                    helper.setGone(R.id.tv_detail, true);
                }
            }
            // Points not yet inspected report code 3 from this button. tv_work starts hidden here,
            // and the ticket block below may show it again.
            helper.getView(R.id.tv_detail).setOnClickListener(t -> onClickItemTypeListener.onItemClick(item, helper.getPosition(), 3));
            helper.setGone(R.id.tv_work, false);
        }
        // If a ticket exists, the button row is shown and tv_work is labelled "查看工单", while
        // tv_work's visibility stays as set above. So a point that has not been inspected keeps
        // tv_work hidden even when it has a ticket.
        if (item.getBoolean("toTicketFlag") != null && item.getBoolean("toTicketFlag")) {
            helper.setVisible(R.id.ll_button, true);
            helper.setText(R.id.tv_work, "查看工单");

        } else {
            // Without a ticket, the "提交工单" button follows the same receiver rule for leader posts
            // and is shown for others. A point whose status is "未巡检" then hides it regardless.
            if (isLeaderPost.equals("1")) {
                if (receiveId != null && receiveId.equals(PrefsHelper.getInstance().getUserId())) {
                    helper.setGone(R.id.tv_work, true);
                } else {
                    helper.setGone(R.id.tv_work, false);
                }
            } else {
                helper.setGone(R.id.tv_work, true);
            }
            helper.setText(R.id.tv_work, "提交工单");
            if (item.getString("inspectPointStatusName").equals("未巡检")) {
                helper.setGone(R.id.tv_work, false);
            }
        }
        // The listeners are set again on every bind, so codes 1 and 2 always carry the item
        // currently shown in the row.
        helper.getView(R.id.tv_fk).setOnClickListener(t -> onClickItemTypeListener.onItemClick(item, helper.getPosition(), 1));
        helper.getView(R.id.tv_work).setOnClickListener(t -> onClickItemTypeListener.onItemClick(item, helper.getPosition(), 2));

    }

    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }
}
