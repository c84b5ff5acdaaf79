/*
 * Holds the view bindings for AlarmHandleFinishActivity. The constructor finds the toolbar, tv_ok,
 * et_desc, mgv_pic, ll_pic and ll_desc in source, stores them in the activity's fields and wires
 * tv_ok clicks to the activity's onClick. unbind must run at most once: it nulls every field,
 * detaches the click listener and clears target, so a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class AlarmHandleFinishActivity_ViewBinding<T extends AlarmHandleFinishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's tv_ok field has been nulled.
   */
  private View tvOkView;


  public AlarmHandleFinishActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before passing the view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.ll_pic = finder.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    target.ll_desc = finder.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_ok = null;
    target.et_desc = null;
    target.mgv_pic = null;
    target.ll_pic = null;
    target.ll_desc = null;

    // The listener captures target, so detaching it stops the view from keeping the activity
    // reachable.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
