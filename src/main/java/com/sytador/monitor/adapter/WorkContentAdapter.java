/*
 * Renders a read-only work form in which each entry of dataFileds is a field map. The map's
 * componentName picks which block of the row layout is shown and how defaultValue is formatted
 * into it. getView resets the shared blocks, then one switch case per component type sets label
 * visibility, value text and any nested adapter: FilesOrImageAdapter for uploaded images and
 * WorkContentAskAdapter for table rows. Department and user fields turn stored ids into names
 * through the lists held in DataUtil. Each entry must carry defaultLable and componentName, since
 * both are read with toString() before any case runs.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.utils.DataUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkContentAdapter extends BaseAdapter {
    /**
     * Holds the list passed to the constructor itself. getData returns that same list, so changes
     * made through either side are what getCount and getView see.
     */
    List<Map<String, Object>> dataFileds = new ArrayList<>();
    Activity context;
    LayoutInflater inflater;
    /**
     * Keeps only the most recently created image adapter, since each uploadImg bind builds a new
     * one.
     */
    FilesOrImageAdapter filesAdapter;

    /**
     * Takes an Activity rather than a plain Context because setMyGridView reads display metrics
     * through its window manager.
     */
    public WorkContentAdapter(Activity context, List<Map<String, Object>> dataFileds) {
        this.context = context;
        this.dataFileds = dataFileds;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.dataFileds.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataFileds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_content, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> ch = dataFileds.get(pos);
        // Writes the raw map out as JSON and parses it back into a fastjson JSONObject. The
        // DeptName and userName cases use it to read defaultValue with getJSONArray.
        JSONObject we = JSONObject.parseObject(JSON.toJSONString(ch));

        // The label is always written to tv_name first, even in cases that then hide it, so a
        // recycled row never shows the previous field's label.
        viewHodler.tv_name.setText(ch.get("defaultLable").toString());
        // Rows are recycled, so the picture, multi-line and choice blocks start hidden and each case shows
        // only what it needs. An unknown componentName matches no case and gets only these resets.
        viewHodler.ll_pic.setVisibility(View.GONE);
        viewHodler.ll_more.setVisibility(View.GONE);
        viewHodler.ll_choose.setVisibility(View.GONE);

        // A null componentName makes the string switch throw NullPointerException. tv_name and
        // ll_zc are not reset above, so every case sets both of them itself.
        switch (ch.get("componentName").toString()) {
            // Plain inputs, like the pickers, steppers, selects and phone fields below, show the
            // label and the raw defaultValue side by side in the choose row and hide the
            // standalone label.
            case "input":
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                break;
            // Unlike the other cases, this one shows defaultProps rather than defaultValue in the
            // multi-line block. The label is hidden when MiscUtil.empty reports it empty.
            case "textAlert": //文字展示
                if (MiscUtil.empty(ch.get("defaultLable").toString()))
                    viewHodler.tv_name.setVisibility(View.GONE);
                else
                    viewHodler.tv_name.setVisibility(View.VISIBLE);

                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.ll_more.setVisibility(View.VISIBLE);
                viewHodler.et_more.setText(ch.get("defaultProps").toString());
                break;
            // Multi-line text keeps the label above the text block and always shows the label,
            // even when it is empty.
            case "textarea":
                viewHodler.tv_name.setVisibility(View.VISIBLE);
                viewHodler.ll_more.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.et_more.setText(ch.get("defaultValue").toString());
                break;
            case "uploadImg":
                viewHodler.ll_zc.setVisibility(View.GONE);
                // Starts as an empty list, so if parsing throws, the size check below still runs
                // and hides both the picture block and the label.
                List<Map> files = new ArrayList<>();
                try {
                    // Parsing with Map.class gives one map per uploaded file. FilesOrImageAdapter
                    // decides how each map is shown.
                    files = JSONArray.parseArray(ch.get("defaultValue").toString(), Map.class);

                } catch (Exception e) {
                    viewHodler.tv_name.setVisibility(View.GONE);
                    viewHodler.ll_pic.setVisibility(View.GONE);

                }
                // Example: a defaultValue holding a two-element JSON array yields two maps, a new
                // FilesOrImageAdapter is bound to the picture list, and both the label and the
                // block show. With "[]" both stay hidden.
                if (files.size() != 0) {
                    filesAdapter = new FilesOrImageAdapter(files, context);
                    viewHodler.mgv_pic.setAdapter(filesAdapter);
                    viewHodler.tv_name.setVisibility(View.VISIBLE);
                    viewHodler.ll_pic.setVisibility(View.VISIBLE);
                } else {
                    viewHodler.tv_name.setVisibility(View.GONE);
                    viewHodler.ll_pic.setVisibility(View.GONE);
                }
                break;
            case "datePicker":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                break;
            case "dateTimePicker":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                break;
            case "stepNumber":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                break;
            // Unlike the single-value pickers, this case needs defaultValue to be JSON array text.
            // Anything else throws in parseArray and the catch clears the value.
            case "datetimerange":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                try {
                    // Joins the values with "~" and drops the leading separator: ["a","b"] gives
                    // "~a~b", then "a~b". An empty array makes substring(1) throw on "", and the
                    // catch clears the value text.
                    List<String> l = JSONArray.parseArray(ch.get("defaultValue").toString(), String.class);
                    String ls = "";
                    if (l != null) {
                        for (String s : l) {
                            ls += "~" + s;
                        }
                        viewHodler.tv_choose_value.setText(ls.substring(1));
                    }
                } catch (Exception e) {
                    viewHodler.tv_choose_value.setText("");
                }
                break;
            case "daterange":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                try {
                    // Same join as datetimerange, and a failure likewise clears the value text.
                    List<String> l = JSONArray.parseArray(ch.get("defaultValue").toString(), String.class);
                    String ls = "";
                    if (l != null) {
                        for (String s : l) {
                            ls += "~" + s;
                        }
                        viewHodler.tv_choose_value.setText(ls.substring(1));
                    }
                } catch (Exception e) {
                    viewHodler.tv_choose_value.setText("");
                }
                break;
            case "timePicker":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                break;
            case "radioGroup":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                break;
            case "checkboxGroup":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                try {
                    // Joined with commas: ["a","b"] shows "a,b". An empty array throws in
                    // substring and the catch clears the value text.
                    List<String> l = JSONArray.parseArray(ch.get("defaultValue").toString(), String.class);
                    String ls = "";
                    if (l != null) {
                        for (String s : l) {
                            ls += "," + s;
                        }
                        viewHodler.tv_choose_value.setText(ls.substring(1));
                    }
                } catch (Exception e) {
                    viewHodler.tv_choose_value.setText("");
                }
                break;
            case "select":
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                break;
            case "Phone":
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                viewHodler.tv_choose_value.setText(ch.get("defaultValue").toString());
                break;
            case "DeptName":
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                try {
                    // defaultValue holds department ids. Names come from DataUtil.deptLists
                    // entries whose "Id" matches, in the order of deptLists, not of the ids. If
                    // nothing matches, substring(1) throws and the value text is cleared.
                    List<String> l = JSONArray.parseArray(we.getJSONArray("defaultValue").toString(), String.class);
                    String ls = "";
                    if (l != null) {
                        // When deptLists is null, ls stays empty and substring(1) throws, so the
                        // value text is cleared.
                        if (DataUtil.deptLists != null)
                            for (Map<String, Object> map : DataUtil.deptLists) {
                                // Every deptLists entry needs a non-null "Id". Otherwise
                                // toString() throws and the catch clears the whole value,
                                // including names already matched.
                                if (l.contains(map.get("Id").toString()))
                                    ls += "," + map.get("Name");
                            }
                        viewHodler.tv_choose_value.setText(ls.substring(1));
                    }
                } catch (Exception e) {
                    viewHodler.tv_choose_value.setText("");
                }
                break;
            case "userName":
                viewHodler.ll_zc.setVisibility(View.GONE);
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.VISIBLE);
                viewHodler.tv_choose_name.setText(ch.get("defaultLable").toString());
                // Uses the same lookup as DeptName, but against DataUtil.userLists and its "ID"
                // key. With ids ["3","5"] and userLists ordered 5 then 3, the text reads the name
                // of 5, a comma, then the name of 3. No match clears the text.
                try {
                    List<String> l = JSONArray.parseArray(we.getJSONArray("defaultValue").toString(), String.class);
                    String ls = "";
                    if (l != null) {
                        if (DataUtil.userLists != null)
                            for (Map<String, Object> map : DataUtil.userLists) {
                                if (l.contains(map.get("ID").toString()))
                                    ls += "," + map.get("Name");
                            }
                        viewHodler.tv_choose_value.setText(ls.substring(1));
                    }
                } catch (Exception e) {
                    viewHodler.tv_choose_value.setText("");
                }
                break;
            // Tables hide the choose row and show ll_zc with a nested list. Each bind builds a new
            // WorkContentAskAdapter from the whole field map.
            case "table": //table表格
                viewHodler.tv_name.setVisibility(View.GONE);
                viewHodler.ll_choose.setVisibility(View.GONE);
                viewHodler.ll_zc.setVisibility(View.VISIBLE);
                WorkContentAskAdapter adapter2 = new WorkContentAskAdapter(context, 0, ch);
                viewHodler.myListView.setAdapter(adapter2);
                // Rows are handed over only when tableList is present. Each row is parsed from
                // that text into one JSONObject, and without tableList setData is not called.
                if (ch.get("tableList") != null) {
                    List<JSONObject> objects = JSONArray.parseArray(ch.get("tableList").toString(), JSONObject.class);
                    adapter2.setData(objects);
                }
                break;
        }
        return convertView;
    }


    /**
     * getView reads this list directly, so callers that change it must call notifyDataSetChanged
     * themselves.
     */
    public List<Map<String, Object>> getData() {
        return dataFileds;
    }


    /**
     * Caches the views of item_work_content once per inflated row. The layout holds every block
     * any component can use, and getView only toggles their visibility.
     */
    class ViewHolder {
        TextView tv_name;//字段名称
        TextView et_more;//填写内容
        LinearLayout ll_line;//线
        LinearLayout ll_more;//多行文本
        LinearLayout ll_pic;//图片显示
        MyListView mgv_pic;//图片显示
        LinearLayout ll_zc;//table
        LinearLayout ll_choose;//选中
        TextView tv_choose_name;//选中
        TextView tv_choose_value;//选中
        MyListView myListView;//列表table内容

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            et_more = (TextView) v.findViewById(R.id.et_more);
            mgv_pic = (MyListView) v.findViewById(R.id.mgv_pic);
            ll_line = (LinearLayout) v.findViewById(R.id.ll_line);
            ll_more = (LinearLayout) v.findViewById(R.id.ll_more);
            ll_pic = (LinearLayout) v.findViewById(R.id.ll_pic);
            ll_zc = (LinearLayout) v.findViewById(R.id.ll_zc);
            myListView = (MyListView) v.findViewById(R.id.myList);
            ll_choose = (LinearLayout) v.findViewById(R.id.ll_choose);
            tv_choose_name = (TextView) v.findViewById(R.id.tv_choose_name);
            tv_choose_value = (TextView) v.findViewById(R.id.tv_choose_value);

        }

    }

    /**
     * Sizes a grid to 243 dp wide with 78 dp columns, three per row, converting by screen density.
     * At density 2.0 the grid is 486 px wide and each column 156 px. Height fills the parent, and
     * the LinearLayout params require the grid's parent to be a LinearLayout.
     */
    void setMyGridView(MyGridView myGridView) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }
}
