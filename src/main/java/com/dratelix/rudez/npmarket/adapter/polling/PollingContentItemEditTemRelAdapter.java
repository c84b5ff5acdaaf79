/*
 * Renders each inspection item of an editable inspection form as a row with a numbered title, a
 * grid of selectable results, an optional description field and photo grid, and, for "gear"
 * objects, an option button that opens related editing screens. Edits go straight into the shared
 * dataLists. Tapping a result in the nested result adapter sets the item's result fields and
 * redraws every row. Text typed in a focused description field is written to the item at curPos
 * through one shared TextWatcher. Photos are watermarked and uploaded, and the returned id and
 * path are appended to the item's files, fileIds, picIds and picPaths, which stay aligned by
 * index; deleting a photo removes that index from each list and asks the server to delete the
 * file. Capture from a grid's add cell first checks camera permission, then stores the stand and
 * item positions in Constant before starting with request code 300.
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

/**
 * Implements the touch and focus listeners itself so that every row's description EditText can
 * register this adapter, letting one object track which row is being edited.
 */
public class PollingContentItemEditTemRelAdapter extends BaseQuickAdapter<InspectItems, BaseViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {

    OnItemClickItemListener onItemClickListener;
    Activity context;
    /**
     * Indexed with row positions by the text watcher and the result-click handler, so its order
     * must match the rows the adapter shows.
     */
    List<InspectItems> dataLists = new ArrayList<>();
    String shopId;
    String objectType;
    String shopName;
    /**
     * Copied into Constant.postion_stand, next to the item position, each time camera capture
     * starts.
     */
    int position_stand = 0;

