/*
 * Binds notices into cards with a fixed-ratio image, HTML-rendered content and a read-state label.
 * A date header appears only above the first notice of each day. The header needs the previous
 * item, so the adapter keeps its own reference to the list in data. setNewData sets that list and
 * addDatas extends it.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.mvp.model.NoticeMsgObj;
import com.dratelix.rudez.npmarket.util.GlideApp;
import com.dratelix.rudez.npmarket.util.SystemUtil;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeMsgObj.NoticeMsg, BaseViewHolder> {

    Context context;
    public List<NoticeMsgObj.NoticeMsg> data;

    public NoticeAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMsgObj.NoticeMsg item) {
        ImageView img_pic = helper.getView(R.id.img_pic);
        // The image height is 10/16 of the screen width minus 48dp, using integer division. For
        // example, with a width of 1080 and 48dp at 144px: (1080 − 144) / 16 = 58, and 58 × 10 =
        // 580.
        img_pic.getLayoutParams().height = (App.WIDTHPIXELS - SystemUtil.dp2px(48)) / 16 * 10;
        GlideApp.with(context).load(item.noticeImgUrl).placeholder(R.mipmap.notice_default).into(img_pic);
        helper.setText(R.id.tv_title, item.noticeTitle);
        helper.setText(R.id.tv_content, Html.fromHtml(item.noticeContent));
        helper.setText(R.id.tv_time, item.createdDate);
        TextView tv_status = helper.getView(R.id.tv_status);
        // Only "0" and "1" are handled; any other readStatus leaves the label as the recycled view
        // last showed it.
        if (item.readStatus.equals("0")) {
            tv_status.setTextColor(context.getResources().getColor(R.color.orange));
            tv_status.setText("未读");
        } else if (item.readStatus.equals("1")) {
            tv_status.setTextColor(context.getResources().getColor(R.color.gray_999999));
            tv_status.setText("已读");
        }

        TextView tv_date = helper.getView(R.id.tv_date);
        // A createdDate of the form "day time" is grouped by the part before the first space, so
        // consecutive notices on the same day share one header.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            tv_date.setText(item.createdDate.split(" ")[0]);
            tv_date.setVisibility(View.VISIBLE);
        } else {
            if (!item.createdDate.split(" ")[0].equals(data.get(position - 1).createdDate.split(" ")[0])) {
                tv_date.setText(item.createdDate.split(" ")[0]);
                tv_date.setVisibility(View.VISIBLE);
            } else {
                tv_date.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the list passed in so that convert can look up the previous item by position.
     */
    @Override
    public void setNewData(@Nullable List<NoticeMsgObj.NoticeMsg> data) {
        super.setNewData(data);
        this.data = data;
    }

    /**
     * Appends to the stored list without notifying the adapter, so any refresh is up to the
     * caller.
     */
    public void addDatas(List<NoticeMsgObj.NoticeMsg> data) {
        this.data.addAll(data);
    }
}
