/*
 * Shows a read-only list of items, each numbered from its row position with a name, an optional
 * trimmed remark and a grid of attached pictures. convert turns each item's fileDTOS array into
 * typed Files objects. When there is at least one file, myGrid sizes the row's grid and fills it
 * with a DynamicGridAdapter built over the file paths.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 报修整改详情
 */
public class WorkContentAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Activity context;
    DynamicGridAdapter dGridViewAdapter;  //九宫格
    OnItemClickItemListener onItemClickListener;

    public WorkContentAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject standard) {
        // Numbering is one-based: the row at position 0 shows "1、" followed by the name.
        helper.setText(R.id.tv_name,helper.getPosition()+1+"、"+standard.getString("name"));
        // When MiscUtil.empty reports the remark empty the view is removed; otherwise it shows the
        // remark with surrounding whitespace trimmed.
        if(MiscUtil.empty(standard.getString("remark"))){
            helper.setGone(R.id.tv_remark,false);
        }else{
            helper.setVisible(R.id.tv_remark,true);
            helper.setText(R.id.tv_remark,standard.getString("remark").trim());
        }
        // fileDTOS must be present, since toJSONString is called on it directly; the array goes
        // through a JSON string to become typed Files objects.
        JSONArray jsonArray=standard.getJSONArray("fileDTOS");
        List<Files> filePaths= JSONArray.parseArray(jsonArray.toJSONString(),Files.class);
        // With no files, the whole picture area is removed instead of showing an empty grid.
        if(filePaths.size()==0){
            helper.setGone(R.id.ll_pic,false);
        }else{
            helper.setVisible(R.id.ll_pic,true);
            MyGridView myGridView=(MyGridView) helper.getView(R.id.mgv_pic);
            myGrid(myGridView,filePaths);
        }

    }

    void myGrid(MyGridView mgv_pic_view,List<Files> files){
        //设置myGridView的宽和每个条目的宽
        setMyGridView(mgv_pic_view);
        if(files!=null){
            String[] picUrl=null;
            // The stream API exists only from API level 24, so older devices build the same path
            // list with a loop, keeping the files' order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                picUrl=MiscUtil.listToString(files.stream().map(t->t.getPath()).collect(Collectors.toList()));
            }else{
                List<String> list=new ArrayList<>();
                for(Files f:files){
                    list.add(f.getPath());
                }
                picUrl=MiscUtil.listToString(list);
            }
            // The grid adapter is created only when the path array is not empty.
            if(!MiscUtil.empty(picUrl)){
                // 78 matches the column width in dp that setMyGridView uses.
                dGridViewAdapter = new DynamicGridAdapter(picUrl, context, 78);
                mgv_pic_view.setAdapter(dGridViewAdapter);
            }
        }
    }

    /**
     * 设置GridView的宽和每个条目的宽
     */
    void setMyGridView(MyGridView mgv_pic_view) {
        // Sizes convert dp to pixels using the screen density: at density 2.0 the grid is 486 px
        // wide and each column 156 px, and three 78 dp columns fill 234 of the 243 dp.
        int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);   // GridView宽度
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.FILL_PARENT);
        mgv_pic_view.setLayoutParams(params); // 设置GridView布局参数
        mgv_pic_view.setColumnWidth(itemWidth); // 设置条目宽度
        mgv_pic_view.setNumColumns(3);  // 设置列数量
    }

    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
