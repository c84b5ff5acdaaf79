/*
 * Bottom dialog, half the screen tall, for picking an inspection standard in two levels:
 * categories on the left from HttpUtilNew.inspect_category and, for the chosen category, standards
 * on the right from inspect_standard. The constructor runs init to build the views and adapters,
 * then getType loads categories and chains a standards request for the first one. typeIdName holds
 * the current pick. getStandard preselects the first standard, a category tap clears the pick, and
 * a standard tap sets it and reports it at once. OK reports typeIdName through
 * CallbackString.onSelected, even when it is null, and Cancel calls onCancel.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.statusbar.StatusBarUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingLeftAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingRightAdapter;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonTwoDialog extends Dialog implements android.view.View.OnClickListener {

    Activity context;
    PollingLeftAdapter leftAdapter;
    PollingRightAdapter rightAdapter;
    LinearLayout ll_list;
    TextView tv_ok;
    TextView tv_cancel;
    CallbackString callback;
    RecyclerView ll_list_left;
    RecyclerView ll_list_right;
    List<JSONObject> leftList = new ArrayList<>();
    List<JSONObject> rightList = new ArrayList<>();
    /**
     * Id of the selected standard, or null while a category change waits for its standards.
     */
    String typeIdName;
    /**
     * Sent with every standards request; the constructor replaces this default of 1.
     */
    int standardCategory = 1;

    /**
     * @param callback 回调
     */
    public CommonTwoDialog(Activity activity, int standardCategory, CallbackString callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.callback = callback;
        this.standardCategory = standardCategory;
        init();
        // Loading starts only after init, because the response handlers write into the adapters
        // that init creates.
        getType(standardCategory);

    }

    private void init() {
        // Half the screen height in pixels, for example 960 on a 1920-pixel screen. It is used for
        // the window, the outer list and the right list.
        int height = MiscUtil.getScreenHight(context) / 2;
        setContentView(R.layout.dialog_two_common);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = android.view.Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }

        ll_list = (LinearLayout) findViewById(R.id.ll_list);
        ll_list_left = (RecyclerView) findViewById(R.id.ll_list_left);
        ll_list_right = (RecyclerView) findViewById(R.id.ll_list_right);

        ll_list_left.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        leftAdapter = new PollingLeftAdapter(R.layout.item_work_dialog_left, context);

        ll_list_right.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rightAdapter = new PollingRightAdapter(R.layout.item_work_dialog_right, context);

        StatusBarUtil.setViewLayoutParams(ll_list, height);
        // The right list gets the same height minus 43 dp, converted to pixels by
        // MiscUtil.dipToPx.
        StatusBarUtil.setViewLayoutParams(ll_list_right, height - MiscUtil.dipToPx(context, 43));

        ll_list_left.setAdapter(leftAdapter);
        ll_list_right.setAdapter(rightAdapter);
        // Both adapters start on the empty member lists until the server responses replace their
        // data.
        leftAdapter.setNewData(leftList);
        rightAdapter.setNewData(rightList);

        // A category tap empties the right list, resets its highlighted index and clears the pick
        // before requesting that category's standards. Pressing OK before the reply therefore
        // reports null.
        leftAdapter.setOnClickItemListener((jsonObject, position) -> {
            rightAdapter.getData().clear();
            rightAdapter.chooseIndex = 0;
            typeIdName = null;
            getStandard(jsonObject.getString("id"));
        });

        // A standard tap reports its id and closes the dialog at once. Without a callback nothing
        // happens and typeIdName stays unchanged.
        rightAdapter.setOnClickItemListener((jsonObject, position) -> {
            if (callback != null) {
                typeIdName = jsonObject.getString("id");
                callback.onSelected(typeIdName);
                dismiss();
            }
        });

        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss before calling back. OK passes typeIdName unchanged, which is null
        // if no standards have loaded.
        if (view.getId() == R.id.tv_ok) {
            dismiss();
            if (callback != null) {
                callback.onSelected(typeIdName);
            }
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }

    }

    @Override
    public void dismiss() {
        // Guarding on isShowing lets dismiss run twice, once from a tap and again from a caller,
        // without effect the second time.
        if (isShowing())
            super.dismiss();
    }


    /**
     * Shows the returned categories on the left. Only a non-empty list triggers getStandard for
     * the first category, so a null or empty result leaves the right side as it was.
     */
    void getType(int standardCategory) {

        Map<String, Object> param = new HashMap<>();
        param.put("typeCategory", "inspect_standard");
        HttpUtilNew.inspect_category(param, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

                List<JSONObject> types = JSONArray.parseArray(result, JSONObject.class);
                leftAdapter.setNewData(types);
                if (types != null && types.size() > 0)
                    getStandard(leftAdapter.getItem(0).getString("id"));
            }

            // A failed request changes nothing, and both lists keep their current data.
            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Requests the standards of one category, filtered by the dialog's standardCategory, and
     * replaces the right list with the result.
     */
    void getStandard(String referTypeId) {

        Map<String, Object> param = new HashMap<>();
        param.put("standardTypeId", referTypeId);
        param.put("standardCategory", standardCategory);
        HttpUtilNew.inspect_standard(param, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                List<JSONObject> standards = JSONArray.parseArray(result, JSONObject.class);
                rightAdapter.setNewData(standards);
                // Preselects the first standard; after an empty or null result OK reports none.
                if (standards != null && standards.size() > 0)
                    typeIdName = rightAdapter.getItem(0).getString("id");

            }

            // On failure the right list keeps whatever it held, which is empty after a category
            // tap cleared it.
            @Override
            public void onFailure(String error) {

            }
        });
    }

}
