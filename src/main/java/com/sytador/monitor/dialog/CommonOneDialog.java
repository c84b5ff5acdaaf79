/*
 * Presents a bottom-anchored grid of options, each a map with id and name, and hands the chosen
 * option to a CallbackString as the string "id/name". The constructor flattens the input one
 * level, then init sizes the window to half the screen, binds the grid adapter and preselects the
 * first option. The confirm button returns that preselection unless a grid item was tapped;
 * tapping an item reports it and closes at once, and cancel reports no value.
 */
package com.sytador.monitor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.adapter.CommonOneAdapter;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonOneDialog extends Dialog implements View.OnClickListener {
    Activity context;
    TextView tv_ok;//确定
    TextView tv_cancel;//取消
    GridView ll_list_right;//右侧列表
    CommonOneAdapter rightAdapter;//右侧adapter
    CallbackString callback;
    String typeIdName;
    /**
     * Flattened options; grid positions index straight into this list because setData receives
     * this same list.
     */
    List<Map<String, Object>> jsonArray = new ArrayList<>();

    public CommonOneDialog(Activity activity, List<Map<String, Object>> jsonObj, CallbackString callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.callback = callback;
        // Each entry with non-empty children is replaced by those children; others are kept. For
        // example [{A, children:[B,C]}, {D}] becomes [B, C, D]; deeper nesting is not expanded.
        for (Map<String,Object> objectMap : jsonObj) {
            if (!MiscUtil.empty(objectMap.get("children"))) {
                List<Map<String,Object>> mapList = (List<Map<String, Object>>) objectMap.get("children");
                for (Map<String,Object> map : mapList) {
                    jsonArray.add(map) ;
                }
            } else {
                jsonArray.add(objectMap);
            }
        }
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Half the screen height sets the window height; the grid gets that height minus 43 dp
        // converted to pixels.
        int height = MiscUtil.getScreenHight(context) / 2;
        setContentView(R.layout.dialog_one_common);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = height;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }
        ll_list_right = (GridView) findViewById(R.id.ll_list_right);
        rightAdapter = new CommonOneAdapter(context);
        StatusBarUtil.setViewLayoutParams(ll_list_right, height - MiscUtil.dipToPx(context, 43));
        ll_list_right.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // An item with id 7 and name Box gives "7/Box"; a missing key appears as "null" in
                // the string.
                typeIdName = jsonArray.get(position).get("id") + "/" + jsonArray.get(position).get("name");
                if (callback != null) {
                    callback.onSelected(typeIdName);
                }
                // Here the callback fires before dismiss, the reverse of the button paths.
                dismiss();
            }
        });

        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Needs at least one option, since get(0) throws on an empty list; this default is what
        // confirm returns if no item was tapped.
        typeIdName = jsonArray.get(0).get("id") + "/" + jsonArray.get(0).get("name");
        rightAdapter.setData(jsonArray);
    }

    @Override
    public void onClick(View v) {
        // Confirm returns the current typeIdName; cancel calls onCancel with no value.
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
        // Skips the call when not showing, so a repeated dismiss does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
