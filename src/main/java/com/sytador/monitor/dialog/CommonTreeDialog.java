/*
 * Shows a bottom-anchored dialog, half the screen high, for picking one node from a tree of up to
 * three levels: a horizontal top grid built from raw maps, a left list of their children and a
 * right list of the chosen left item's children, all parsed into TemplateType with fastjson. Each
 * level's click listener rebuilds the levels below it and writes the shared fields leftList,
 * rightList, the three names and typeIdName. init also builds the starting selection, so OK works
 * without any click. OK passes typeIdName to callback.onSelected, and Cancel calls
 * callback.onCancel.
 */
package com.sytador.monitor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.adapter.RepairTemplateRightAdapter;
import com.sytador.monitor.adapter.WorkTemplateLeftAdapter;
import com.sytador.monitor.adapter.WorkTemplateTopAdapter;
import com.sytador.monitor.model.TemplateType;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class CommonTreeDialog extends Dialog implements View.OnClickListener {

    TextView tv_cancel, tv_ok;
    Activity context;
    LinearLayout ll_list;
    GridView ll_list_top;
    ListView ll_list_left;
    ListView ll_list_right;
    /**
     * Top entries need "Name" and "Id" and may hold a "children" JSONArray. The listeners cast
     * entries to JSONObject, so the maps passed in must be fastjson JSONObjects.
     */
    List<Map<String, Object>> topList = new ArrayList<>();
    List<TemplateType> leftList = new ArrayList<>();
    List<TemplateType> rightList = new ArrayList<>();
    WorkTemplateTopAdapter topAdapter;
    WorkTemplateLeftAdapter leftAdapter;
    RepairTemplateRightAdapter rightAdapter;
    CallbackString callback;
    /**
     * Built as the deepest chosen node's id, a slash, then the chosen names joined by "->". For
     * example, right item 42 named "C" under top "A" and left "B" gives "42/A->B->C", and a
     * childless top entry with id 7 named "A" gives "7/A".
     */
    String typeIdName;
    String topName, leftName, rightName;

    public CommonTreeDialog(Activity activity, List<Map<String, Object>> topList, CallbackString callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.topList = topList;
        this.callback = callback;
        init();
    }

    private void init() {
        // Half the screen height sizes the window, the outer list and, less 87dp, the right list.
        // For example, a 1920 px screen gives 960.
        int dialogHight = MiscUtil.getScreenHight(context)/2;
        setContentView(R.layout.dialog_work_template);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;// 设置位置
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = dialogHight;

            getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            window.setAttributes(lp);
        }

        ll_list = (LinearLayout) findViewById(R.id.ll_list);
        ll_list_top = (GridView) findViewById(R.id.ll_list_top);
        ll_list_left = (ListView) findViewById(R.id.ll_list_left);
        ll_list_right = (ListView) findViewById(R.id.ll_list_right);

        topAdapter = new WorkTemplateTopAdapter(context, 0);
        leftAdapter = new WorkTemplateLeftAdapter(context, 1);
        rightAdapter = new RepairTemplateRightAdapter(context, 2);

        StatusBarUtil.setViewLayoutParams(ll_list,dialogHight);
        StatusBarUtil.setViewLayoutParams(ll_list_right,dialogHight- MiscUtil.dipToPx(context,87f));

        // The grid is sized from topList.size(), so topList must already be assigned, as the
        // constructor does before calling init.
        setMyGridView();
        ll_list_top.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ll_list_top.setAdapter(topAdapter);
        ll_list_left.setAdapter(leftAdapter);
        ll_list_right.setAdapter(rightAdapter);

        topAdapter.addData(topList);
        // Requires a non-empty topList: the first entry's name seeds the path before any click.
        topName = topList.get(0).get("Name").toString();
        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A new top tab resets both lower selections to their first rows before those
                // lists are rebuilt.
                leftAdapter.chooseIndex = 0;
                rightAdapter.chooseIndex = 0;
                topName = topList.get(position).get("Name").toString();
                // A top entry without children is its own leaf: it becomes the only left item, the
                // right list is emptied and the path holds just the top id and name.
                if (MiscUtil.empty(topList.get(topAdapter.chooseIndex).get("children"))) {
                    JSONObject jsonObject = (JSONObject)topList.get(topAdapter.chooseIndex);
                    TemplateType type = JSON.parseObject(jsonObject.toJSONString(), TemplateType.class);
                    leftList.clear();
                    leftList.add(0,type);
                    rightList = new ArrayList<>();
                    rightAdapter.setData(rightList);
                    typeIdName = topAdapter.getData().get(topAdapter.chooseIndex).get("Id").toString()
                            + "/" + topName;
                } else {
                    // Otherwise its children become the new left list with the first item
                    // preselected. That item's children, if any, fill the right list, again
                    // preselecting the first.
                    JSONArray resultMap = (JSONArray)topList.get(position).get("children");
                    leftList.clear();
                    leftList = JSON.parseArray(resultMap.toJSONString(), TemplateType.class);
                    leftAdapter.chooseIndex = 0;
                    leftName = leftList.get(0).getName();
                    rightAdapter.getData().clear();
                    rightList = leftList.get(0).getChildren();
                    // A left item without children ends the path at the left level, so the id
                    // comes from that item and the right adapter gets null.
                    if (rightList == null || rightList.size() == 0) {
                        typeIdName = leftList.get(0).getId() + "/" + topName+ "->" + leftName;
                        rightList = new ArrayList<>();
                        rightAdapter.setData(null);
                    } else {
                        rightName = rightList.get(0).getName();
                        rightAdapter.setData(rightList);
                        typeIdName = rightList.get(0).getId() + "/" + topName+ "->" + leftName+"->"+rightName;
                    }
                }
                leftAdapter.setData(leftList);
            }
        });

        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Keeps the current top name and rebuilds only the right list and the path from
                // the clicked row.
                leftName = leftList.get(position).getName();
                if (leftList.get(position).getChildren() == null
                        || leftList.get(position).getChildren().size() == 0) {
                    rightList = new ArrayList<>();
                    rightAdapter.setData(null);
                    typeIdName = leftList.get(position).getId() + "/" + topName+ "->" + leftName;
                } else {
                    rightList = leftList.get(position).getChildren();
                    rightName = rightList.get(0).getName();
                    rightAdapter.getData().clear();
                    rightAdapter.setData(rightList);
                    typeIdName = rightList.get(0).getId() + "/" + topName+ "->" + leftName+"->"+rightName;
                }
            }
        });

        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A right click changes only the last path segment. The top and left names stay as
                // earlier clicks set them.
                rightName = rightAdapter.getData().get(position).getName();
                typeIdName = rightAdapter.getData().get(position).getId() + "/" + topName+ "->" + leftName+"->"+rightName;
            }
        });

        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // Back presses and outside touches are ignored, so only OK or Cancel closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Mirrors a top click for the entry at topAdapter.chooseIndex, so OK is valid before any
        // user click.
        if (topList != null) {
            topName = topList.get(0).get("Name").toString();
            if (MiscUtil.empty(topList.get(topAdapter.chooseIndex).get("children"))) {
                JSONObject jsonObject = (JSONObject)topList.get(topAdapter.chooseIndex);
                TemplateType type = JSON.parseObject(jsonObject.toJSONString(), TemplateType.class);
                leftList.clear();
                leftList.add(0,type);
                typeIdName = topAdapter.getData().get(topAdapter.chooseIndex).get("Id").toString()
                        + "/" + topName;
                leftAdapter.setData(leftList);
            } else {
                JSONArray resultMap = (JSONArray)topList.get(topAdapter.chooseIndex).get("children");
                leftList = JSON.parseArray(resultMap.toJSONString(), TemplateType.class);
                leftAdapter.setData(leftList);
                leftName = leftList.get(leftAdapter.chooseIndex).getName().toString();

                if (leftList != null) {
                    if (leftList.get(leftAdapter.chooseIndex).getChildren() != null
                            && leftList.get(leftAdapter.chooseIndex).getChildren().size() > 0) {
                        rightList = leftList.get(leftAdapter.chooseIndex).getChildren();
                        rightName = rightList.get(rightAdapter.chooseIndex).getName().toString();
                        rightAdapter.setData(rightList);
                        typeIdName = rightAdapter.getData().get(rightAdapter.chooseIndex).getId() + "/" + topName+ "->" + leftName+"->"+rightName;
                        // Returning here skips the fallback below, which serves a first left item
                        // with no children.
                        return;
                    }

                }
                // Reached when the first left item has no children. rightList is then still its
                // initial empty list, and the path ends at that left item.
                rightAdapter.setData(rightList);
                typeIdName = leftList.get(leftAdapter.chooseIndex).getId() + "/" + topName+ "->" + leftName;
            }
        }
    }

    /**
     * 设置GridView参数
     */
    void setMyGridView() {
        // The grid gets one fixed 90dp column per top entry plus 1dp each, so it can be wider than
        // the screen. For example, at density 2 with three entries the width is (180 + 2) * 3 =
        // 546 px.
        int columnWidth = DensityUtil.dip2px(90f); // 每列宽度
        int horizontalSpacing = DensityUtil.dip2px(1);
        int listSize = topList.size();
        int allWidth = (columnWidth + horizontalSpacing) * listSize; // 加起来总长度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_list_top.setLayoutParams(params); // 将参数传递GirdView
        ll_list_top.setColumnWidth(columnWidth);// 设置列宽
        ll_list_top.setHorizontalSpacing(0);// 设置两点之间水平间距的大小
        ll_list_top.setStretchMode(GridView.NO_STRETCH);
        ll_list_top.setNumColumns(listSize);

    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss before notifying. OK reports typeIdName, and Cancel reports
        // nothing.
        if (v.getId() == R.id.tv_ok) {
            dismiss();
            if (callback != null) {
                callback.onSelected(typeIdName);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    @Override
    public void dismiss() {
        // The isShowing guard turns a dismiss on a dialog that is not showing into a no-op.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
