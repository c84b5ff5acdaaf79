/*
 * Backs an editable list of rows, each a JSONObject holding name, specs, unit and num, and writes
 * user edits straight back into those objects. getView tags every field with its row and key and
 * registers the adapter as that field's touch and focus listener. When a field gains focus, its
 * tag goes into key and the shared text watcher is attached; the watcher parses key to find the
 * row and field to update, then republishes mData under tableList in the caller's ch map. With
 * type 0 everything is read-only; otherwise rows can be appended or removed, and the outer
 * listeners are told before the redraw.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.utils.SimpleTextWatcher;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkContentAskAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {

    Context context;
    LayoutInflater inflater;
    /**
     * Live row list: setData copies into it, getData hands out this same object, and edits land
     * here in place.
     */
    public List<JSONObject> mData = new ArrayList<>();
    OnItemClickListener onItemClickListener, onClickListener;
    /**
     * Zero makes every row read-only; any other value enables editing with add and delete
     * controls.
     */
    int type = 0;
    /**
     * Tag of the field being edited, set by onFocusChange or onTouch; it stays empty until the
     * first such event.
     */
    String key = "";
    Boolean isAdd = false;
    /**
     * The constructor replaces this default with the caller's map, and each text change stores
     * mData under tableList, so the caller holds the list object itself.
     */
    Map<String, Object> ch = new HashMap<>();
    /**
     * Set on the first bind of row 0 and never reset, so later refreshes do not pull focus back.
     */
    private boolean firstFocusRequested = false;

    public WorkContentAskAdapter(Context context, int type, Map<String, Object> ch) {
        this.context = context;
        this.ch = ch;
        this.type = type;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View view = convertView;
        final JSONObject jsonObject = mData.get(position);
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_work_content_ask, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Text is only set when the key holds a non-null value; a missing key leaves whatever the
        // view already shows.
        if (jsonObject != null && jsonObject.getString("name") != null)
            holder.et_name.setText(jsonObject.getString("name"));

        // Runs on every bind and turns focusability back on after the add and delete handlers
        // switched it off just before their refresh.
        holder.et_name.setFocusableInTouchMode(true);
        holder.et_specs.setFocusableInTouchMode(true);
        holder.et_unit.setFocusableInTouchMode(true);
        holder.et_num.setFocusableInTouchMode(true);
        // Only the first row asks for focus, once, so a freshly shown list opens with the cursor
        // in its first name field.
        if (position == 0 && !firstFocusRequested) {
            firstFocusRequested = true;
            holder.et_name.setFocusable(true);
            holder.et_name.setClickable(true);
            holder.et_name.requestFocus();
        }
        // The text watcher reads this tag back, so it must stay as row index, comma, JSON key; row
        // 2's unit field carries 2,unit.
        holder.et_name.setTag(position + ",name");
        holder.et_name.setOnTouchListener(this);
        holder.et_name.setOnFocusChangeListener(this);
        if (jsonObject != null && jsonObject.getString("specs") != null)
            holder.et_specs.setText(jsonObject.getString("specs"));

        holder.et_specs.setTag(position + ",specs");
        holder.et_specs.setOnTouchListener(this);
        holder.et_specs.setOnFocusChangeListener(this);
        if (jsonObject != null && jsonObject.getString("unit") != null)
            holder.et_unit.setText(jsonObject.getString("unit") + "");
        holder.et_unit.setTag(position + ",unit");
        holder.et_unit.setOnTouchListener(this);
        holder.et_unit.setOnFocusChangeListener(this);
        if (jsonObject != null && jsonObject.getString("num") != null)
            holder.et_num.setText(jsonObject.getString("num") + "");
        holder.et_num.setTag(position + ",num");
        holder.et_num.setOnTouchListener(this);
        holder.et_num.setOnFocusChangeListener(this);

        // Disabled fields cannot take focus, so in this mode the text watcher is never attached.
        if (type == 0) {
            holder.ll_add.setVisibility(View.GONE);
            holder.tv_del.setVisibility(View.GONE);

            holder.et_name.setEnabled(false);
            holder.et_num.setEnabled(false);
            holder.et_unit.setEnabled(false);
            holder.et_specs.setEnabled(false);

        } else {
            // Delete shows on every row but the first, and add only on the last. With three rows,
            // row 0 shows neither, row 1 delete, and row 2 both; a single row shows only add.
            if (position == 0) {
                holder.tv_del.setVisibility(View.GONE);
                holder.ll_add.setVisibility(View.GONE);
            } else {
                holder.tv_del.setVisibility(View.VISIBLE);
                holder.ll_add.setVisibility(View.GONE);
            }
            if (mData.size() - 1 == position) {
                if (position == 0) {
                    holder.tv_del.setVisibility(View.GONE);
                    holder.ll_add.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_add.setVisibility(View.VISIBLE);
                    holder.tv_del.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.tv_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion is refused while one row remains or when no delete listener is set. The
                // index is the one captured at bind time, and the listener runs after removal but
                // before the redraw.
                if (mData.size() != 1)
                    if (onClickListener != null) {
                        mData.remove(position);
                        holder.tv_del.setFocusable(false);
                        holder.et_name.setFocusable(false);
                        holder.et_num.setFocusable(false);
                        holder.et_unit.setFocusable(false);
                        holder.et_specs.setFocusable(false);
                        onClickListener.onItemClick(position, v);
                        notifyDataSetChanged();

                    }
            }
        });

        holder.ll_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Every key gets an empty string, so later getString calls find a value rather
                    // than null; the listener receives the position of the row whose add control
                    // was tapped.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", "");
                    jsonObject.put("specs", "");
                    jsonObject.put("unit", "");
                    jsonObject.put("num", "");
                    mData.add(jsonObject);
                    holder.ll_add.setFocusable(false);
                    holder.et_name.setFocusable(false);
                    holder.et_num.setFocusable(false);
                    holder.et_unit.setFocusable(false);
                    holder.et_specs.setFocusable(false);
                    onItemClickListener.onItemClick(position, v);
                    notifyDataSetChanged();

                }
            }
        });

        return view;
    }

    /**
     * Copies the rows in, so later changes to the caller's list are not seen here;
     * firstFocusRequested is not reset.
     */
    public void setData(List<JSONObject> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();

    }

    public void addData(List<JSONObject> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<JSONObject> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        EditText et_name, et_specs, et_unit, et_num;
        TextView tv_del;
        LinearLayout ll_add;

        public ViewHolder(View v) {
            et_name = (EditText) v.findViewById(R.id.et_name);
            et_specs = (EditText) v.findViewById(R.id.et_specs);
            et_unit = (EditText) v.findViewById(R.id.et_unit);
            et_num = (EditText) v.findViewById(R.id.et_num);
            ll_add = (LinearLayout) v.findViewById(R.id.ll_add);
            tv_del = (TextView) v.findViewById(R.id.tv_del);
        }
    }

    // key is the touched field's tag in the form "position,field"
    private TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With an empty key nothing is written. Otherwise a key of 1,name splits into row 1
            // and key name, and that row's name becomes the new text.
            if (!key.equals("")) {
                String[] keys = key.split(",");
                mData.get(Integer.parseInt(keys[0])).put(keys[1], s.toString());
                ch.put("tableList", mData);
            }

        }
    };

    /**
     * Only a focused field carries the shared watcher, which is removed on focus loss, so setText
     * on unfocused fields during binding writes nothing into mData.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (hasFocus) {
            key = (String) editText.getTag();
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }

    }

    /**
     * Records the tapped field's tag on finger lift; returning false lets the EditText still
     * handle the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            key = (String) editText.getTag();
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
