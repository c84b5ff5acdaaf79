/*
 * Lists Standard items for editing. Tapping a row's check icon toggles its chosen flag, and chosen
 * rows show a remark box and a picture grid. The adapter reads its own dataLists by position, so
 * callers must fill it so that each index holds the item displayed at that position. Remark edits
 * share one TextWatcher: touching a row's EditText records its position in curPos, focus attaches
 * the watcher, and each change writes the text to dataLists at curPos. Picked pictures are
 * watermarked and uploaded, and each returned record is appended to the item's file, id and path
 * lists; deleting removes the same index from them and sends a delete request.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dratelix.rudez.npmarket.mvp.model.work.Standard;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 报修整改编辑状态
 */
public class WorkContentEditAdapter extends BaseQuickAdapter<Standard, BaseViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {
    Activity context;
    /**
     * Read by position in convert, the check-icon handler, the text watcher and the picture code,
     * so it must have an entry for every displayed position or get() throws.
     */
    public List<Standard> dataLists = new ArrayList<>();  //数据
    OnItemClickItemListener onItemClickListener;
    /**
     * -1 means no remark field has been touched yet, and while it holds that value the watcher
     * ignores edits.
     */
    int curPos = -1;

    public WorkContentEditAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Standard standard) {
        helper.setText(R.id.tv_name, standard.getName());
        // The chosen state is read from dataLists at this position, not from the bound item, and
        // needs a non-empty list and a non-null true flag.
        if (dataLists.size() != 0 && dataLists.get(helper.getPosition()).getChoose() != null && dataLists.get(helper.getPosition()).getChoose() == true) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_gou);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.goux_color));
            helper.setVisible(R.id.ll_pic, true);
            helper.setVisible(R.id.mgv_pic, true);
            helper.setVisible(R.id.et_content, true);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_no);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.line_color));
            // An unchosen row removes its picture area and remark box entirely.
            helper.setGone(R.id.mgv_pic, false);
            helper.setGone(R.id.ll_pic, false);
            helper.setGone(R.id.et_content, false);
        }
        // A null remark is shown as an empty field.
        helper.setText(R.id.et_content, standard.getRemark() == null ? "" : standard.getRemark());
        // The row position stored as the tag is what onTouch copies into curPos.
        helper.setTag(R.id.et_content, helper.getPosition());
        helper.setOnTouchListener(R.id.et_content, this);
        EditText item_editText = (EditText) helper.getView(R.id.et_content);
        item_editText.setOnFocusChangeListener(this);
        helper.getView(R.id.iv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the bound item, stores it back at the same position, then
                // redraws every row so the sections show or hide.
                if (dataLists.size() != 0 && dataLists.get(helper.getPosition()).getChoose() != null && dataLists.get(helper.getPosition()).getChoose() == true) {
                    standard.setChoose(false);
                    dataLists.set(helper.getPosition(), standard);
                } else {
                    standard.setChoose(true);
                    dataLists.set(helper.getPosition(), standard);
                }
                notifyDataSetChanged();
            }
        });
        // The id and path lists are rebuilt from fileDTOS on every bind, so they line up index for
        // index with the files; the same ids list object becomes both fileIds and picIds.
        if (standard.getFileDTOS() != null) {
            List<String> ids = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            for (Files file : standard.getFileDTOS()) {
                ids.add(file.getId());
                paths.add(file.getPath());
            }
            standard.setFileIds(ids);
            standard.setPicPaths(paths);
            standard.setPicIds(ids);
        }
        myGrid((MyGridView) helper.getView(R.id.mgv_pic), standard, helper.getPosition());
    }

    // 将输入内容写回当前触摸的条目
    private TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Edits go to whichever row was touched last, not necessarily the row whose field is
            // typing.
            if (curPos != -1) {
                Standard dto = dataLists.get(curPos);
                dto.setRemark(s.toString());
            }
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        // Attaching on focus and detaching on blur means only the focused field feeds the shared
        // watcher, so a field that has lost focus stops writing to curPos.
        if (hasFocus) {
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;
        // curPos changes only on ACTION_UP, and returning false leaves the EditText to handle
        // focus and the cursor as usual.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            curPos = (Integer) editText.getTag();
        }
        return false;
    }

    void myGrid(MyGridView myGridView, Standard ch, int postion_item) {
        //设置myGridView的宽和每个条目的宽
        setMyGridView(myGridView);

        ChooseGridViewAdapter picGridViewAdapter = new ChooseGridViewAdapter(context, 1);
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            // A tap opens the album when there are no files or when it lands on the slot just
            // after the last file; with two files, positions 0 and 1 open a preview and position 2
            // opens the album.
            if (ch.getFileDTOS() == null || ch.getFileDTOS().size() == 0 || ch.getFileDTOS().size() == position) {
               photoPic(picGridViewAdapter, ch.getFileDTOS(), ch, postion_item);
            } else {
                Bundle pBundle = new Bundle();
                // Within this class picPaths is always assigned an ArrayList, which this cast
                // depends on.
                pBundle.putStringArrayList("url", (ArrayList<String>) ch.getPicPaths());
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old",false);
                MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
            }
        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View view) {
                delPic(ch, picGridViewAdapter, position, postion_item);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        // The grid is filled after it has its adapter, and it shows the item's current fileDTOS
        // list.
        picGridViewAdapter.setData(ch.getFileDTOS());
    }

    /**
     * 删除照片
     */
    public void delPic(Standard ch, ChooseGridViewAdapter picGridViewAdapter, int postion, int postion_item) {
        // The loop acts only when postion is a valid index; any other value leaves every list
        // untouched but still stores the item back.
        List<Files> listPic =  ch.getFileDTOS();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion == i) {
                // The delete request goes out first, then the same index is removed from the file,
                // id and path lists, which convert and postPicData keep aligned; when picIds is
                // the same list object as fileIds, it shrinks too.
                delPicData(listPic.get(postion).getId());
                ch.getFileDTOS().remove(postion);
                ch.getFileIds().remove(postion);
                ch.getPicPaths().remove(postion);
                picGridViewAdapter.setData(ch.getFileDTOS());
                break;
            }
        }
        dataLists.set(postion_item, ch);
    }

    /**
     * 选择或拍摄照片并上传
     */
    public void photoPic(ChooseGridViewAdapter picGridViewAdapter, List<Files> listPic, Standard ch, int postion_item) {
        // A null list counts as zero files, so up to three pictures can be picked.
        if (listPic == null) {
            listPic = new ArrayList<>();
        }
        Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3 - listPic.size())
                .afterFilterVisibility(true) // 显示被过滤掉的图片，不能选中。
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        for (AlbumFile albumFile : result) {
                            // Each picked file is uploaded on its own, and each success appends
                            // one record.
                            postPicData(picGridViewAdapter, albumFile.getPath(), ch, postion_item);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // 用户取消了操作。
                    }
                })
                .start();
    }

    /**
     * 设置GridView的宽和每个条目的宽
     */
    void setMyGridView(MyGridView myGridView) {
        // Same sizing as the read-only grid: at density 3.0 the grid is 729 px wide with 234 px
        // columns, three per row.
        int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);   // GridView宽度
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.FILL_PARENT);
        myGridView.setLayoutParams(params); // 设置GridView布局参数
        myGridView.setColumnWidth(itemWidth); // 设置条目宽度
        myGridView.setNumColumns(3);  // 设置列数量
    }


    void postPicData(ChooseGridViewAdapter picGridViewAdapter, String path, Standard ch, int postion_item) {
        // A loading dialog is shown before each picture is watermarked; in this method it is
        // closed only on the branch where the watermarked file does not exist.
        LoadingDialogUtil.creatDefault(context).show();
        Bitmap bitmap = MiscUtil.saveBmp(path);
        // The upload uses the watermarked copy at path_new, not the picked original.
        String path_new = SPUtils.getWaterPic(context, bitmap, path, "报修整改");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        List<Files> files =new ArrayList<>();
                        List<String> ids =new ArrayList<>();
                        List<String> paths =new ArrayList<>();
                        // The response is parsed as a single Files record; a parse failure or any
                        // other exception in this block shows the upload-failed tip.
                        Files jsonObject = JSONObject.parseObject(result, Files.class);
                        paths.add(jsonObject.getPath());
                        ids.add(jsonObject.getId());
                        files.add(jsonObject);
                        // A missing list is created with the new entry; otherwise the entry is
                        // appended, so fileDTOS, fileIds and picPaths grow together and stay
                        // aligned by index.
                        if(ch.getFileDTOS()==null){
                            ch.setFileDTOS(files);
                        }else{
                            ch.getFileDTOS().addAll(files);
                        }
                        if(ch.getFileIds()==null){
                            ch.setFileIds(ids);
                        }else{
                            ch.getFileIds().addAll(ids);
                        }
                        if(ch.getPicPaths()==null){
                            ch.setPicPaths(paths);
                        }else{
                            ch.getPicPaths().addAll(paths);
                        }
                        if(ch.getPicIds()==null){
                            ch.setPicIds(ids);
                        }else if(ch.getPicIds()!=ch.getFileIds()){
                            ch.getPicIds().addAll(ids);
                        }
                        dataLists.set(postion_item, ch);
                        // The grid adapter receives the new record directly, so the thumbnail
                        // appears without rebinding the row.
                        picGridViewAdapter.addData(jsonObject);
                    } catch (Exception e) {
                        MiscUtil.tip(context, "上传失败");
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
        // Both outcomes of the delete request are ignored, and the local lists are changed whether
        // or not it succeeds.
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
     * 拍照功能
     */
    void photo(int position_i) {
        // The camera permission is requested with code 200; only when it is granted is the row
        // index saved in Constant.postion_item and the camera started with request code 300.
        ZbPermission.needPermission(context, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                Constant.postion_item = position_i;
                SPUtils.photoPic(context, 300);
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(context, "授予拍照权限失败");
            }
        });
    }

}
