/*
 * Builds the dialog from its style and layout, binds the list and tip views, and gives the list a
 * vertical linear layout. It sets no adapter or tip text itself.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelix.rudez.npmarket.R;

/**
 * Bottom dialog listing areas to pick from, with a tip line above the list.
 */
public class AreaDialog extends Dialog {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    public AreaDialog(Context context) {
        super(context, R.style.dialognew);
        setContentView(R.layout.dialog_area);
        // Binding has to follow setContentView, because the views are looked up by id in that
        // layout.
        ButterKnife.bind(this);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
    }
}
