/*
 * Shows the resources on a request as a list, one row per resource. Each row shows the resource's
 * name and unit, a delete button and a quantity field that the user cannot edit. The delete button
 * is registered as a child click through the base adapter. Each row parses its quantity to an int
 * and passes it, with the row's adapter position, to SaveEditListener. This happens once when the
 * row binds and again on each later text change. setSaveEditListener must be called before any row
 * binds, because binding calls the listener.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ResCommitObj;

import java.util.List;

public class ResApplyforAdapter extends BaseQuickAdapter<ResCommitObj, BaseViewHolder> {

    Context context;
    /**
     * One scratch value shared by all rows; it holds only the most recent parsed quantity between
     * the parse and the callback.
     */
    int num;
    SaveEditListener saveEditListener;

    public ResApplyforAdapter(int layoutResId, @Nullable List<ResCommitObj> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public ResApplyforAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ResCommitObj item) {

        helper.setText(R.id.tv_resName, item.resourceName);
        helper.setText(R.id.tv_unit, item.unit);
        helper.addOnClickListener(R.id.tv_delete);
        EditText et_askforNum = helper.getView(R.id.et_askforNum);
        // The field's own id is the tag key for the watcher attached on an earlier bind. Removing
        // that watcher first keeps it, with the holder it captured, from firing on the setText
        // below.
        Object oldWatcher = et_askforNum.getTag(R.id.et_askforNum);
        if (oldWatcher instanceof TextWatcher) {
            et_askforNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // Disabled, so later text changes can only come from code.
        et_askforNum.setText(item.resourceNum + "");
        et_askforNum.setEnabled(false);

        // The watcher is attached only after setText, so it never sees this first value; it is
        // reported here instead. For example, resourceNum 5 gives SaveEdit(position, 5).
        if (!TextUtils.isEmpty(et_askforNum.getText().toString().trim())) {
            num = Integer.parseInt(et_askforNum.getText().toString().trim());
            saveEditListener.SaveEdit(helper.getAdapterPosition(), num);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty or blank text is skipped, so the listener keeps the last quantity it was
                // given.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    num = Integer.parseInt(s.toString().trim());
                    saveEditListener.SaveEdit(helper.getAdapterPosition(), num);
                }
            }
        };
        et_askforNum.addTextChangedListener(watcher);
        et_askforNum.setTag(R.id.et_askforNum, watcher);

    }

    /**
     * Receives the row's adapter position and the parsed quantity.
     */
    public interface SaveEditListener {
        void SaveEdit(int position, int ss);
    }

    public void setSaveEditListener(SaveEditListener saveEditListener) {
        this.saveEditListener = saveEditListener;
    }
}
