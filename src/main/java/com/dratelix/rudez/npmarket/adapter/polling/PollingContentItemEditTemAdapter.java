/*
 * Binds one editable inspection-checklist row per item: its numbered name, a grid of result
 * options, an optional free-text description and an optional photo grid, plus a shortcut button
 * for stall ("gear") objects that opens a related editing screen. Picking a result option writes
 * it into the item and rebinds every row, which re-decides whether the description and photo
 * sections show. Description typing reaches the item through one shared TextWatcher, attached only
 * while a field has focus and pointed at its row by curPos, which comes from the row position
 * stored as the field's tag. Photos go through a watermark step and an upload, and are deleted by
 * index, so each item keeps its files, picPaths and picIds lists and its comma-joined fileIds in
 * the same order.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.SimpleTextWatcher;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectItems;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.ResultResponses;
import com.dratelix.rudez.npmarket.ui.polling.RelationIProductActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallHardwareConfigActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallOperateActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationWorkUserActivity;
import com.dratelix.rudez.npmarket.ui.web.WebActivity;
import com.dratelix.rudez.npmarket.util.ActivityUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PollingContentItemEditTemAdapter extends BaseQuickAdapter<InspectItems, BaseViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {
    /**
     * Target of description text and result choices, indexed by row position, so it must list the
     * items in the same order as the adapter's displayed data.
     */
    List<InspectItems> dataLists = new ArrayList<>();
    Activity context;
    String shopId;
    /**
     * Only the value "gear" turns on the option button and its screen shortcuts in convert.
     */
    String objectType;
    String shopName;//门市名称

    /**
     * Only the layout goes to the superclass, so the displayed rows come from the adapter's own
     * data while edits are written into the separate dataLists.
     */
    public PollingContentItemEditTemAdapter(int layoutResId, Activity context, List<InspectItems> dataLists, String shopId, String objectType, String shopName, int position) {
        super(layoutResId);
        this.context = context;
        this.dataLists = dataLists;
        this.shopId = shopId;
        this.objectType = objectType;
        this.shopName = shopName;
        position_stand = position;
    }

    /**
     * Stand position copied into Constant.postion_stand when a photo is taken.
     */
    int position_stand = 0;


    /**
     * -1 means no field has been touched or focused yet, and text changes are ignored until one is.
     */
    int curPos = -1;

    @Override
    protected void convert(BaseViewHolder helper, InspectItems ch) {
        // Numbers rows from 1, so the row at position 0 reads "1." followed by the item name.
        helper.setText(R.id.tv_name, helper.getPosition() + 1 + "." + ch.getInspectItemName());

        // In this adapter's library, setGone(id, true) shows the view and setGone(id, false)
        // removes it from layout. The final else below hides these views again when neither later
        // branch applies.
        if (ch.getTextFlag() != null && ch.getTextFlag()) {
            helper.setGone(R.id.tv_red_content, true);
            helper.setGone(R.id.et_content, true);
        }
        // An image-required item always shows the photo grid and description field, with the red
        // marker.
        if (ch.getImageFlag() != null && ch.getImageFlag()) {
            helper.setGone(R.id.tv_red, true);
            helper.setGone(R.id.ll_pic, true);
            helper.setGone(R.id.mgv_pic, true);
            helper.setGone(R.id.et_content, true);
            helper.setText(R.id.et_content, ch.getErrorDesc() == null ? "" : ch.getErrorDesc());
            helper.setTag(R.id.et_content, helper.getPosition());

            helper.setOnTouchListener(R.id.et_content, this);
            final EditText item_editText = helper.getView(R.id.et_content);
            item_editText.setOnFocusChangeListener(this);

        } else if (ch.getInspectItemName() != null && isResult(ch)) {
            helper.setVisible(R.id.et_content, true);
            if (ch.getImageFlag() != null && ch.getImageFlag()) {
                helper.setVisible(R.id.tv_red, true);
            } else {
                helper.setGone(R.id.tv_red, false);
            }
            helper.setVisible(R.id.ll_pic, true);

            helper.setVisible(R.id.mgv_pic, true);
            helper.setText(R.id.et_content, ch.getErrorDesc() == null ? "" : ch.getErrorDesc());
            // The tag carries the row position that onTouch and onFocusChange copy into curPos,
            // which selects the item the shared watcher writes to.
            helper.setTag(R.id.et_content, helper.getPosition());

            helper.setOnTouchListener(R.id.et_content, this);
            final EditText item_editText = helper.getView(R.id.et_content);
            item_editText.setOnFocusChangeListener(this);
        } else {

            helper.setGone(R.id.mgv_pic, false);
            helper.setGone(R.id.ll_pic, false);
            helper.setGone(R.id.et_content, false);
            helper.setGone(R.id.tv_red_content, false);
            helper.setGone(R.id.tv_red, false);
        }

        // Button visibility follows funCode, and the click handler picks the target screen by
        // matching funCode against fixed codes; unmatched codes open nothing.
        if (objectType != null && objectType.equals("gear")) {//档口
            if (MiscUtil.empty(ch.getFunCode())) {
                helper.setGone(R.id.tv_option, false);
            } else {
                helper.setVisible(R.id.tv_option, true);
            }

            helper.getView(R.id.tv_option).setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                // Every target screen receives the shop id, shop name and an edit flag; the three
                // product-price codes reuse one screen and differ only in the "type" extra.
                intent.putExtra("isEdit", true);

                switch (ch.getFunCode()) {
                    case "inspectItemOpt_shopinfo": {
                        ActivityUtil.startAty(context, RelationStallActivity.class, intent);
                        break;
                    }
                    case "inspectItemOpt_employee": {
                        ActivityUtil.startAty(context, RelationWorkUserActivity.class, intent);
                        break;
                    }
                    case "inspectItemOpt_facilities": {
                        ActivityUtil.startAty(context, RelationStallHardwareConfigActivity.class, intent);
                        break;
                    }
                    case "inspectItemOpt_saleDirect": {
                        ActivityUtil.startAty(context, RelationStallOperateActivity.class, intent);
                        break;
                    }
                    case "inspectItemOpt_ingoodsprice": {
                        intent.putExtra("type", "import");
                        ActivityUtil.startAty(context, RelationIProductActivity.class, intent);
                        break;
                    }
                    case "inspectItemOpt_salegoodsprice": {
                        intent.putExtra("type", "sale");
                        ActivityUtil.startAty(context, RelationIProductActivity.class, intent);
                        break;
                    }
                    case "inspectItemOpt_outgoodsprice": {
                        intent.putExtra("type", "out");
                        ActivityUtil.startAty(context, RelationIProductActivity.class, intent);
                        break;
                    }

                    case "inspectItemOpt_merchantSource": {
                        // This code opens no local screen and instead resolves a web address first
                        // (see turnWeb).
                        turnWeb(Constant.hiddenCode);
                        break;
                    }
                }
            });

        } else {
            helper.setGone(R.id.tv_option, false);
        }

        // 设置图片集合
        if (ch.getFiles() != null) {
            // Rebuilds the id and path lists from the file objects on each bind, so they stay
            // index-aligned with getFiles(); delPic relies on this.
            List<String> ids = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            for (Files file : ch.getFiles())
            {
                ids.add(file.getId());
                paths.add(file.getPath());
            }
            ch.setFileIds(MiscUtil.listToStr(ids,","));
            ch.setPicPaths(paths);
            ch.setPicIds(ids);
        }
        myGrid((MyGridView) helper.getView(R.id.mgv_pic), ch.getFiles(), ch, helper.getPosition());
        myGridResult((RecyclerView) helper.getView(R.id.mgv_result), ch.getResultResponses(), helper.getPosition());
    }


    /**
     * 获取焦点事件
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Attaching the watcher only on focus and removing it on blur means only the field being
        // edited writes, and a recycled field being filled by setText in convert does not.
        EditText editText = (EditText) v;
        if (hasFocus) {
            curPos = (Integer) editText.getTag();
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    OnItemClickItemListener onItemClickListener;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Runs before the EditText's own touch handling, so curPos is set to this row before
            // focus arrives and the watcher is attached. Returning false lets the field still take
            // focus and place the cursor. curPos is also set when focus arrives.
            curPos = (Integer) editText.getTag();
        }
        return false;
    }

    private TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (curPos != -1) {
                // curPos is a row position, so the typed text goes into that row's errorDesc,
                // which convert later uses to refill the field.
                dataLists.get(curPos).setErrorDesc(s.toString());
            }

        }
    };


    /**
     * 所选结果是否为异常项
     */
    Boolean isResult(InspectItems ch) {
        // Returns true only if the item's chosen result name equals the name of a result option
        // whose error flag is true. Example: options "A" (no error flag) and "B" (error flag);
        // chosen "B" gives true, chosen "A" gives false; a missing item name or chosen result
        // gives false.
        Boolean flag = false;
        if (ch.getInspectItemName() == null || ch.getItemResultName() == null)
            return false;

        for (ResultResponses resultResponses : ch.getResultResponses()) {
            if (resultResponses.getErrorFlag() != null && resultResponses.getErrorFlag() && ch.getItemResultName().equals(resultResponses.getItemName())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    void myGridResult(RecyclerView myGridView,
                      List<ResultResponses> lists, int postion) {
        // Gets the currently chosen result name so the options grid can show which option is
        // selected.
        PollingResultEditTemAdapter pollingContentGridViewAdapter = new PollingResultEditTemAdapter(R.layout.item_polling_content_result, context, dataLists.get(postion).getItemResultName());
        pollingContentGridViewAdapter.setOnItemClickListener((itme, position) -> {
            // Copies the picked option's name, value and error flag into the row's item; dangerId
            // becomes "1" when the option carries a danger flag and empty otherwise.
            dataLists.get(postion).setItemResultName(itme.getItemName());
            dataLists.get(postion).setItemResultValue(itme.getItemValue());
            dataLists.get(postion).setErrorValueFlag(itme.getErrorFlag());
            dataLists.get(postion).setDangerId(itme.getDangerFlag() ? "1" : "");
            // Rebinds all rows rather than one, so the description and photo sections reappear or
            // hide to match the new isResult outcome.
            notifyDataSetChanged();
        });
        myGridView.setLayoutManager(new GridLayoutManager(context, 3));
        myGridView.setAdapter(pollingContentGridViewAdapter);
        pollingContentGridViewAdapter.setNewData(lists);
    }

    void myGrid(MyGridView myGridView,
                List<Files> listPics, InspectItems ch, int position_item) {
        // Fixes grid width and column layout before the adapter is attached.
        setMyGridView(myGridView);

        ChooseGridViewAdapter picGridViewAdapter = new ChooseGridViewAdapter(context);
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            // Treats a tap as "add photo" when there are no files or the tapped index equals the
            // file count, the cell after the last picture; e.g. with 2 files, index 2 adds and
            // indexes 0 and 1 preview.
            if (ch.getFiles() == null || ch.getFiles().size() == 0 || ch.getFiles().size() == position) {
                photo(position_item);
            } else {
                Bundle pBundle = new Bundle();
                // Opens the preview on the tapped picture, with the item's path list and flags
                // marking the images as remote.
                pBundle.putStringArrayList("url", (ArrayList<String>) ch.getPicPaths());
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
            }
        });

        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View view) {
                delPic(ch, picGridViewAdapter, position);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        picGridViewAdapter.setData(listPics);
    }


    public void delPic(InspectItems ch, ChooseGridViewAdapter picGridViewAdapter, int postion) {
        // The loop only locates the index equal to postion; an index outside the list changes
        // nothing. picPaths and picIds must be non-null here, which convert ensures whenever files
        // exist.
        List<Files> listPic = ch.getFiles();

        for (int i = 0; i < listPic.size(); i++) {
            if (postion == i) {
                // The server delete is sent without waiting for its result; local removal goes
                // ahead either way.
                delPicData(listPic.get(postion).getId());
                // Removes the same index from all three lists and rebuilds fileIds, keeping them
                // aligned; e.g. ids [a,b,c] with index 1 gives [a,c] and fileIds "a,c".
                ch.getFiles().remove(postion);
                ch.getPicPaths().remove(postion);
                ch.getPicIds().remove(postion);
                ch.setFileIds(MiscUtil.listToStr(ch.getPicIds(), ","));
                picGridViewAdapter.setData(ch.getFiles());
                break;
            }
        }
    }


    public void photoPic(ChooseGridViewAdapter picGridViewAdapter, InspectItems ch) {
        List<Files> listPic = new ArrayList<>();

        if (ch.getFiles() != null) {
            listPic = ch.getFiles();
        }
        // Opens a multi-select picker with camera, allowing up to three photos per item in total.
        Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3 - listPic.size())
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        for (AlbumFile albumFile : result) {
                            // Each chosen image is watermarked and uploaded separately, and each
                            // success appends on its own.
                            postPicData(picGridViewAdapter, albumFile.getPath(), ch);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    void setMyGridView(MyGridView myGridView) {
        int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Sizes the grid at 243dp wide with 78dp columns in three columns, converted to pixels by
        // screen density; at density 2.0 that is 486px and 156px, and three columns use 234dp of
        // the 243dp.
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth); // 每个列表item的宽度
        myGridView.setNumColumns(3);
    }

    /**
     * 上传
     */
    void postPicData(ChooseGridViewAdapter picGridViewAdapter, String path, InspectItems ch) {
        // The loading dialog is shown before the file check; the branch for a missing file closes
        // it.
        LoadingDialogUtil.creatDefault(context).show();
        // The picture that gets uploaded is the watermarked copy returned for the given path, not
        // the original path.
        String path_new = SPUtils.getWaterPic(context, path, "巡检项");
        File file = new File(path_new);
        if (file.exists()) {
            // Upload runs asynchronously; failures are ignored and leave the item unchanged.
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // The response is parsed as one file record holding the server id and
                        // path.
                        Files jsonObject = JSONObject.parseObject(result, Files.class);
                        List<String> paths = new ArrayList<>();
                        paths.add(jsonObject.getPath());
                        String id = jsonObject.getId();
                        // Appends the new id to fileIds comma-separated, e.g. "a" plus "b" gives
                        // "a,b", and appends to picIds, picPaths and files in the same order so
                        // indexes stay aligned for deletion.
                        if (ch.getFileIds() == null) {
                            ch.setFileIds(id);
                        } else {
                            ch.setFileIds(ch.getFileIds() + "," + id);
                        }
                        if (ch.getPicIds() == null) {
                            List<String> ls = new ArrayList<>();
                            ls.add(id);
                            ch.setPicIds(ls);
                        } else {
                            ch.getPicIds().add(id);
                        }
                        if (ch.getPicPaths() == null) {
                            ch.setPicPaths(paths);
                        } else {
                            ch.getPicPaths().add(jsonObject.getPath());
                        }
                        if (ch.getFiles() == null) {
                            List<Files> files = new ArrayList<>();
                            files.add(jsonObject);
                            ch.setFiles(files);
                        } else {
                            ch.getFiles().add(jsonObject);
                        }
                        // Appends to the grid's list without a full rebind.
                        picGridViewAdapter.addData(jsonObject);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    void delPicData(String id) {
        // Server-side delete of an uploaded file; success and failure are both ignored.
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void photo(int position_i) {
        // Asks for camera permission with request code 200 and shows a tip if refused.
        ZbPermission.needPermission(context, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                // Stores the stand and row positions in static fields of Constant before starting
                // capture with request code 300; this adapter does not read them back.
                Constant.postion_stand = position_stand;
                Constant.postion_item = position_i;
                SPUtils.photoPic(context, 300);
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(context, "授予拍照权限失败");
            }
        });
    }

    /**
     * url 地址对应
     */
    void turnWeb(String hiddenCode) {
        // Asks the server for an address matching the code and opens it in the in-app web screen.
        HttpUtilNew.scan_url(hiddenCode, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result) && result.indexOf("http") > -1) {
                    WebActivity.startWeb(context, result.replaceAll("\"", ""));
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
