/*
 * Lists resource applications for one page type fixed at construction. Type 1 hides the grant
 * block and labels rows as awaiting grant, type 2 as awaiting receipt confirmation, and type 3 as
 * confirmed, in gray. Each row also shows the resource, its quantities, the people involved and
 * the times. Taps on a row's details link go to the adapter's child-click listener.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ResHomeObj;

public class ResAdapter extends BaseQuickAdapter<ResHomeObj.ResObj, BaseViewHolder> {

    int type;   //页面type
    Context context;

    public ResAdapter(int layoutResId, int type,Context context) {
        super(layoutResId);
        this.type = type;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResHomeObj.ResObj item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        // The checks are separate ifs on a type that never changes, so at most one of them
        // matches, and any other type keeps the layout's status text. Because the type is the same
        // for every row, the hidden grant block and the gray color never need resetting on
        // recycled rows.
        if (type == 1) {                                                                   //待发放，隐藏发放信息
            LinearLayout layout_grant = helper.getView(R.id.layout_grant);
            layout_grant.setVisibility(View.GONE);
            tv_status.setText("待发放");
        }
        if (type == 2) {                                                                   //待确认领取
            tv_status.setText("待确认领取");
        }
        if (type == 3) {                                                                   //已确认领取
            tv_status.setTextColor(context.getResources().getColor(R.color.gray_999999));
            tv_status.setText("已确认领取");
        }

        helper.setText(R.id.tv_title, item.resourceTypeName);                              //资源类型
        // The fields are joined with no separator: name "X", number 5 and unit "kg" give "X5kg".
        helper.setText(R.id.tv_name_num, item.resourceName + item.resourceNum + item.unit);//资源名称, 申领数量, 单位
        helper.setText(R.id.tv_grantNum, "已发放" + item.grantNum + item.unit);     //已发放数量
        // A null applicant or issuer leaves an empty name here, unlike the "-" used by the detail
        // adapters.
        helper.setText(R.id.tv_receiveName, "申领人：" + (item.applyUserName == null ? "" : item.applyUserName ));            //申领人
        helper.setText(R.id.tv_grantName, "发放人：" + (item.grantUserName == null ? "" : item.grantUserName));  //发放人
        helper.setText(R.id.tv_receiveTime, item.createdDate);                       //申领时间
        helper.setText(R.id.tv_grantTime, item.grantDate);                           //发放时间

        helper.addOnClickListener(R.id.tv_details);
    }

    /**
     * Exposes the page type so callers can tell which status this list shows.
     */
    public int getType() {
        return type;
    }
}
