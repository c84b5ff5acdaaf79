/*
 * Form for adding one penalty record. The launching JSON extra supplies the car number, type code,
 * business id and penalty-object fields, and getCheckStandard then loads that type's items into
 * PenaltyCheckEditAdapter, whose handler message 1 recomputes the total in tv_sum. Photos go
 * through photo(), the camera result with request code 400, a copy made by SPUtils.getWaterPic and
 * an upload, and each uploaded photo adds matching entries to fileIds, listPic and files. postData
 * combines items, photo ids, description and total into one request and, on success, posts
 * EventMsg and EventPenalty and closes the form.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.dratelix.rudez.npmarket.util.event.EventPenalty;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.adapter.penalty.PenaltyCheckEditAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.PunishDetail;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PenaltyAddActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_own)
    TextView tv_own;
    @BindView(R.id.tv_option_user)
    TextView tv_option_user;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_rel_task)
    TextView tv_rel_task;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Raw JSON from the launching extras. setView and postData both parse it, and postData needs
     * it to be non-null and to contain a businessId.
     */
    String json;

    PenaltyCheckEditAdapter adapter;

    ChooseGridViewAdapter picGridViewAdapter;
    /**
     * files, listPic and fileIds are parallel: index i in each list describes the same uploaded
     * photo, and delPic and the preview rely on that alignment.
     */
    List<Files> files = new ArrayList<>();
    List<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();

    /**
     * Type code read from json. getCheckStandard matches it against the server list, and postData
     * sends it as punishFrom.
     */
    String punishTypeCode;

    Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_penalty_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            json = bundle.getString("json");
        }

        // Order matters. The handler must exist before setView passes it to the adapter, and the
        // adapter and punishTypeCode must be set before getCheckStandard's response uses them.
        Handle();
        setView();
        getCheckStandard();
    }

    /**
     * Builds the handler that is handed to the item adapter. A message with what 1 triggers
     * setSum, and any other value is ignored.
     */
    void Handle() {
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:

                        setSum();
                        break;
                }
            }
        };
    }

    void setView() {
        setToolBar(view_toolbar, "添加罚单");
        myGrid(mgv_pic);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setHasFixedSize(true);
        adapter = new PenaltyCheckEditAdapter(R.layout.item_penalty_check, this, mHandler);
        rv_list.setAdapter(adapter);

        tv_option_user.setText(PrefsHelper.getInstance().getUserRealName());

        // Without json, the owner, related task and type code stay unset. The replaceAll strips
        // every double-quote character, so a business id wrapped in quotes, such as B7, is shown
        // bare.
        if (!MiscUtil.empty(json)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            tv_own.setText(jsonObject.getString("carNo"));
            punishTypeCode = jsonObject.getString("punishTypeCode");
            tv_rel_task.setText(jsonObject.getString("businessId").replaceAll("\"",""));
        }
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                postData();
                break;
        }
    }

    void myGrid(MyGridView myGridView) {

        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity);
        // A tap on an empty grid, or on the slot just past the last photo (position equal to
        // files.size()), takes a new photo. Any other tap opens the preview at that index using
        // listPic.
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            if (files == null || files.size() == 0 || files.size() == position) {
                photo();
                return;
            }

            Bundle pBundle = new Bundle();
            pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
            pBundle.putInt("postion", position);
            pBundle.putBoolean("local", false);
            pBundle.putBoolean("old", false);
            pBundle.putString("bussName", "报修整改");
            MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
        });

        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View v) {
                delPic(position);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        picGridViewAdapter.setData(files);
    }

    /**
     * Rebuilds listPic and files without the entry at postion, removes the same index from
     * fileIds, and asks the server to delete that file id. With photos A, B and C and postion 1,
     * only A and C remain. The server's reply is not checked.
     */
    void delPic(int postion) {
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
        listPic = image;
        files.clear();
        files = images;
        picGridViewAdapter.setData(files);

    }

    /**
     * Sizes the grid in density-independent units: at density 2.0 the grid is 486 px wide with 156
     * px columns, three across.
     */
    void setMyGridView(MyGridView myGridView) {
        final DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float density = dm.density;
        final int gridviewWidth = (int) (243 * density);
        final int itemWidth = (int) (78 * density);
        int columnWidth = itemWidth;
        int columnNum = 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(columnWidth);
        myGridView.setNumColumns(columnNum);
    }

    /**
     * The dialog is skipped if the activity is finishing. Every path below closes it, whether the
     * file is missing, the upload succeeds or the upload fails.
     */
    void postPicData(Bitmap bitmap, String picUrl) {

        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        // The upload sends the file at the path returned here, not picUrl itself. If that file
        // does not exist, nothing is uploaded.
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "报修整改");
        File file = new File(path_new);

        if (file.exists()) {

            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    // Parse failures show a tip; the dialog closes either way.
                    try {
                        Files files1 = JSONObject.parseObject(result,
                                Files.class);

                        // All three lists gain the entry together so that their indexes stay
                        // aligned for delPic and the preview.
                        fileIds.add(files1.getId());
                        listPic.add(files1.getPath());
                        files.add(files1);
                        picGridViewAdapter.addData(files1);

                    } catch (Exception e) {
                        MiscUtil.tip(thisActivity, "图片上传失败");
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

    void delPicData(String id) {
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
     * Copies five fields of each current adapter item into a PunishDetail. The list is empty if no
     * items were loaded.
     */
    void postData() {
        Map<String, Object> map = new HashMap<>();

        List<PunishDetail> punishDetails = new ArrayList<>();
        for (JSONObject jsonObject : adapter.dataLists) {
            PunishDetail checkStandard = new PunishDetail();
            checkStandard.setId(jsonObject.getString("id"));
            checkStandard.setPunishItem(jsonObject.getString("punishItem"));
            checkStandard.setPunishItemId(jsonObject.getString("punishItemId"));
            checkStandard.setPunishMoney(jsonObject.getString("punishMoney"));
            checkStandard.setPunishRecordId(jsonObject.getString("punishRecordId"));
            punishDetails.add(checkStandard);
        }


        // json is parsed again here, so it must be present. businessId is unquoted the same way as
        // in setView.
        JSONObject jsonObject = JSONObject.parseObject(json);
        map.put("businessId", jsonObject.getString("businessId").replaceAll("\"",""));
        map.put("punishDetail", punishDetails);
        map.put("punishFrom", punishTypeCode);
        map.put("punishObjectCategory", jsonObject.getString("punishObjectCategory"));
        map.put("punishObjectId", jsonObject.getString("punishObjectId"));
        map.put("punishObjectName", jsonObject.getString("punishObjectName"));
        map.put("punishDesc", et_desc.getText().toString());
        map.put("fileIds", fileIds);
        // The total is read back from the text that setSum wrote, for example "70.5", rather than
        // recomputed from the items.
        map.put("punishTotal", Float.parseFloat(tv_sum.getText().toString()));
        LoadingDialogUtil.creatDefault(thisActivity).show();
        HttpUtilNew.care_punish_record_add(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // On success, local files are removed by SystemUtil.deleteFiles, the result screen
                // opens, EventPenalty makes PenaltyActivity reload its badges, and this form
                // finishes. On failure only the dialog closes, and the form stays as it was.
                SystemUtil.deleteFiles();
                LoadingDialogUtil.closeLoadingDialog();
                startAty(PenaltyAddResultActivity.class);
                EventBus.getDefault().post(new EventMsg());
                EventBus.getDefault().post(new EventPenalty());
                MiscUtil.tip(thisActivity, "操作成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Adds up each item's punishMoney, skipping values that MiscUtil.empty rejects. Items of 50
     * and 20.5 give "70.5", and no items give "0.0".
     */
    void setSum() {
        float sum = 0;
        for (JSONObject jsonObject : adapter.dataLists) {
            if (!MiscUtil.empty(jsonObject.getFloat("punishMoney"))) {
                sum += jsonObject.getFloat("punishMoney");
            }
        }
        tv_sum.setText(sum + "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 400 matches the one passed to SPUtils.photoPic. The returned path must
        // exist and decode to a bitmap before anything is uploaded.
        switch (requestCode) {
            case 400:
                if (data != null) {
                    String picUrl = data.getStringExtra("path");


                    if (MiscUtil.isExists(picUrl)) {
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

        // Request code 200 identifies the permission request, and the camera is launched only when
        // permission is granted.
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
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
     * Sends an empty parameter map and scans the returned type list for the first entry whose
     * punishTypeCode equals the one from json. It shows that entry's name and, when the entry has
     * items, loads them into the adapter. Empty replies and failures leave the form unchanged.
     */
    void getCheckStandard() {
        Map<String, Object> map = new HashMap<>();

        HttpUtilNew.care_punish_type_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result)) {
                    return;
                }

                List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
                for (JSONObject jsonObject : jsonObjects) {
                    if (jsonObject.getString("punishTypeCode").equals(punishTypeCode)) {
                        tv_source.setText(jsonObject.getString("punishTypeName"));
                        List<JSONObject> jsonObject1 = JSONArray.parseArray(jsonObject.getJSONArray("punishItems").toJSONString(), JSONObject.class);
                        if (!MiscUtil.empty(jsonObject1)) {
                            // dataLists is set as well as the displayed data because setSum and
                            // postData iterate dataLists.
                            adapter.dataLists = jsonObject1;
                            adapter.setNewData(jsonObject1);
                        }

                        return;
                    }

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
