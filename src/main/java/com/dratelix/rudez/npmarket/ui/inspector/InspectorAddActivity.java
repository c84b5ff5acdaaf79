/*
 * Lets an inspector record one check result, with a normal or urgent level, a text description,
 * photos and check standards chosen from a list, and then send it to the server as a new or
 * updated record. The intent extras fill the record's fields, and the check type name picks the
 * type code. That code is then used to fetch the check standards shown in the RecyclerView
 * adapter. Each photo goes through the camera, a permission request and onActivityResult, and is
 * uploaded before it appears in the grid. Photo ids, paths and file objects are kept in three
 * parallel lists. postData reads those lists and the adapter's chosen items, sends the record,
 * then opens the result screen and closes this one.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorCheckEditAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.CheckStandard;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.dratelix.rudez.npmarket.util.event.EventInspector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InspectorAddActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.iv_common)
    ImageView iv_common;
    @BindView(R.id.iv_urgent)
    ImageView iv_urgent;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Shows the uploaded photos and raises the click and delete callbacks set up in myGrid.
     */
    ChooseGridViewAdapter picGridViewAdapter;
    InspectorCheckEditAdapter adapter;
    String reportId;
    String areaId;
    String shopId;
    String shopName;
    String checkTypeName;
    String checkTypeCode;
    String carNo;
    /**
     * The starting value matches setType("0"), which initEventAndData also calls, so the default
     * is the normal level.
     */
    String checkResult = "commonResult_0";
    /**
     * files, listPic and fileIds are index-aligned: postPicData appends to all three together and
     * delPic removes the same index from each, so each index names one photo.
     */
    List<Files> files = new ArrayList<>();
    List<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();
    /**
     * Chooses between the update and add requests in postData, and whether the record id is sent.
     */
    Boolean isEdit = false;
    String id;
    String areaName;
    String driverName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // With no extras, every string field stays null and isEdit stays false, so the screen
        // behaves as a new record.
        Bundle bundle =getIntent().getExtras();
        if (bundle!=null){
            id=bundle.getString("id");
            reportId=bundle.getString("reportId");
            checkTypeCode=bundle.getString("checkTypeCode");
            checkTypeName=bundle.getString("checkTypeName");
            areaId=bundle.getString("areaId");
            carNo=bundle.getString("carNo");
            shopId=bundle.getString("shopId");
            shopName=bundle.getString("shopName");
            areaName=bundle.getString("areaName");
            driverName=bundle.getString("driverName");
            isEdit=bundle.getBoolean("isEdit",false);
        }
        setToolBar(view_toolbar, "稽查结果");
        myGrid(mgv_pic);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectorCheckEditAdapter(R.layout.item_inspector_check, this, 1);
        rv_list.setAdapter(adapter);
        // Must run before getCheckStandard, because that request sends checkTypeCode; a recognized
        // name replaces the code that came from the extras.
        setCheckTypeCode(checkTypeName);
        getCheckStandard();
        // Makes the normal-level icon appear selected at start, matching the default checkResult.
        setType("0");
    }


    /**
     * The icon and the label of each level do the same thing, so tapping either one selects that
     * level.
     */
    @OnClick({R.id.tv_ok, R.id.iv_common, R.id.tv_common, R.id.iv_urgent, R.id.tv_urgent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                postData();
                break;
            case R.id.iv_common:
                setType("0");
                break;
            case R.id.tv_common:
                setType("0");
                break;
            case R.id.iv_urgent:
                setType("1");
                break;
            case R.id.tv_urgent:
                setType("1");
                break;
            default:
                break;
        }
    }

    /**
     * Only "0" and "1" are handled; any other string leaves both checkResult and the icons
     * unchanged.
     */
    void setType(String type) {
        switch (type) {
            case "0":
                checkResult = "commonResult_0";
                iv_common.setBackground(thisActivity.getResources().getDrawable(R.drawable.select_ed));
                iv_urgent.setBackground(thisActivity.getResources().getDrawable(R.drawable.select_un));
                break;
            case "1":
                checkResult = "commonResult_1";
                iv_common.setBackground(thisActivity.getResources().getDrawable(R.drawable.select_un));
                iv_urgent.setBackground(thisActivity.getResources().getDrawable(R.drawable.select_ed));
                break;
        }
    }

    /**
     * 稽查类型转化为code
     *
     * @param checkTypeName 稽查类型
     */
    void setCheckTypeCode(String checkTypeName) {
        // A name outside the three cases leaves checkTypeCode as it was, so the value from the
        // extras is kept.
        switch (checkTypeName) {
            case "报备稽查":
                checkTypeCode = "careCheckType_report";
                break;
            case "交易稽查":
                checkTypeCode = "careCheckType_trade";
                break;
            case "收费稽查":
                checkTypeCode = "careCheckType_charge";
                break;
            default:
                break;
        }
    }

    //图片添加相机
    void myGrid(MyGridView myGridView) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity);
        // A position equal to the number of uploaded photos (one past the last image, or 0 when
        // there are none) starts the camera; any lower position opens the preview at that index
        // over the full path list.
        picGridViewAdapter.setOnItemClickListener((i, view) -> {
            if (files == null || files.size() == 0 || files.size() == i) {
                photo();
            } else {
                Bundle pBundle = new Bundle();
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", i);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName", "报修整改");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
        // Deleting an image removes it locally at once through delPic, which also asks the server
        // to delete the file.
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int i, View view) {
                delPic(i);
            }

        });
        myGridView.setAdapter(picGridViewAdapter);
        picGridViewAdapter.setData(files);
    }

    /**
     * 删除图片
     */
    void delPic(int postion) {
        // The lists are rebuilt without the chosen index instead of being removed from in place;
        // the server delete and the fileIds removal happen while the loop reaches that index. For
        // example, with three photos and postion 1, the new lists keep entries 0 and 2, and
        // fileIds drops entry 1.
        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(files.get(i));
            } else {
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
            }
        }
        listPic.clear();
        // listPic and files are replaced by new list objects, so the adapter has to be given the
        // new files list on the next line.
        listPic = image;
        files.clear();
        files = images;
        picGridViewAdapter.setData(files);
    }


    /**
     * 更改grideview的拉伸
     *
     * @param myGridView 更改拉伸的GridView
     */
    void setMyGridView(MyGridView myGridView) {
        final int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // The grid is a fixed 243 density units wide with 78-unit columns. At density 2.0 that
        // gives a 486-pixel grid with 156-pixel columns; three columns use 468 pixels and leave
        // 18.
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }

    /**
     * 照片上传
     *
     * @param bitmap 上传的bitmpa
     * @param picUrl 上传的照片的路径
     */
    void postPicData(Bitmap bitmap, String picUrl) {
        // The dialog is not shown once the activity is finishing; every path below still calls
        // closeLoadingDialog.
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        // The upload sends the file at the path returned by SPUtils.getWaterPic, not the original
        // camera file; if that file does not exist, nothing is uploaded and only the dialog is
        // closed.
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "报修整改");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        try {
                            // The server reply is parsed as a Files object, and its id, path and
                            // the object itself are appended in the same order so the three lists
                            // stay aligned for delPic and the preview.
                            Files file = JSONObject.parseObject(result, Files.class);
                            fileIds.add(file.getId());
                            listPic.add(file.getPath());
                            files.add(file);
                            picGridViewAdapter.addData(file);
                        } catch (Exception e) {
                        }
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }
    /**
     * 删除图片
     *
     * @param id 照片的id
     */
    void delPicData(String id) {
        // The server reply is not checked, so the local lists are changed whether this delete
        // succeeds or fails.
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 提交稽查结果
     */
    void postData() {
        Map<String, Object> map = new HashMap<>();
        map.put("checkResult", checkResult);

        //检查项
        List<CheckStandard> checkStandards = new ArrayList<>();
        // Only the items the adapter holds in chooseList are sent, each reduced to its id, item
        // text and check type id.
        for (JSONObject data : adapter.chooseList) {
            CheckStandard checkStandard = new CheckStandard();
            checkStandard.setId(data.getString("id"));
            checkStandard.setCheckItem(data.getString("checkItem"));
            checkStandard.setCheckTypeId(data.getString("checkTypeId"));
            checkStandards.add(checkStandard);
        }

        map.put("checkStandards", checkStandards);
        map.put("checkTypeCode", checkTypeCode);
        map.put("checkTypeName", checkTypeName);
        map.put("errorDesc", et_desc.getText().toString());
        map.put("reportId", reportId);
        // Sends the ids of the photos still in the grid, in upload order.
        map.put("fileIds", fileIds);

        map.put("areaId", areaId);
        map.put("carNo", carNo);
        map.put("shopId", shopId);
        map.put("areaName", areaName);
        map.put("shopName", shopName);
        LoadingDialogUtil.creatDefault(thisActivity).show();
        // In edit mode the record id is added and the update request is used; otherwise the record
        // is created without an id.
        if (isEdit) {
            map.put("id", id);
            HttpUtilNew.care_check_record_update(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    // On success local files are cleared through SystemUtil.deleteFiles. The
                    // response body becomes businessId in the JSON passed to
                    // InspectorResultActivity. Two EventBus events are posted, and this screen
                    // closes.
                    SystemUtil.deleteFiles();
                    LoadingDialogUtil.closeLoadingDialog();
                    Intent intent = new Intent();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("businessId", result);
                    jsonObject.put("punishFrom", "来货稽查");
                    jsonObject.put("punishObjectId", "");
                    jsonObject.put("punishTypeCode", "punishCategory_check");
                    jsonObject.put("punishObjectCategory", "驾驶员");
                    jsonObject.put("carNo", carNo);
                    jsonObject.put("punishObjectName", driverName);
                    intent.putExtra("json", jsonObject.toJSONString());
                    startAty(InspectorResultActivity.class, intent);
                    EventBus.getDefault().post(new EventInspector());
                    EventBus.getDefault().post(new EventMsg());
                    MiscUtil.tip(thisActivity, "操作成功");
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    // On failure only the dialog is closed, so the form and uploaded photos stay
                    // as they are and the user can submit again.
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            HttpUtilNew.care_check_record_add(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    SystemUtil.deleteFiles();
                    LoadingDialogUtil.closeLoadingDialog();
                    Intent intent = new Intent();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("businessId", result);
                    jsonObject.put("punishFrom", "来货稽查");
                    jsonObject.put("punishObjectId", "");
                    jsonObject.put("carNo", carNo);
                    jsonObject.put("punishTypeCode", "punishCategory_check");
                    jsonObject.put("punishObjectCategory", "驾驶员");
                    jsonObject.put("punishObjectName", driverName);
                    intent.putExtra("json", jsonObject.toJSONString());
                    startAty(InspectorResultActivity.class, intent);
                    EventBus.getDefault().post(new EventInspector());
                    EventBus.getDefault().post(new EventMsg());
                    MiscUtil.tip(thisActivity, "操作成功");
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 400 is the request code photo() passes to SPUtils.photoPic, so this branch handles
            // the camera result and reads the photo path from the "path" extra.
            case 400:
                if (data != null) {
                    String picUrl = data.getStringExtra("path");
                    if (MiscUtil.isExists(picUrl)) {
                        // Uploading starts only when the file exists and a bitmap could be loaded
                        // from it; otherwise the result is dropped without a message.
                        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
                        if (bitmap != null) {
                            postPicData(bitmap, picUrl);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    void photo() {
        // The camera is launched only after the permission callback reports success; on failure
        // the user sees a message and no photo is taken.
        ZbPermission.needPermission(this, 200, Permission.CAMERA,
                new ZbPermission.ZbPermissionCallback() {

                    @Override
                    public void permissionSuccess(int requestCode) {
                        SPUtils.photoPic(thisActivity, 400);
                    }

                    @Override
                    public void permissionFail(int requestCode) {
                        MiscUtil.tip(thisActivity, "授予拍照权限失败");
                    }
                });
    }

    /**
     * 检查项GET
     */
    void getCheckStandard() {
        Map<String, Object> map = new HashMap<>();
        // Depends on setCheckTypeCode having run, since the list is requested by checkTypeCode.
        map.put("checkTypeIdOrCode", checkTypeCode);
        HttpUtilNew.care_check_checkstandard_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    // The reply is parsed as a JSON array whose objects replace the adapter's
                    // data; an empty reply or a failure leaves the list as it was.
                    List<JSONObject> jsonObject = JSONArray.parseArray(result, JSONObject.class);
                    adapter.setNewData(jsonObject);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
