/*
 * Finds the feedback screen's toolbar, picture list, content field and commit button in the
 * source, stores them on the activity, and clears them again on unbind. The commit view is also
 * kept in this binding's own field, so unbind can still detach its click listener after the
 * activity's references are nulled. Each binding allows one unbind.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View btnCommitView;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_pic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The finder throws if the id is missing, and the message names both the field and onClick so
    // the failure shows what needed the view.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'", TextView.class);
    btnCommitView = view;
    // The debouncing listener drops clicks that arrive too close together before forwarding to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_pic = null;
    target.et_content = null;
    target.btn_commit = null;

    // The stored view is used because target.btn_commit was just set to null.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