    public PollingContentItemEditTemRelAdapter(int layoutResId, Activity context, List<InspectItems> dataLists, String shopId, String objectType, String shopName, int position_stand) {
        super(layoutResId);
        this.context = context;
        this.dataLists = dataLists;
        this.shopId = shopId;
        this.objectType = objectType;
        this.shopName = shopName;
        this.position_stand = position_stand;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectItems ch) {

        // Titles are numbered from 1 using the holder position, e.g. position 0 with name "A" is
        // shown as "1.A".
        helper.setText(R.id.tv_name, (helper.getPosition() + 1) + "." + ch.getInspectItemName());

        // In this library setGone(id, true) makes a view visible and false makes it GONE; the
        // branches below can still hide these views again.
        if (ch.getTextFlag() != null && ch.getTextFlag()) {
            helper.setGone(R.id.tv_red_content, true);
            helper.setGone(R.id.et_content, true);
        }

        // An item that requires an image shows the marker, photo area and description field
        // whatever result is chosen.
        if (ch.getImageFlag() != null && ch.getImageFlag()) {
            helper.setGone(R.id.tv_red, true);
            helper.setGone(R.id.ll_pic, true);
            helper.setGone(R.id.mgv_pic, true);
            helper.setGone(R.id.et_content, true);

            // Rebinds the stored description so a recycled field shows this item's text, with null
            // shown as empty.
            helper.setText(R.id.et_content, ch.getErrorDesc() == null ? "" : ch.getErrorDesc());

            // The tag carries the row position that onTouch and onFocusChange copy into curPos.
            helper.setTag(R.id.et_content, helper.getPosition());
            helper.setOnTouchListener(R.id.et_content, this);
            EditText item_editText = (EditText) helper.getView(R.id.et_content);
            item_editText.setOnFocusChangeListener(this);//登记焦点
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

            helper.setTag(R.id.et_content, helper.getPosition());
            helper.setOnTouchListener(R.id.et_content, this);
            EditText item_editText = (EditText) helper.getView(R.id.et_content);
            item_editText.setOnFocusChangeListener(this);//登记焦点
        } else {
            helper.setGone(R.id.mgv_pic, false);
            helper.setGone(R.id.ll_pic, false);
            helper.setGone(R.id.et_content, false);
            helper.setGone(R.id.tv_red_content, false);
            helper.setGone(R.id.tv_red, false);
        }

        // The option button is shown only for objectType "gear", and only on items that have a
        // function code.
        if (objectType != null && objectType.equals("gear")) {

            if (MiscUtil.empty(ch.getFunCode())) {
                helper.setGone(R.id.tv_option, false);
            } else {
                helper.setVisible(R.id.tv_option, true);
            }

            // Each function code opens its own editing screen with the shop id, shop name and edit
            // flag; a code with no case does nothing, and the merchant-source code resolves a web
            // address instead.
            helper.getView(R.id.tv_option).setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                intent.putExtra("isEdit", true);

                switch (ch.getFunCode()) {
                    case "inspectItemOpt_ingoodsprice":
                        // The three price codes share one screen and differ only in the type
                        // extra.
                        intent.putExtra("type", "import");
                        ActivityUtil.startAty(context, RelationIProductActivity.class, intent);
                        break;
                    case "inspectItemOpt_outgoodsprice":
                        intent.putExtra("type", "out");
                        ActivityUtil.startAty(context, RelationIProductActivity.class, intent);
                        break;
                    case "inspectItemOpt_salegoodsprice":
                        intent.putExtra("type", "sale");
                        ActivityUtil.startAty(context, RelationIProductActivity.class, intent);
                        break;
                    case "inspectItemOpt_saleDirect":
                        ActivityUtil.startAty(context, RelationStallOperateActivity.class, intent);
                        break;
                    case "inspectItemOpt_facilities":
                        ActivityUtil.startAty(context, RelationStallHardwareConfigActivity.class, intent);
                        break;
                    case "inspectItemOpt_employee":
                        ActivityUtil.startAty(context, RelationWorkUserActivity.class, intent);
                        break;
                    case "inspectItemOpt_shopinfo":
                        ActivityUtil.startAty(context, RelationStallActivity.class, intent);
                        break;
                    case "inspectItemOpt_merchantSource":
                        turnWeb(Constant.hiddenCode);
                        break;
                }
            });
        } else {
            helper.setGone(R.id.tv_option, false);
        }


        // Rebuilds the id and path lists from the server files on every bind, so picIds, picPaths
        // and fileIds mirror files by index; e.g. files with ids a and b give fileIds "a,b".
        if (ch.getFiles() != null) {
            List<String> ids = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            for (Files file : ch.getFiles()) {
                ids.add(file.getId());
                paths.add(file.getPath());
            }
            ch.setFileIds(MiscUtil.listToStr(ids, ","));
            ch.setPicPaths(paths);
            ch.setPicIds(ids);
        }

        // The row position is passed on so that a capture started from this grid records which
        // item it belongs to.
        myGrid((MyGridView) helper.getView(R.id.mgv_pic), ch.getFiles(), ch, helper.getPosition());

        myGridResult((RecyclerView) helper.getView(R.id.mgv_result), ch.getResultResponses(), helper.getPosition());
    }

    /**
     * True only when the item's chosen result name equals the name of a response whose error flag
     * is true; false when the item name or the chosen result name is null.
     */
    Boolean isResult(InspectItems ch) {
        Boolean b = false;

        if (ch.getInspectItemName() == null || ch.getItemResultName() == null) return b;

        for (ResultResponses co : ch.getResultResponses()) {
            if (co.getErrorFlag() != null && co.getErrorFlag() && ch.getItemResultName().equals(co.getItemName())) {
                return true;
            }
        }
        return b;
    }


    /**
     * The shared watcher is attached only while a field has focus and detached when focus leaves,
     * so only the field being edited reports text changes; curPos is taken from that field's tag.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (hasFocus) {
            curPos = (Integer) editText.getTag();
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Records the touched field's row when the finger lifts, which can come before focus arrives;
     * returning false lets the EditText handle the touch as usual (focus, cursor).
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            curPos = (Integer) editText.getTag();
        }
        return false;
    }

    /**
     * -1 means no field has been touched or focused yet, and typed text is then not stored.
     */
    int curPos = -1;//当前的position

    /**
     * One watcher shared by all rows; it writes every change into dataLists at curPos, so the text
     * survives when the row is recycled and rebound.
     */
    private TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            if (curPos != -1) {//保存并记录输入框内容
                dataLists.get(curPos).setErrorDesc(cs.toString());
            }
        }
    };


    /**
     * Builds a fresh three-column result grid for the row and marks the item's current result. A
     * tap copies the option's name, value and error flag onto the item and sets dangerId to "1"
     * when the danger flag is set, "" otherwise. It then redraws every row so isResult can show or
     * hide the description and photo areas.
     */
    void myGridResult(RecyclerView myGridView, List<ResultResponses> lists, int postion) {
        PollingResultEditTemAdapter adapter = new PollingResultEditTemAdapter(R.layout.item_polling_content_result, context, dataLists.get(postion).getItemResultName());
        adapter.setOnItemClickListener((itme, position) -> {
            dataLists.get(postion).setItemResultName(itme.getItemName());
            dataLists.get(postion).setItemResultValue(itme.getItemValue());
            dataLists.get(postion).setErrorValueFlag(itme.getErrorFlag());
            dataLists.get(postion).setDangerId(itme.getDangerFlag() ? "1" : "");
            notifyDataSetChanged();
        });
        myGridView.setLayoutManager(new GridLayoutManager(context, 3));
        myGridView.setAdapter(adapter);
        adapter.setNewData(lists);
    }

    /**
     * A tap starts capture when there are no files or when its index equals the file count; any
     * other index opens a preview of picPaths at that index. For example, with two photos index 2
     * captures while 0 and 1 preview.
     */
    void myGrid(MyGridView myGridView, List<Files> listPics, InspectItems ch, int position_index) {
        setMyGridView(myGridView);
        ChooseGridViewAdapter picGridViewAdapter = new ChooseGridViewAdapter(context);
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            if (ch.getFiles() == null || ch.getFiles().size() == 0 || ch.getFiles().size() == position) {
                photo(position_index);
            } else {
                Bundle pBundle = new Bundle();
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

    /**
     * Removes the photo at the given index from files, picPaths and picIds together, rebuilds
     * fileIds from the remaining ids, refreshes the grid and asks the server to delete the file;
     * an index outside the list changes nothing.
     */
    public void delPic(InspectItems ch, ChooseGridViewAdapter picGridViewAdapter, int postion) {
        int i = 0;
        List<Files> listPic = ch.getFiles();
        for (; i < listPic.size(); i++) {
            if (postion != i) continue;
            // The id is read before removal, because after the removal that index points at the
            // next photo.
            delPicData(listPic.get(postion).getId());
            ch.getFiles().remove(postion);
            ch.getPicPaths().remove(postion);
            ch.getPicIds().remove(postion);
            ch.setFileIds(MiscUtil.listToStr(ch.getPicIds(), ","));
            picGridViewAdapter.setData(ch.getFiles());
            break;
        }
    }

    /**
     * Opens the album picker with room for three photos in total, e.g. with one existing photo at
     * most two more can be picked; a null list counts as empty, and each picked file is uploaded
     * separately through postPicData.
     */
    public void photoPic(ChooseGridViewAdapter picGridViewAdapter, List<Files> listPic, InspectItems ch) {
        if (listPic == null) listPic = new ArrayList<>();
        Album.image(context) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3 - listPic.size())
                .afterFilterVisibility(true) // Show the filtered files, but they are unavailable.
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        for (AlbumFile albumFile : result) {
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

    /**
     * Fixes the grid at 243dp wide with three 78dp columns, converted to pixels by display
     * density; e.g. at density 2.0 that is 486px wide with 156px columns.
     */
    void setMyGridView(MyGridView myGridView) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.FILL_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }

    /**
     * Shows a loading dialog, watermarks the image through SPUtils.getWaterPic and uploads the
     * resulting file; if that file does not exist the dialog is closed and nothing is uploaded.
     */
    void postPicData(ChooseGridViewAdapter picGridViewAdapter, String path, InspectItems ch) {

        LoadingDialogUtil.creatDefault(context).show();
        String path_new = SPUtils.getWaterPic(context, path, "巡检项");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // The reply is parsed as a Files record. Its id and path are appended to
                        // fileIds (comma-joined), picIds, picPaths and files, and any list that is
                        // still null is created first. All four grow by one and stay aligned by
                        // index, e.g. fileIds "a" becomes "a,b".
                        Files jsonObject = JSONObject.parseObject(result, Files.class);
                        List<String> paths = new ArrayList<>();
                        paths.add(jsonObject.getPath());
                        String id = jsonObject.getId();

                        if (ch.getFileIds() == null) {
                            ch.setFileIds(id);
                        } else {
                            ch.setFileIds(ch.getFileIds() + "," + id);
                        }

                        if (ch.getPicIds() == null) {
                            List<String> path = new ArrayList<>();
                            path.add(id);
                            ch.setPicIds(path);
                        } else {
                            ch.getPicIds().add(id);
                        }

                        if (ch.getPicPaths() == null) {
                            ch.setPicPaths(paths);
                        } else {
                            ch.getPicPaths().add(jsonObject.getPath());
                        }

                        if (ch.getFiles() == null) {
                            List<Files> path = new ArrayList<>();
                            path.add(jsonObject);
                            ch.setFiles(path);
                        } else {
                            ch.getFiles().add(jsonObject);
                        }
                        // The new record is added to the grid directly instead of rebinding the
                        // row.
                        picGridViewAdapter.addData(jsonObject);
                    } catch (Exception e) {
                        MiscUtil.tip(context, "图片上传失败");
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

    /**
     * Requests server-side deletion of a file by id; neither success nor failure is acted on, so
     * the local removal in delPic goes ahead either way.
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

    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Asks for camera permission with request code 200. When it is granted, the stand and item
     * positions are stored in static Constant fields and capture starts with request code 300; the
     * positions are shared static state, so each new capture overwrites them. When it is refused,
     * a tip is shown.
     */
    void photo(int position_i) {
        ZbPermission.needPermission(context, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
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
     * Asks the server to resolve the code to an address. An empty reply or one without "http" is
     * ignored; otherwise double quotes are stripped, e.g. from a JSON-quoted string, and the
     * result opens in WebActivity. A failure is silent.
     */
    void turnWeb(String hiddenCode) {
        HttpUtilNew.scan_url(hiddenCode, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result) || result.indexOf("http") == -1) return;
                WebActivity.startWeb(context, result.replaceAll("\"", ""));
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
