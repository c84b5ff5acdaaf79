/*
 * Confirms a grant against one resource application. The JSON from the "resDetail" extra is parsed
 * and shown with picture thumbnails, and the user enters an amount and remarks. The toolbar's
 * right text triggers commit, which checks the amount and sends it with the application id through
 * HttpUtil.grant. On success it shows the returned message, posts an EventMsg on the default
 * EventBus and closes the screen. Tapping the granted-amount text opens GrantRecordActivity with
 * the same raw JSON.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.PicAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.model.ResApplyDetailObj;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ResGrantActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_resName)
    TextView tv_resName;
    @BindView(R.id.tv_askforNum)
    TextView tv_askforNum;
    @BindView(R.id.tv_grantNum)
    TextView tv_grantNum;
    @BindView(R.id.tv_discribe)
    TextView tv_discribe;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.et_grantNum)
    EditText et_grantNum;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    /**
     * commitNum and commitRemarks are set only inside commit, just before the request is sent.
     */
    int commitNum;
    String commitRemarks;
    /**
     * The raw JSON is kept so it can be forwarded unchanged to GrantRecordActivity.
     */
    String detailJson;
    ResApplyDetailObj obj;
    PicAdapter picAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_grant;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(toolbar, "确认发放", true);
        tv_toolbarRight.setText("确定");
        tv_toolbarRight.setVisibility(View.VISIBLE);
        detailJson = getIntent().getStringExtra("resDetail");
        obj = new Gson().fromJson(detailJson, ResApplyDetailObj.class);
        setUI(obj);

    }

    /**
     * Both bound views come to this one handler, and the switch picks the action by view id.
     */
    @OnClick({R.id.tv_grantNum, R.id.tv_toolbarRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_grantNum:
                Intent intent = new Intent(this, GrantRecordActivity.class);
                intent.putExtra("resDetail", detailJson);
                startActivity(intent);
                break;
            case R.id.tv_toolbarRight:
                commit();
                break;
        }
    }

    private void commit() {
        String numStr = et_grantNum.getText().toString().trim();
        // Empty input returns without a message and without sending anything.
        if (TextUtils.isEmpty(numStr)) {
            return;
        }
        // The text is trimmed first, so " 12 " parses to 12. Text that is not an int, such as
        // "12a" or a value beyond the int range, is dropped silently.
        try {
            commitNum = Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
            return;
        }
        commitRemarks = et_remarks.getText().toString().trim();

        // The loading dialog is shown just before the request starts.
        LoadingDialogUtil.creatDefault(this).show();
        HttpUtil.grant(obj.id, commitNum, commitRemarks, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show(result);
                // Posts an empty EventMsg on the default bus before finishing, so any registered
                // subscriber learns that a grant went through.
                EventBus.getDefault().post(new EventMsg());
                finish();
            }

            // A failure does nothing here; the screen stays open with its input.
            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Builds the picture adapter here, so the adapter exists before setNewData is called on it.
     */
    private void setUI(ResApplyDetailObj obj) {
        picAdapter = new PicAdapter(R.layout.item_pic, this);
        rv_pic.setLayoutManager(new GridLayoutManager(this, 4));
        rv_pic.setAdapter(picAdapter);
        picAdapter.setNewData(obj.remarksImgUrlList);

        tv_resName.setText(obj.resourceName);
        tv_askforNum.setText(obj.resourceNum + obj.unit);
        tv_grantNum.setText(obj.haveGrantedNum + obj.unit);
        tv_discribe.setText(obj.remarks);
        // The unit is also shown on its own, next to the amount input.
        tv_unit.setText(obj.unit);

        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle pBundle = new Bundle();
                pBundle.putStringArrayList("url", (ArrayList<String>) picAdapter.getData());
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
    }
}
