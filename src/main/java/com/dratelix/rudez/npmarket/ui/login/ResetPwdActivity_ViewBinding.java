/*
 * Assigns ResetPwdActivity's four ClearWriteEditText inputs and the code TextView by id. Clicks on
 * the code view and the commit button go to the activity's onClick through debouncing listeners.
 * unbind nulls those fields, detaches both listeners and clears target, and it throws if called
 * twice.
 */
package com.dratelix.rudez.npmarket.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.ClearWriteEditText;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  private View tvGetCodeView;

  private View btnCommitView;

  public ResetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view is not the expected type.
    target.et_tel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", ClearWriteEditText.class);
    target.et_pwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ClearWriteEditText.class);
    target.et_pwd_confirm = finder.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'et_pwd_confirm'", ClearWriteEditText.class);
    target.et_vertifyCode = finder.findRequiredViewAsType(source, R.id.et_vertifyCode, "field 'et_vertifyCode'", ClearWriteEditText.class);
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_commit gets a listener but no activity field, so it is held only in btnCommitView for
    // unbind.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.et_tel = null;
    target.et_pwd = null;
    target.et_pwd_confirm = null;
    target.et_vertifyCode = null;
    target.tv_getCode = null;

    // Both views with listeners are detached here, including btn_commit, which has no activity
    // field to null.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
