/*
 * Presents a bottom sheet the height of the screen for choosing several users from a paged server
 * list, searchable by keyword. The constructor runs init, which wires the views and shows a
 * loading dialog, then getData fetches page 1. Pull-to-refresh, load-more and the search box all
 * change page or keyword and call getData again. The current selection lives in chooseList, the
 * same list object handed to the adapter, and OK turns it into comma-joined ID and name strings
 * for the callback.
 */
package com.sytador.monitor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.adapter.UserMultAdapter;
import com.sytador.monitor.model.User;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.CallbackTwoString;
import com.sytador.monitor.widget.xlist.EditTextClear;
import com.sytador.monitor.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMultDialog extends Dialog implements XListView.IXListViewListener, View.OnClickListener{
    Activity context;
    XListView xListView;
    UserMultAdapter adapter;
    EditTextClear editTextClear;
    TextView tv_ok,tv_cancel;
    LinearLayout ll_no_data;
    /**
     * page is 1-based; size is both the requested page length and the threshold that decides
     * whether another page may exist.
     */
    int page = 1, size = 20;
    String keyword = "";
    /**
     * Holds only the most recently fetched page, whose length onFinished compares with size.
     */
    List<User> listp = new ArrayList<>();
    /**
     * The constructor replaces this with the caller's list, and init gives the adapter the same
     * reference; onClick reads the selection back through adapter.chooseList.
     */
    public List<UserChoose> chooseList = new ArrayList<>();
    CallbackTwoString callback;
    public UserMultDialog(Activity activity,List<UserChoose> chooseList,CallbackTwoString callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.callback = callback;
        this.chooseList = chooseList;
        init();
        getData();
    }

    private void init() {
        int height = MiscUtil.getScreenHight(context);
        setContentView(R.layout.dialog_user_mult);
        Window window=getWindow();
        if(null!=window) {
            WindowManager.LayoutParams lp= window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }

        xListView = (XListView) findViewById(R.id.xListView);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        xListView.setXListViewListener(this);
        // Load-more stays off until onFinished sees a full page.
        xListView.setPullLoadEnable(false);
        adapter = new UserMultAdapter(context);
        xListView.setAdapter(adapter);
        adapter.chooseList = chooseList;
        editTextClear = (EditTextClear) findViewById(R.id.et_search);
        editTextClear.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // an IME action arrives without a key event; treat it as a key release
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            MiscUtil.hideKeyboard(context);
                            // A new search restarts at page 1, so its result replaces the rows
                            // instead of being appended.
                            page = 1;
                            keyword = editTextClear.getText().toString();
                            getData();
                            break;
                    }
                    flag = true;
                }
                return flag;
            }
        });

        tv_ok= (TextView) findViewById(R.id.tv_ok) ;
        tv_cancel= (TextView) findViewById(R.id.tv_cancel) ;
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // This loading dialog is closed by getData's onFinished or onFail.
        LoadingUtil.creatDefault(context).show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_ok) {
            dismiss();
            if (callback != null) {
                // Example: chosen entries with IDs 3 and 7 and names A and B build ",3,7" and
                // ",A,B"; substring(1) then drops the leading comma to give "3,7" and "A,B".
                String ids="";
                String names="";
                for(UserChoose userChoose:adapter.chooseList){
                    ids+=","+userChoose.getID();
                    names+=","+userChoose.getName();
                }
                // With nothing chosen, ids stays empty and the callback receives neither
                // onSelected nor onCancel, although the dialog is already closed.
                if (!ids.equals(""))
                    callback.onSelected(ids.substring(1),names.substring(1));
            }
        }else if(v.getId() == R.id.tv_cancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // Rows are cleared and load-more is disabled before page 1 is fetched again.
        adapter.clear();
        xListView.setPullLoadEnable(false);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // If this request fails, onFail steps page back so the next load-more asks for the same
        // page.
        page++;
        getData();
    }

    void getData() {

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        // Filters not used here are sent as empty strings; Keyword carries the last submitted
        // search text.
        params.put("userole", "0");
        params.put("State", "");
        params.put("DeptID", "");
        params.put("Keyword", keyword);
        params.put("fieldType", "");
        params.put("orderType", "");

        Xutils.getInstance().get(context, "/AllList/UserList", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        JSONArray array = (JSONArray) jsonObject.get("data");
                        // An empty result replaces the rows only on page 1. On a later page the
                        // existing rows stay, and the empty listp turns load-more off in
                        // onFinished.
                        if (MiscUtil.empty(array)) {
                            listp = new ArrayList<User>();
                            if(page == 1) {
                                adapter.setData(listp);
                            }
                        } else {
                            listp = JSONArray.parseArray(array.toJSONString(), User.class);
                            if (page == 1)
                                adapter.setData(listp);
                            else
                                adapter.addData(listp);
                        }
                        // The no-data panel shows only when the first page is empty, not when a
                        // later page runs out.
                        if (page == 1 && listp.size() == 0) {
                            ll_no_data.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_data.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFail(String result) {
                // The page number is never stepped below 1.
                if (page > 1) page--;
                LoadingUtil.closeLoadingDialog();
            }

            @Override
            public void onFinished() {
                // Example: a page of 20 rows enables load-more and a page of 13 disables it. If
                // the reply lacked success "true", listp still holds the previous page and that
                // page decides.
                if (listp.size() < size) {
                    xListView.setPullLoadEnable(false);
                } else {
                    xListView.setPullLoadEnable(true);
                }
                xListView.loadComplete(MiscUtil.formatDate(System.currentTimeMillis()));
                LoadingUtil.closeLoadingDialog();
            }
        }, true);

    }
}
