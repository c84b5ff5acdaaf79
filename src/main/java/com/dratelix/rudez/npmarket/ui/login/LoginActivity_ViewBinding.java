/*
 * Looks up each of LoginActivity's views by id in the given source and assigns it to the matching
 * field. The six clickable views also get a debouncing listener that forwards to the activity's
 * onClick. Those clickable views are kept in private fields so unbind can detach their listeners.
 * unbind then nulls every activity field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View btnLoginView;

  private View ivPwdView;

  private View ivClearView;

  private View ivClearPhoneView;

  private View tvXyView;

  private View tvZcView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found once, cast into the activity field,
    // remembered for unbind, and then given its listener.
    View view;
    // Required lookups fail when the id is missing from the layout, and the description string
    // names the field in that failure.
    target.et_tel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_pwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    // A debouncing listener ignores clicks that come too soon after one it accepted, and passes
    // each accepted click to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pwd, "field 'iv_pwd' and method 'onClick'");
    target.iv_pwd = finder.castView(view, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    ivPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'iv_clear_phone' and method 'onClick'");
    target.iv_clear_phone = finder.castView(view, R.id.iv_clear_phone, "field 'iv_clear_phone'", ImageView.class);
    ivClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb_check gets only a field here; the activity sets up its click handling itself.
    target.cb_check = finder.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy' and method 'onClick'");
    target.tv_xy = finder.castView(view, R.id.tv_xy, "field 'tv_xy'", TextView.class);
    tvXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zc, "field 'tv_zc' and method 'onClick'");
    target.tv_zc = finder.castView(view, R.id.tv_zc, "field 'tv_zc'", TextView.class);
    tvZcView = view;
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
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.et_tel = null;
    target.et_pwd = null;
    target.btn_login = null;
    target.iv_pwd = null;
    target.iv_clear = null;
    target.iv_clear_phone = null;
    target.cb_check = null;
    target.tv_xy = null;
    target.tv_zc = null;

    // Only the six views bound with listeners are stored, so these are the only ones detached.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivPwdView.setOnClickListener(null);
    ivPwdView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    tvXyView.setOnClickListener(null);
    tvXyView = null;
    tvZcView.setOnClickListener(null);
    tvZcView = null;

    this.target = null;
  }
}
