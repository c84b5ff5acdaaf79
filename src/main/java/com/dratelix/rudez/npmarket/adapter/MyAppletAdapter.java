/*
 * Shows the user's draggable menu shortcuts, choosing icons the same way as the home grid. An edit
 * mode, switched by setEdit and setEditEnd, shows a delete badge on every item. Taps on the badge
 * and on the icon go to the adapter's child-click listener.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.AppletModel;
import com.dratelix.rudez.npmarket.util.DataUtil;

import java.util.List;

public class MyAppletAdapter extends BaseItemDraggableAdapter<AppletModel, BaseViewHolder> {

    Context context;
    Boolean isEdit = false;

    public MyAppletAdapter(int layoutResId, List<AppletModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppletModel item) {
        helper.setText(R.id.tv_name, item.menuName);
        SimpleDraweeView img_icon = helper.getView(R.id.img_icon);
        int img = DataUtil.menuList(item.menuCode);
        // A result of 0 means no bundled icon exists for this menuCode, so the remote menuLogo is
        // loaded.
        if (img == 0)
            img_icon.setImageURI(item.menuLogo);                    //动态图标
        else img_icon.setImageResource(img);                       //静态图标

        // In this library setGone(id, true) makes the view visible, so the delete badge shows only
        // while isEdit is true.
        if (isEdit)
            helper.setGone(R.id.img_delete, true);
        else helper.setGone(R.id.img_delete, false);

        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.img_icon);
    }

    /**
     * Rebinds every row so each delete badge matches the new flag.
     */
    public void setEdit() {
        isEdit = true;
        notifyDataSetChanged();
    }

    public void setEditEnd() {
        isEdit = false;
        notifyDataSetChanged();
    }
}
