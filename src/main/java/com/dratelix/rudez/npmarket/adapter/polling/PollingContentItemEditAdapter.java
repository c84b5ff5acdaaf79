/*
 * Binds editable inspection items into list rows, each with a name, an optional description box, a
 * photo grid and a nested list of possible results. Description text reaches dataLists through one
 * shared watcher and the curPos field, which the touch and focus callbacks set from the box's tag.
 * Choosing a result writes it into the matching dataLists entry and rebinds every row. When an
 * item has no result yet, binding stores its first option as the default. Photo taps either
 * preview a picture or start the camera; the camera path first stores row positions in static
 * Constant fields for whatever handles the picture.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordItemResponses;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordResultResponses;
import com.dratelix.rudez.npmarket.ui.polling.RelationIProductActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallHardwareConfigActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationStallOperateActivity;
import com.dratelix.rudez.npmarket.ui.polling.RelationWorkUserActivity;
import com.dratelix.rudez.npmarket.ui.web.WebActivity;
import com.dratelix.rudez.npmarket.util.ActivityUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the touch and focus listener of every bound description box, so both
 * callbacks share curPos with the text watcher.
 */
public class PollingContentItemEditAdapter extends BaseQuickAdapter<RecordItemResponses, BaseViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {

    OnItemClickItemListener onItemClickListener;
    /**
     * Edits are written here by adapter position, not to the row object passed to convert, so this
     * list needs an entry at every position that gets bound.
     */
    List<RecordItemResponses> dataLists = new ArrayList<>();
    /**
     * Index into dataLists of the box being edited; -1 means no box has been touched or focused
     * yet.
     */
    int curPos = -1;
    Activity context;
    String shopId, objectType, shopName;
    /**
     * Handed unchanged to each nested result adapter.
     */
    Boolean choosed = false;
    /**
     * Copied into Constant together with the item position just before the camera starts.
     */
    int pos_stand, pos_ind;
    private TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // curPos stays -1 until an edit box is touched or focused, so typing before that is not
            // stored. The watcher is attached only while a box has focus, so setText during binding
            // on an unfocused box does not write into dataLists.
            if (curPos != -1) {
                dataLists.get(curPos).setErrorDesc(s.toString());
            }
        }
    };

    /**
     * The given list replaces the empty default in dataLists and is the list all edits go to;
     * layoutResId goes to the base adapter.
     */
    public PollingContentItemEditAdapter(int layoutResId, Activity context, List<RecordItemResponses> dataLists, String shopId, String objectType, String shopName, int pos_stand, int pos_ind, Boolean choosed) {
        super(layoutResId);
        this.context = context;
        this.dataLists = dataLists;
        this.shopId = shopId;
        this.objectType = objectType;
        this.shopName = shopName;
        this.pos_stand = pos_stand;
        this.pos_ind = pos_ind;
        this.choosed = choosed;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordItemResponses ch) {
        // The sum is computed before the concatenation, so the row at position 2 shows "3." before
        // its name.
        helper.setText(R.id.tv_name, helper.getPosition() + 1 + "." + ch.getInspectItemName());
        // In this library setGone with true shows the view and false hides it, so a set text flag
        // reveals the red marker and the box.
        if (ch.getTextFlag() != null && ch.getTextFlag()) {
            helper.setGone(R.id.tv_red_content, true);
            helper.setGone(R.id.et_content, true);
        }
        // Image items show the photo area and the box. The box is filled from errorDesc, and its
        // tag holds the row position that later becomes curPos.
        if (ch.getImageFlag() != null && ch.getImageFlag()) {
            helper.setGone(R.id.tv_red, true);
            helper.setGone(R.id.ll_pic, true);
            helper.setGone(R.id.mgv_pic, true);
            helper.setGone(R.id.et_content, true);
            helper.setText(R.id.et_content, ch.getErrorDesc() == null ? "" : ch.getErrorDesc());
            helper.setTag(R.id.et_content, helper.getPosition());
            helper.setOnTouchListener(R.id.et_content, this);
            EditText item_editText = helper.getView(R.id.et_content);
            item_editText.setOnFocusChangeListener(this);
        } else if (ch.getItemResultName() != null && isResult(ch)) {
            helper.setGone(R.id.et_content, true);
            helper.setGone(R.id.ll_pic, true);
            helper.setGone(R.id.mgv_pic, true);
            helper.setGone(R.id.tv_red, true);
            helper.setText(R.id.et_content, ch.getErrorDesc() == null ? "" : ch.getErrorDesc());
            helper.setTag(R.id.et_content, helper.getPosition());
            helper.setOnTouchListener(R.id.et_content, this);
            EditText item_editText = helper.getView(R.id.et_content);
            item_editText.setOnFocusChangeListener(this);
        } else {
            helper.setGone(R.id.mgv_pic, false);
            helper.setGone(R.id.ll_pic, false);
            helper.setGone(R.id.et_content, false);
            helper.setGone(R.id.tv_red_content, false);
            helper.setGone(R.id.tv_red, false);
        }
        // Only for the "gear" object type does the option button appear, and only when the item
        // has a function code; it stays hidden otherwise.
        if (objectType != null && objectType.equals("gear")) {
            if (MiscUtil.empty(ch.getFunCode())) {
                helper.setGone(R.id.tv_option, false);
            } else {
                helper.setVisible(R.id.tv_option, true);
            }

            helper.getView(R.id.tv_option).setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                intent.putExtra("isEdit", true);
                // Each known code opens its own screen with the shop id, name and edit flag. The
                // three price codes share one screen and differ only by the "type" extra, and
                // codes not listed do nothing.
                switch (ch.getFunCode()) {
                    case "inspectItemOpt_shopinfo":
                        ActivityUtil.startAty(context, RelationStallActivity.class, intent);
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
                    case "inspectItemOpt_ingoodsprice":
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
                    case "inspectItemOpt_merchantSource":
                        // This code opens no screen directly; it resolves a URL on the server and
                        // opens that.
                        turnWeb(Constant.hiddenCode);
                        break;
                }
            });
        } else {
            helper.setGone(R.id.tv_option, false);
        }
        // Rebuilds the derived fields from the files on every bind. The id and path lists stay
        // parallel to getFiles, which delPic relies on when it removes by index. Ids a and b give
        // fileIds from listToStr(["a","b"], ",").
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
        myGrid(helper.getView(R.id.mgv_pic), ch.getFiles(), ch, helper.getPosition());
        myGridResult(helper.getView(R.id.mgv_result), ch.getRecordResultResponses(), helper.getPosition(), choosed);
    }

    /**
     * Returns true only when the item's chosen result name equals the name of an option whose
     * errorFlag is true. When a name is set, the item must also have a result list to loop over.
     */
    boolean isResult(RecordItemResponses ch) {
        if (ch.getItemResultName() != null) {
            Boolean isCheck = false;
            for (RecordResultResponses responses : ch.getRecordResultResponses()) {
                if (responses.getErrorFlag() != null && responses.getErrorFlag() && ch.getItemResultName().equals(responses.getItemName())) {
                    isCheck = true;
                    break;
                }
            }
            return isCheck;
        }
        return false;
    }

    /**
     * A gained focus records the box's row and attaches the shared watcher. A lost focus detaches
     * it, so typing only reaches the entry of the focused box.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (hasFocus) {
            curPos = (int) editText.getTag();
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Returning false leaves the touch to the EditText's own handling, so focus and the cursor
     * still work after curPos is set.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;
        // remember which item is being edited so text changes go to the right entry
        if (event.getAction() == MotionEvent.ACTION_UP) {
            curPos = (int) editText.getTag();
        }
        return false;
    }

    /**
     * A new nested adapter is built on each bind and given the item's current result name and the
     * choosed flag.
     */
    void myGridResult(RecyclerView myGridView, List<RecordResultResponses> lists, int postion, Boolean choosed) {
        PollingResultEditAdapter adapter = new PollingResultEditAdapter(R.layout.item_polling_content_result, context, dataLists.get(postion).getItemResultName(), choosed);
        // A click copies the option's name, value and error flag into the entry and sets the
        // danger id to "1" or empty. notifyDataSetChanged then rebinds all rows, so isResult and
        // the box visibility follow the new choice.
        adapter.setOnItemClickListener((itme, pos) -> {
            dataLists.get(postion).setItemResultName(itme.getItemName());
            dataLists.get(postion).setItemResultValue(itme.getItemValue());
            dataLists.get(postion).setErrorValueFlag(itme.getErrorFlag());
            dataLists.get(postion).setDangerId(itme.getDangerFlag() ? "1" : "");
            notifyDataSetChanged();
        });
        myGridView.setLayoutManager(new LinearLayoutManager(context));
        myGridView.setAdapter(adapter);
        //用于第一次显示， 默认显示第一个
        if (MiscUtil.empty(dataLists.get(postion).getItemResultName())) {
            if (lists == null || lists.size() == 0) {
            } else {
                setDataLists(postion, lists.get(0));
            }
        }
        adapter.setNewData(lists);
    }

    /**
     * Makes the same four writes as the result click, but without notifying the adapter.
     */
    void setDataLists(int postion, RecordResultResponses itme) {
        dataLists.get(postion).setItemResultName(itme.getItemName());
        dataLists.get(postion).setItemResultValue(itme.getItemValue());
        dataLists.get(postion).setErrorValueFlag(itme.getErrorFlag());
        dataLists.get(postion).setDangerId(itme.getDangerFlag() ? "1" : "");
    }

    /**
     * The grid's click handler and delete handler both act on the item ch captured at bind time.
     */
    void myGrid(MyGridView myGridView, List<Files> listPics, RecordItemResponses ch, int position_item) {
        setMyGridView(myGridView);
        ChooseGridViewAdapter picGridViewAdapter = new ChooseGridViewAdapter(context);
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            // A tap at index equal to the file count, or any tap when there are no files, opens
            // the camera. With 2 files, tapping index 2 starts the camera and tapping index 1
            // previews the second picture.
            if (ch.getFiles() == null || ch.getFiles().size() == 0 || ch.getFiles().size() == position) {
                photo(position_item);
            } else {
                Bundle pBundle = new Bundle();
                // picPaths was filled in convert whenever getFiles was non-null, and this branch
                // is reached only in that case.
                pBundle.putStringArrayList("url", (ArrayList) ch.getPicPaths());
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
        List list = new ArrayList();
        // A null file list becomes an empty one, so the grid always receives a list.
        picGridViewAdapter.setData(listPics == null ? list : listPics);
    }

    /**
     * The loop matches only when postion is between 0 and size-1, so any other index deletes
     * nothing.
     */
    public void delPic(RecordItemResponses ch, ChooseGridViewAdapter picGridViewAdapter, int postion) {
        List<Files> listPic = ch.getFiles();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion == i) {
                // The server deletion runs without waiting for its result. The local lists then
                // lose the same index, so with ids [a,b,c], deleting 1 leaves [a,c] and fileIds is
                // rebuilt from them.
                delPicData(listPic.get(postion).getId());
                ch.getFiles().remove(postion);
                ch.getPicPaths().remove(postion);
                ch.getPicIds().remove(postion);
                ch.setFileIds(MiscUtil.listToStr(ch.getPicIds(), ","));
                picGridViewAdapter.setData(ch.getFiles());
                break;
            }
        }
    }

    /**
     * Sizes the photo grid in density-independent units: 243dp wide with three 78dp columns. At
     * density 2 that is 486px for the grid and 156px per column.
     */
    void setMyGridView(MyGridView myGridView) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }

    /**
     * Both callbacks are empty, so a failed server deletion leaves no trace and the local removal
     * in delPic stands.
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
     * Asks for camera permission with request code 200. On grant it stores the standard, item and
     * index positions in static Constant fields, then starts the capture with code 300. A later
     * launch overwrites those fields.
     */
    void photo(int position_i) {
        ZbPermission.needPermission(context, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                Constant.postion_stand = pos_stand;
                Constant.postion_item = position_i;
                Constant.postion_index = pos_ind;
                SPUtils.photoPic(context, 300);
            }

            @Override
            public void permissionFail(int requestCode) {
                // On refusal only a tip is shown and nothing is stored.
                MiscUtil.tip(context, "授予拍照权限失败");
            }
        });
    }

    /**
     * The server reply is opened only if it is non-empty and contains "http" somewhere. Every
     * double quote is removed first, so a quoted string reply opens without its quotes. Failures
     * are ignored.
     */
    void turnWeb(String hiddenCode) {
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
