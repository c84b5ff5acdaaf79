/*
 * Shows one resource request, parsed from the "resDetail" JSON extra into a ResApplyDetailObj, and
 * lets the user confirm receipt with a remark. initEventAndData reads the "permission" extra to
 * decide whether the confirm action appears and whether the remark can be edited, then parses the
 * JSON and fills the screen through setUI. commit sends the item's id and the trimmed remark
 * through HttpUtil.receive and closes the screen on success. Tapping the granted amount opens the
 * grant record with the same raw JSON, and tapping a picture opens a preview of all pictures
 * starting at that one.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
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

public class ResReceiveActivity extends BaseActivity {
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
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;


    PicAdapter picAdapter;
    /**
     * Holds the trimmed remark text from the latest commit.
     */
    String receiveRemarks;
    /**
     * The parsed detail, whose id commit sends to the server.
     */
    ResApplyDetailObj obj;
    /**
     * The raw JSON is kept so it can be passed unchanged to GrantRecordActivity.
     */
    String detailJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_affirm_receive;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(toolbar, "确认领取", true);

        String permission = getIntent().getStringExtra("permission");
        // Only "01" shows the "确定" action here. Any other value leaves the action as the layout
        // set it and stops the remark field from taking focus.
        if (permission.equals("01")) {
            tv_toolbarRight.setText("确定");
            tv_toolbarRight.setVisibility(View.VISIBLE);
        }else {
            et_remarks.setFocusable(false);
        }

        detailJson = getIntent().getStringExtra("resDetail");
        // Gson maps the JSON fields onto ResApplyDetailObj by name.
        obj = new Gson().fromJson(detailJson, ResApplyDetailObj.class);


        setUI(obj);
    }

    @OnClick({R.id.tv_toolbarRight, R.id.tv_grantNum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarRight:
                commit();
                break;
            case R.id.tv_grantNum:
                Intent intent = new Intent(this,GrantRecordActivity.class);
                intent.putExtra("resDetail",detailJson);
                startActivity(intent);
                break;
        }
    }

    private void commit() {
        // Trimmed, so a remark made only of spaces is sent as an empty string.
        receiveRemarks = et_remarks.getText().toString().trim();

        LoadingDialogUtil.creatDefault(this).show();
        // On success the server's message is shown as a toast and the screen finishes.
        // ResHomeActivity then reloads its lists in onResume.
        HttpUtil.receive(obj.id, receiveRemarks, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show(result);
                finish();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void setUI(ResApplyDetailObj obj) {
        picAdapter = new PicAdapter(R.layout.item_pic, this);
        // Pictures are laid out in four columns.
        rv_pic.setLayoutManager(new GridLayoutManager(this, 4));
        rv_pic.setAdapter(picAdapter);
        picAdapter.setNewData(obj.remarksImgUrlList);

        tv_resName.setText(obj.resourceName);
        // The amount and the unit are joined into one text. For example, 5 with unit "个" shows
        // "5个".
        tv_askforNum.setText(obj.resourceNum + obj.unit);
        tv_grantNum.setText(obj.haveGrantedNum + obj.unit);
        tv_discribe.setText(obj.remarks);

        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle pBundle = new Bundle();
                // The preview gets the whole URL list under "url", the tapped index under
                // "postion", and local false to show the pictures are not local files.
                pBundle.putStringArrayList("url", (ArrayList<String>) picAdapter.getData());
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
    }
}
