/*
 * Builds and submits a new penalty record. At start it creates a Handler, sets up the item list
 * and photo grid, then fetches the penalty types into jsonObjects and strLists. Picking a type in
 * the bottom wheel dialog fills the item rows from that type's punishItems, and the rows'
 * punishMoney values are summed into tv_sum when a message with what 1 reaches the Handler given
 * to the adapter. The receiver and related task return from chooser screens through
 * onActivityResult, each camera shot is watermarked and uploaded into three index-aligned lists,
 * and postData validates and sends it all.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.sytador.monitor.view.WheelView;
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

public class PenaltyAddToActivity extends BaseActivity {
    @BindView(R.id.ll_own)
    LinearLayout ll_own;
    @BindView(R.id.ll_rel_task)
    LinearLayout ll_rel_task;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_own)
    TextView tv_own;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_rel_task)
    TextView tv_rel_task;
    @BindView(R.id.tv_option_user)
    TextView tv_option_user;
    PenaltyCheckEditAdapter adapter;
    ChooseGridViewAdapter picGridViewAdapter;
    /**
     * Type options for the wheel dialog, one map per fetched type holding punishTypeCode and
     * punishTypeName; showTypeDialog maps the wheel index back into this list.
     */
    List<Map<String, Object>> strLists = new ArrayList<>();

    /**
     * files, listPic and fileIds stay index-aligned: entry i of each describes the same uploaded
     * photo, which delPic relies on when removing by position.
     */
    List<Files> files = new ArrayList<>();
    List<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();
    /**
     * Raw type objects from getData; setData searches them for the selected code to reach its
     * punishItems.
     */
    List<JSONObject> jsonObjects = new ArrayList<>();
    /**
     * Null until the first pick in the type dialog, which keeps the related-task chooser from
     * opening.
     */
    String punishTypeCode;
    String punishObjectId;
    String punishObjectName;
    /**
     * Related task chosen under request 101; cleared whenever a different type is picked.
     */
    String businessId;
    String businessName;
    Dialog dialog2;

    /**
     * True while the type dialog still has to be built; showTypeDialog decides when it becomes
     * false.
     */
    Boolean isFirst2 = true;
    Handler mHandler;
    WheelView wvaFirst;
    String  json;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_penalty_add_to;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // handle must run before setView, because setView passes mHandler into the adapter
        // constructor; in the other order the adapter would receive null.
        handle();
        setView();
        getData();

    }

    void handle() {
        // Bound to the looper of the thread calling handle; only what 1 is acted on, and it
        // recomputes the total.
        mHandler = new Handler() {
            @Override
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
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PenaltyCheckEditAdapter(R.layout.item_penalty_check, this, mHandler);
        rv_list.setAdapter(adapter);
        tv_option_user.setText(PrefsHelper.getInstance().getUserRealName());
    }

    @OnClick({R.id.tv_ok, R.id.ll_own, R.id.ll_source, R.id.ll_rel_task})
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {

            case R.id.tv_ok:
                postData();
                break;
            case R.id.ll_own:
                // The current receiver id and name go to the chooser so it can show the present
                // choice; the answer comes back under request 102.
                Intent in = new Intent(thisActivity, PenaltyChooseActivity.class);
                Bundle bb = new Bundle();
                bb.putString("id", punishObjectId);
                bb.putString("name", punishObjectName);
                in.putExtras(bb);
                thisActivity.startActivityForResult(in, 102);
                break;
            case R.id.ll_source:
                showTypeDialog(tv_source);
                break;
            case R.id.ll_rel_task:
                // Without a type there is no chooser to open, so the tap does nothing.
                // punishCategory_check opens the inspector chooser and any other type the polling
                // chooser; the answer comes back under 101.
                if (punishTypeCode != null) {
                    Intent intent;
                    if (punishTypeCode.equals("punishCategory_check")) {
                        intent = new Intent(thisActivity, PenaltyChooseInspectorActivity.class);
                    } else {
                        intent = new Intent(thisActivity, PenaltyChoosePollingActivity.class);
                    }
                    Bundle b = new Bundle();
                    b.putString("id", businessId);
                    b.putString("name", businessName);
                    intent.putExtras(b);
                    thisActivity.startActivityForResult(intent, 101);
                }
                break;
        }
    }


    void myGrid(MyGridView myGridView) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity);
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            // A position equal to files.size(), or an empty list, starts the camera; any other
            // position previews listPic from that index. With two photos, position 2 takes a new
            // photo and position 1 previews the second one.
            if (files == null || files.size() == 0 || files.size() == position) {
                photo();
            } else {
                Bundle pBundle = new Bundle();
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName", "报修整改");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View view) {
                delPic(position);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        picGridViewAdapter.setData(files);
    }

    /**
     * Removes the photo at postion from all three aligned lists and asks the server to delete its
     * file id. With three photos and postion 1, entries 0 and 2 are kept. listPic and files are
     * replaced by new lists, so the adapter is handed the new files list at the end.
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
                // postion is an int, so List.remove(int) removes by index rather than by value.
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
     * Fixes the grid at 243dp wide with three 78dp columns, converted to pixels by the display
     * density; at density 2.0 that gives 486px and 156px.
     */
    void setMyGridView(MyGridView myGridView) {

        int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }

    /**
     * Shows the loading dialog, writes a watermarked copy of the photo and uploads it. Each path
     * closes the dialog: a missing watermarked file, a failed upload, or the end of the success
     * handler.
     */
    void postPicData(Bitmap bitmap, String picUrl) {
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        // The upload uses the path returned here, not picUrl.
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "报修整改");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // A malformed response is caught before anything is appended, so the
                        // three parallel lists stay the same length. The dialog is still closed
                        // below.
                        Files file = JSONObject.parseObject(result, Files.class);
                        fileIds.add(file.getId());
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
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


    /**
     * Both outcomes are ignored; delPic has already dropped the photo locally whatever the server
     * answers.
     */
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
     * Copies each adapter row into a PunishDetail, validates receiver and related task, then posts
     * the record. punishTotal is parsed from the text setSum last wrote into tv_sum, so it matches
     * the shown total instead of being recomputed here.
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

        // Checks run in order and stop at the first empty field. The related-task check reads the
        // text shown in tv_rel_task.
        if (MiscUtil.empty(punishObjectName)) {
            MiscUtil.tip(thisActivity, "接受主体不能空");
        } else if (MiscUtil.empty(tv_rel_task.getText().toString())) {
            MiscUtil.tip(thisActivity, "关联任务不能空");
        } else {
            map.put("businessId", businessId);
            map.put("punishDetail", punishDetails);
            map.put("punishFrom", punishTypeCode);
            map.put("punishObjectCategory", "档主");
            map.put("punishObjectId", punishObjectId);
            map.put("punishObjectName", punishObjectName);
            map.put("punishDesc", et_desc.getText().toString());
            map.put("fileIds", fileIds);
            map.put("punishTotal", Float.parseFloat(tv_sum.getText().toString()));

            LoadingDialogUtil.creatDefault(thisActivity).show();
            HttpUtilNew.care_punish_record_add(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {

                    // On success local files are removed, the result screen opens, EventMsg and
                    // EventPenalty are posted, and this screen closes; on failure only the dialog
                    // closes and the form stays filled for another try.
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
    }

    /**
     * Adds each row's punishMoney, skipping rows where it is empty, and shows the float as text.
     * Rows of 50 and 30.5 give "80.5"; no rows give "0.0".
     */
    void setSum() {
        float f = 0;

        for (JSONObject good : adapter.dataLists) {
            if (!MiscUtil.empty(good.getFloat("punishMoney"))) {
                f += good.getFloat("punishMoney");
            }
        }
        tv_sum.setText(f + "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle b;
        // 101 is the related task and 102 the receiver, both read from the userMap bundle; 400 is
        // the camera result requested by photo().
        switch (requestCode) {

            case 101:
                b = new Bundle();
                if (data != null) {
                    b = data.getBundleExtra("userMap");
                    businessId = b.getString("id");
                    businessName = b.getString("name");
                    tv_rel_task.setText(businessName);

                }
                break;
            case 102:
                b = new Bundle();
                if (data != null) {
                    b = data.getBundleExtra("userMap");
                    punishObjectId = b.getString("id");
                    punishObjectName = b.getString("name");
                    tv_own.setText(punishObjectName);
                }
                break;
            case 400:
                if (data != null) {
                    String picUrl = data.getStringExtra("path");
                    // Only a path that exists and decodes to a bitmap is uploaded; anything else
                    // drops the shot without a message.
                    if (MiscUtil.isExists(picUrl)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
                        if (bitmap != null) {
                            postPicData(bitmap, picUrl);
                        }
                    }
                }
                break;
        }


    }


    void photo() {
        // Camera permission is requested under code 200; once granted, the camera opens with
        // request 400, handled in onActivityResult.
        ZbPermission.needPermission(this, 200,
                Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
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
     * Fetches the penalty types once at start and appends one code/name map per type to strLists.
     * An empty result or a failure leaves both lists empty, and the type dialog then offers
     * nothing.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.care_punish_type_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    jsonObjects = JSONArray.parseArray(result, JSONObject.class);
                    for (JSONObject object : jsonObjects) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("punishTypeCode", object.getString("punishTypeCode"));
                        map.put("punishTypeName", object.getString("punishTypeName"));
                        strLists.add(map);
                    }
                }

            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Replaces the item rows with the punishItems of the type whose code equals punishTypeCode;
     * when that list is empty, the rows already shown stay.
     */
    void setData() {
        for (JSONObject object : jsonObjects) {
            if (object.getString("punishTypeCode").equals(punishTypeCode)) {
                List<JSONObject> punishItems = JSONArray.parseArray(object.getJSONArray("punishItems").toJSONString(), JSONObject.class);
                if (!MiscUtil.empty(punishItems)) {
                    adapter.dataLists = punishItems;
                    adapter.setNewData(punishItems);
                }
            }
        }


    }

    
    public void showTypeDialog(TextView textView) {
        // The dialog is built on first use and reused once it has been built with a non-empty
        // strLists. The wheel gets its items from strLists only when the dialog is built.
        if (!isFirst2) {
            dialog2.show();
        } else {

            View view = thisActivity.getLayoutInflater().inflate(R.layout.dialog_floor, null);
            dialog2 = new Dialog(thisActivity, R.style.transparentFrameWindowStyle);
            dialog2.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog2.getWindow();
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
            wvaFirst = (WheelView) view.findViewById(R.id.wv_floor);
            tv_title.setText("请选择");
            wvaFirst.setOffset(1);
            wvaFirst.setItems(strLists, "punishTypeName");
            tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog2.dismiss();
                }
            });

            tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog2.dismiss();
                    if (!TextUtils.isEmpty(wvaFirst.getSeletedItem())) {
                        textView.setText(wvaFirst.getSeletedItem());
                        // The wheel was built from strLists, so its selected index maps straight
                        // back to the chosen type's code.
                        String newTypeCode = strLists.get(wvaFirst.getSeletedIndex()).get("punishTypeCode").toString();
                        // A different type clears the related task, because which task chooser
                        // opens depends on the type.
                        if (!newTypeCode.equals(punishTypeCode)) {
                            businessId = null;
                            businessName = null;
                            tv_rel_task.setText("");
                        }
                        punishTypeCode = newTypeCode;
                        setData();

                    }
                }
            });

            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);               /** 设置显示动画*/
            WindowManager.LayoutParams wl = window.getAttributes();                          /** * 获取窗体属性*/
            wl.x = 0;
            wl.y = thisActivity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;                           /** * 设置显示位置 在最底部*/
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog2.onWindowAttributesChanged(wl);
            dialog2.setCanceledOnTouchOutside(false);                                 /** * 点击Dialog外部区域不关闭Dialog*/
            isFirst2 = strLists.isEmpty();
            dialog2.show();

        }
    }


}
