/*
 * Shows home-screen menu shortcuts, picking a bundled icon or a remote logo for each item. Only
 * the "工单管理" entry shows a count badge. The public count field feeds that badge and is read each
 * time a row is bound, so after changing it the rows must be rebound to show the new value.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.AppletModel;
import com.dratelix.rudez.npmarket.util.DataUtil;

public class HomeAppletAdapter extends BaseQuickAdapter<AppletModel, BaseViewHolder> {

    Context context;
    public int count = 0;

    public HomeAppletAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppletModel item) {
        TextView tv_red = helper.getView(R.id.tv_red);
        SimpleDraweeView img_icon = helper.getView(R.id.img_icon);
        helper.setText(R.id.tv_name, item.menuName);

        // A result of 0 from DataUtil.menuList means there is no bundled icon for this menuCode,
        // so menuLogo is loaded as a URI instead.
        int img = DataUtil.menuList(item.menuCode);
        if (img == 0)
            img_icon.setImageURI(item.menuLogo);                    //动态图标
        else img_icon.setImageResource(img);                       //静态图标

            if(item.menuName.equals("工单管理"))
                setRed(tv_red,count);
            else setRed(tv_red,0);
    }

    /**
     * Badge text caps at "99+": a count of 5 shows "5" and a count of 120 shows "99+". INVISIBLE
     * keeps the badge's space in the layout.
     */
    void setRed(TextView tv_red, int count){
        if(count==0)     //数量为0时隐藏角标
            tv_red.setVisibility(View.INVISIBLE);
        else{
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(count>99?"99+":""+count);
        }
    }
}
