/*
 * Wires the contact detail views into a ContratsDetailsActivity and later releases them. The
 * constructor looks up five text views and one image view in source and assigns them to the
 * target's fields. It also attaches click forwarding to the telephone text and the back image.
 * unbind reverses this once: it clears the fields, detaches both listeners and drops the target,
 * so a second call fails.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ContratsDetailsActivity_ViewBinding<T extends ContratsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the telephone view; ivBackView plays the
   * same role for the back image.
   */
  private View tvTelView;

  private View ivBackView;

  public ContratsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    // Looked up as a plain View first so the same reference can be cast into tv_tel and also
    // stored for listener removal; a missing id fails here at bind time.
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel' and method 'onClick'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    tvTelView = view;
    // Both clickable views forward to the single target.onClick with the clicked view, so onClick
    // must tell them apart by that view; the debouncing listener drops repeat clicks that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dept = finder.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_job = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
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
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nickname = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_dept = null;
    target.tv_job = null;
    target.iv_back = null;

    tvTelView.setOnClickListener(null);
    tvTelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
