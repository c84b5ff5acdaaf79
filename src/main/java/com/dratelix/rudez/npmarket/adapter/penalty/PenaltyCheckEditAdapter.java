/*
 * Editable penalty items: amount fields write user input back into dataLists and then send message
 * what = 1 to the supplied Handler. A touch-up on a field records that field's row, stored as its
 * tag, in curPos. Focus changes attach or detach the single shared TextWatcher, so only the
 * focused field reports edits. The watcher indexes dataLists by curPos, so the caller must fill
 * dataLists in the same order as the displayed rows.
 */
package com.dratelix.rudez.npmarket.adapter.penalty;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.SimpleTextWatcher;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 处罚单施行适配器
 */

public class PenaltyCheckEditAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {
    Handler handler;
    Context context;

    public PenaltyCheckEditAdapter(int layoutResId, Context context, Handler handler) {
        super(layoutResId);
        this.context = context;
        this.handler = handler;

    }

    public List<JSONObject> dataLists = new ArrayList<>();
    /**
     * -1 means no field has been touched yet, and the watcher ignores changes until a touch-up
     * sets a row.
     */
    int curPos = -1;

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name, (helper.getPosition() + 1) + "、" + item.getString("punishItem"));
        helper.setOnTouchListener(R.id.et_count, this);
        helper.setText(R.id.et_count, (item.getFloat("punishMoney") == null ? "" : item.getFloat("punishMoney") + ""));
        // The bind-time position is kept on the view so onTouch can map the field back to its row
        // in dataLists.
        helper.setTag(R.id.et_count, helper.getPosition());
        EditText item_editText = helper.getView(R.id.et_count);
        item_editText.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (hasFocus) {
            // One watcher instance is shared by all fields, so it is attached only while a field
            // has focus, which limits reported edits to the field being typed in.
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.curPos = (int) editText.getTag();
        }
        // Returning false leaves the touch to the EditText itself, so it still gains focus and
        // places the cursor.
        return false;
    }

    private TextWatcher mTextWatcher = new SimpleTextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (curPos != -1) {
                // The raw text is stored as a string, e.g. typing "12.5" replaces the earlier
                // punishMoney value with "12.5".
                dataLists.get(curPos).put("punishMoney", s.toString());
                Message message = new Message();
                // The receiver tells this edit signal apart from other messages by what = 1.
                message.what = 1;
                handler.sendMessage(message);
            }
        }

    };


}
