/*
 * Renders a workflow as a vertical timeline, one Node per row, showing user name, action, time,
 * remark, signature image, pictures, attachments and a collapsible comment list. getView picks the
 * dot and connector styling from the row's place in the list and fills text with fixed fallbacks
 * when fields are empty. Pictures, files and comments go to nested adapters built on each bind.
 * Collapse state lives in the collapsed set keyed by position; tapping a row's comment header
 * toggles it, records isExend and poss, and calls the outer listener, which has to trigger the
 * redraw. Tapping the phone dials it, and tapping the signature opens a preview.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.dto.res.Node;
import com.sytador.monitor.utils.MapNotNull;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.MyListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkFlowAdapter extends BaseAdapter {
    Activity context;
    LayoutInflater inflater;
    public List<Node> dataLists = new ArrayList<Node>();
    OnItemClickListener onItemClickListener;
    /**
     * True right after a tap collapsed a row, false after one expanded it.
     */
    boolean isExend = false;
    /**
     * Position of the last toggled row; -1 until the first toggle.
     */
    int poss = -1;
    /**
     * Neither setData nor setDataList clears this set, so its positions carry over to whatever
     * rows later sit at them.
     */
    Set<Integer> collapsed = new HashSet<Integer>();
    public WorkFlowAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return dataLists.size();
    }

    @Override
    public Object getItem(int arg0) {
        return dataLists.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup arg2) {
        View view = convertView;
        ViewHolder viewHodler;
        if (view == null) {
            view = inflater.inflate(R.layout.item_work_flow, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }


        final Node ch = dataLists.get(pos);


        // Position 0 is tested first, so a single-row list gets first-row styling: v_line1 shown,
        // v_line2 hidden.
        if (pos == 0) {
            viewHodler.tv_color.setBackgroundResource(R.drawable.txt_circle_wihte);
            viewHodler.v_line2.setBackgroundColor(context.getResources().getColor(R.color.splite_line));
            viewHodler.v_line1.setVisibility(View.VISIBLE);
            viewHodler.v_line2.setVisibility(View.GONE);
        } else if (pos == dataLists.size() - 1) {
            // The last row hides v_line1, shows v_line2 and uses the other dot background.
            viewHodler.v_line1.setVisibility(View.GONE);
            viewHodler.v_line2.setVisibility(View.VISIBLE);
            viewHodler.v_line2.setBackgroundColor(context.getResources().getColor(R.color.splite_line));
            viewHodler.tv_color.setBackgroundResource(R.drawable.txt_circle_23c993);
        } else {
            // Middle rows restore the background and line visibility captured when the holder was
            // built, undoing first- or last-row styling left on a recycled view.
            viewHodler.tv_color.setBackgroundDrawable(viewHodler.colorBg);
            viewHodler.v_line1.setVisibility(viewHodler.line1Vis);
            viewHodler.v_line2.setVisibility(viewHodler.line2Vis);
        }

        if (!MiscUtil.empty(ch.getUserPhone())) {
            // The number is shown underlined through HTML; the tap handler set at the end dials
            // it.
            viewHodler.tv_phone.setText(Html.fromHtml("<u>" + ch.getUserPhone() + "</u>"));
            viewHodler.tv_phone.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_phone.setVisibility(View.GONE);
        }
        viewHodler.tv_name.setText(MapNotNull.strNotNull(ch.getUserName()));
        viewHodler.tv_state.setText(MiscUtil.empty(ch.getActionName()) ? "待处理" : ch.getActionName());

        // Completion time takes precedence over planned time. Either one is split at spaces: the
        // first piece goes to tv_time and the second to tv_times.
        if (!MiscUtil.empty(ch.getCompleteTime())) {
            viewHodler.tv_time.setText((ch.getCompleteTime().split(" ")[0]));
            viewHodler.tv_times.setText((ch.getCompleteTime().split(" ")[1]));
        } else if (!MiscUtil.empty(ch.getPlanComplteTime())) {
            viewHodler.tv_time.setText(ch.getPlanComplteTime().split(" ")[0]);
            viewHodler.tv_times.setText(ch.getPlanComplteTime().split(" ")[1]);
        } else {
            // With neither time present, tv_times gets fixed text and tv_time is cleared.
            viewHodler.tv_time.setText("");
            viewHodler.tv_times.setText("不限时");
        }
        // An empty remark shows a fixed placeholder in grey.
        viewHodler.tv_bz.setText(MiscUtil.empty(ch.getComment()) ? Html.fromHtml("<font color='#999999'>无</font>") : ch.getComment());

        if (!MiscUtil.empty(ch.getSign())) {
            viewHodler.ll_sign.setVisibility(View.VISIBLE);
            // The sign value is appended to a base taken from the host.monitor system property,
            // with a built-in default when that property is unset.
            Uri uri = Uri.parse(System.getProperty("host.monitor", "http://203.0.113.10:6711/") + ch.getSign());
            viewHodler.iv_sign.setImageURI(uri);
             viewHodler.iv_sign.setVisibility(View.VISIBLE);
            viewHodler.iv_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets a one-item list under url, starting index 0 under postion,
                    // and local set to false.
                    Bundle pBundle = new Bundle();
                    String[] files = new String[]{ch.getSign()};
                    List<String> pics = MiscUtil.strToList(files);
                    pBundle.putStringArrayList("url", new ArrayList<>(pics));
                    pBundle.putInt("postion", 0);
                    pBundle.putBoolean("local", false);
                    MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
                }
            });
        } else {
            viewHodler.ll_sign.setVisibility(View.GONE);
            viewHodler.iv_sign.setVisibility(View.GONE);
        }
        if (!MiscUtil.empty(ch.getImageList())) {
            viewHodler.ll_pic.setVisibility(View.VISIBLE);
            String[] tImages = MiscUtil.listToString(ch.getImageList());
            // A new grid adapter is built on each bind from the image list converted to an array.
            viewHodler.mgv_pic.setAdapter(new DynamicGridAdapter(tImages, context, 58));
        } else {
            viewHodler.ll_pic.setVisibility(View.GONE);
        }
        if (!MiscUtil.empty(ch.getAttachmentList())) {
            viewHodler.ll_file.setVisibility(View.VISIBLE);
            List<String> tfiles = ch.getAttachmentList();
            viewHodler.lv_file.setAdapter(new FilesAdapter(tfiles, context));
        } else {

            viewHodler.ll_file.setVisibility(View.GONE);
        }


        if(MiscUtil.empty(ch.getCommentList())) {
            viewHodler.ll_pl.setVisibility(View.GONE);
            viewHodler.ll_list.setVisibility(View.GONE);
        } else {
            viewHodler.ll_pl.setVisibility(View.VISIBLE);
            viewHodler.ll_list.setVisibility(View.VISIBLE);

            // Comments get a fresh nested adapter on each bind. When there are none, header and
            // list are hidden together, and the toggle below is not set up.
            WorkFlowContentAdapter workFlow = new WorkFlowContentAdapter(context);
            viewHodler.listView.setAdapter(workFlow);
            workFlow.setData(ch.getCommentList());
        // A tap flips this row's collapsed state and records this row in poss. Nothing is redrawn
        // here, so the listener must refresh.
        viewHodler.ll_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // If pos was present, remove returns true, the && short-circuits and isExend
                    // becomes false; otherwise add stores pos and isExend becomes true. So a first
                    // tap on row 3 collapses it with isExend true, and a second tap expands it
                    // with isExend false.
                    isExend = !collapsed.remove(pos) && collapsed.add(pos);
                    poss = pos;
                    onItemClickListener.onItemClick(pos, v);
                }
            }
        });

        // the comment list of each item is collapsed while its position is in collapsed
        if(collapsed.contains(pos)){
            // The header icon follows the state: r_x while collapsed, r_s while shown.
            viewHodler.ll_list.setVisibility(View.GONE);
            viewHodler.iv_extend.setBackgroundResource(R.drawable.r_x);
        } else {
            viewHodler.ll_list.setVisibility(View.VISIBLE);
            viewHodler.iv_extend.setBackgroundResource(R.drawable.r_s);
        }
        }
        // Set on every row, although tv_phone is hidden when there is no number.
        viewHodler.tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiscUtil.callDial(context, ch.getUserPhone());
            }
        });
        return view;
    }

    public List<Node> getData() {
        return dataLists;
    }

    /**
     * Replaces the rows and redraws.
     */
    public void setDataList(List<Node> data) {
        dataLists.clear();
        dataLists.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows without notifying, so the list shows them only after notifyDataSetChanged
     * is called.
     */
    public void setData(List<Node> data) {
        dataLists.clear();
        dataLists.addAll(data);
    }

    class ViewHolder {
        TextView tv_color, tv_times, tv_bz, tv_name, tv_time, tv_state, tv_phone;
        LinearLayout ll_file, ll_pic, ll_sign,ll_pl,ll_list;
        MyGridView mgv_pic;
        MyListView lv_file;
        SimpleDraweeView iv_sign;
        View v_line1, v_line2;
        MyListView listView;
        ImageView iv_extend;
        Drawable colorBg;
        int line1Vis, line2Vis;
        public ViewHolder(View v) {
            iv_extend = (ImageView) v.findViewById(R.id.iv_extend);
            tv_color = (TextView) v.findViewById(R.id.tv_color);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_times = (TextView) v.findViewById(R.id.tv_times);
            tv_phone = (TextView) v.findViewById(R.id.tv_phone);
            tv_state = (TextView) v.findViewById(R.id.tv_state);
            tv_bz = (TextView) v.findViewById(R.id.tv_bz);
            lv_file = (MyListView) v.findViewById(R.id.lv_file);

            v_line1 = v.findViewById(R.id.v_line1);
            v_line2 = v.findViewById(R.id.v_line2);
            ll_file = (LinearLayout) v.findViewById(R.id.ll_file);
            ll_pic = (LinearLayout) v.findViewById(R.id.ll_pic);
            ll_pl = (LinearLayout) v.findViewById(R.id.ll_pl);
            ll_list = (LinearLayout) v.findViewById(R.id.ll_list);
            ll_sign = (LinearLayout) v.findViewById(R.id.ll_sign);
            iv_sign = (SimpleDraweeView) v.findViewById(R.id.iv_sign);
            mgv_pic = (MyGridView) v.findViewById(R.id.mgv_pic);
            listView = (MyListView) v.findViewById(R.id.listView);
            // These defaults from the freshly inflated layout are what middle rows restore when a
            // view is rebound.
            colorBg = tv_color.getBackground();
            line1Vis = v_line1.getVisibility();
            line2Vis = v_line2.getVisibility();

        }
    }

    /**
     * Works as the listener setter; only the comment-header toggle invokes this listener.
     */
    public void onItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }
}
