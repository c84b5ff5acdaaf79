/*
 * Presents a half-screen bottom sheet for picking a form template through three levels: a one-row
 * grid of top categories supplied by the caller, a left list of subcategories, and a right list of
 * forms fetched from the server for the chosen subcategory. Each top entry is a map with Id, Name
 * and an optional children JSON array, and an entry without children stands in as its own single
 * left item. Clicks on each level and each fetch result update typeIdName, the shared "Id/Name"
 * string that OK hands to the callback. Cancel calls onCancel instead.
 */
package com.sytador.monitor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.adapter.WorkTemplateLeftAdapter;
import com.sytador.monitor.adapter.WorkTemplateRightAdapter;
import com.sytador.monitor.adapter.WorkTemplateTopAdapter;
import com.sytador.monitor.model.TemplateType;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class WorkTemplateDialog extends Dialog implements View.OnClickListener{
    Activity context;
    LinearLayout ll_list;
    GridView ll_list_top;
    ListView ll_list_left,ll_list_right;
    TextView tv_ok,tv_cancel;
    CallbackString callback;
    WorkTemplateTopAdapter topAdapter;
    WorkTemplateLeftAdapter leftAdapter;
    WorkTemplateRightAdapter rightAdapter;
    /**
     * Holds the current pick as "Id/Name", for example "12/Form A"; it stays null until a top
     * click, a right click or a fetch result sets it.
     */
    String typeIdName;
    public WorkTemplateDialog(Activity activity, List<Map<String, Object>> topList, CallbackString callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.topList=topList;
        this.callback = callback;
        init();
    }

    /**
     * Field initializers run before the constructor body, so this empty list is replaced by the
     * caller's topList.
     */
    List<Map<String, Object>> topList = new ArrayList<Map<String, Object>>();
    List<TemplateType> leftList = new ArrayList<>();
    List<Map<String, Object>> rightList = new ArrayList<>();

    private void init() {
        // The sheet takes half the screen height; the outer list gets that height and the right
        // list 87 dp less.
        int height = MiscUtil.getScreenHight(context)/2;
        setContentView(R.layout.dialog_work_template);
        Window window=getWindow();
        if(null!=window) {
            WindowManager.LayoutParams lp= window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }

        ll_list= (LinearLayout) findViewById(R.id.ll_list);
        ll_list_top = (GridView) findViewById(R.id.ll_list_top);
        ll_list_left= (ListView) findViewById(R.id.ll_list_left) ;
        ll_list_right= (ListView) findViewById(R.id.ll_list_right) ;
        topAdapter = new WorkTemplateTopAdapter(context, 0);
        leftAdapter = new WorkTemplateLeftAdapter(context, 1);
        rightAdapter = new WorkTemplateRightAdapter(context, 2);
        StatusBarUtil.setViewLayoutParams(ll_list,height);
        StatusBarUtil.setViewLayoutParams(ll_list_right,height- MiscUtil.dipToPx(context,87));
        setMyGridView();
        // A transparent selector removes the grid's default pressed highlight.
        ll_list_top.setSelector(new ColorDrawable(0));
        ll_list_top.setAdapter(topAdapter);
        ll_list_left.setAdapter(leftAdapter);
        ll_list_right.setAdapter(rightAdapter);
        topAdapter.addData(topList);
        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View clickView) {
                // A top item without children becomes the only left entry and is picked as
                // typeIdName right away; when it has children, they are parsed into TemplateType
                // entries.
                if(MiscUtil.empty(topList.get(topAdapter.chooseIndex).get("children"))){
                    TemplateType templateType = new TemplateType();
                    templateType.setId(topList.get(topAdapter.chooseIndex).get("Id").toString());
                    templateType.setName(topList.get(topAdapter.chooseIndex).get("Name").toString());
                    leftList.clear();
                    leftList.add(0,templateType);
                    typeIdName = templateType.getId()+"/"+templateType.getName();
                }else{
                    JSONArray array = (JSONArray) topList.get(position).get("children");
                    leftList = JSON.parseArray(array.toJSONString(),TemplateType.class);
                }
                leftAdapter.setData(leftList);
                // Both lower levels restart at their first entry for the new top category.
                leftAdapter.chooseIndex=0;
                rightAdapter.chooseIndex=0;
                // An entry whose Id is "-1" triggers no fetch, so the right list keeps whatever it
                // last showed. Reading index 0 needs at least one left entry.
                if(!leftList.get(0).getId().equals("-1")) {
                    LoadingUtil.creatDefault(context).show();
                    getFormsByCateId(leftList.get(0).getId());
                }
            }
        });
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View clickView) {
                // Left clicks fetch forms without the loading dialog that top clicks show.
                getFormsByCateId(leftAdapter.getData().get(position).getId());
            }
        });
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View clickView) {
                // A tapped form overrides any earlier pick.
                typeIdName = ((Map) rightAdapter.getData().get(position)).get("Id").toString()+"/"+((Map) rightAdapter.getData().get(position)).get("Name").toString();
            }
        });
        tv_ok= (TextView) findViewById(R.id.tv_ok) ;
        tv_cancel= (TextView) findViewById(R.id.tv_cancel) ;
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The initial load repeats the top-click handling for the adapter's current index. It sets
        // no typeIdName for a childless item and always fetches, so typeIdName comes from the
        // fetch result.
        if(topList!=null) {
            if (MiscUtil.empty(topList.get(topAdapter.chooseIndex).get("children"))) {
                TemplateType templateType = new TemplateType();
                templateType.setId(topList.get(topAdapter.chooseIndex).get("Id").toString());
                templateType.setName(topList.get(topAdapter.chooseIndex).get("Name").toString());
                leftList.clear();
                leftList.add(0, templateType);
            } else {
                JSONArray array = (JSONArray) topList.get(topAdapter.chooseIndex).get("children");
                leftList = JSON.parseArray(array.toJSONString(), TemplateType.class);
            }
            leftAdapter.setData(leftList);
            LoadingUtil.creatDefault(context).show();
            getFormsByCateId(leftList.get(leftAdapter.chooseIndex).getId());
        }
    }

    void setMyGridView(){
        // Example: on a screen with density 2, columns are 180 px and the spacing allowance is 2
        // px, so 4 top items make the grid 4 × 182 = 728 px wide.
        int columnWidth = DensityUtil.dip2px(90);
        int columnHorizontalSpacing = DensityUtil.dip2px(1);
        int size = topList.size();

        int gridviewWidth = size * (columnWidth + columnHorizontalSpacing);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll_list_top.setLayoutParams(params);
        ll_list_top.setColumnWidth(columnWidth);
        ll_list_top.setHorizontalSpacing(0);
        ll_list_top.setStretchMode(GridView.NO_STRETCH);
        // One column per item lays all top categories out in a single row.
        ll_list_top.setNumColumns(size);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_ok) {
            dismiss();
            if (callback != null) {
                // typeIdName may still be null here if no pick was ever made.
                callback.onSelected(typeIdName);
            }
        }else if(v.getId() == R.id.tv_cancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }


    /**
     * Loads the forms of one category into the right list. Callers that want a loading dialog show
     * it first; onFail, onFinished and a JSON parse error each close it.
     */
    void getFormsByCateId(final String cateId) {
        Map<String, String> params = new HashMap<>();
        params.put("cateId", cateId);
        Xutils.getInstance().get(context, "/WF_FormCategory/GetFormsByCateId", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        // When the form list is not empty, its first form is preselected and
                        // becomes typeIdName at once. An empty list resets the adapter and keeps
                        // typeIdName only when it names this category, otherwise clears it.
                        rightList = (List) jsonObject.get("data");
                        if (MiscUtil.empty(rightList)) {
                            // Example: for cateId "3", a typeIdName of "3/x" is kept but "31/x" is
                            // cleared, since the prefix includes the slash.
                            if (typeIdName != null && !typeIdName.startsWith(cateId + "/")) {
                                typeIdName = null;
                            }
                            rightList = new ArrayList<>();
                            rightAdapter.setData(rightList);
                        } else {
                            rightAdapter.chooseIndex=0;
                            // This replaces any pick made earlier, including one from a right
                            // click.
                            typeIdName = rightList.get(0).get("Id").toString()+"/"+rightList.get(0).get("Name").toString();
                            rightAdapter.setData(rightList);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply closes the loading dialog here and leaves the right list
                    // unchanged.
                    LoadingUtil.closeLoadingDialog();
                }
            }

            @Override
            public void onFail(String result) {
                LoadingUtil.closeLoadingDialog();
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
            }

        });
    }

    /**
     * The guard makes a second dismiss have no effect.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

}
