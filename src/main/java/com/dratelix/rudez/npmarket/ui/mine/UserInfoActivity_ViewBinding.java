/*
 * Finds the user-info screen's toolbar, avatar image, nickname and phone fields and toolbar-right
 * text in the source, stores them on the activity, and clears them on unbind. The avatar and
 * toolbar-right views both route clicks to the activity's single onClick, which must tell them
 * apart by the view it receives. Each clickable view is also kept here, so unbind can remove its
 * listener after the activity's fields are nulled.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  private View imgAvatarView;

  private View tvToolbarRightView;

  public UserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    // Lookup throws when the id is absent, and the message names the field and onClick so the
    // failure shows what needed the view.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'onClick'");
    // castView fails if the found view is not a CircleImageView.
    target.img_avatar = finder.castView(view, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    imgAvatarView = view;
    // Debouncing drops rapid repeat taps before calling the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_nikename = finder.findRequiredViewAsType(source, R.id.et_nikename, "field 'et_nikename'", EditText.class);
    target.et_tel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    tvToolbarRightView = view;
    // This listener calls the same onClick as the avatar's, passing the toolbar-right view as p0.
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
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.img_avatar = null;
    target.et_nikename = null;
    target.et_tel = null;
    target.tv_toolbarRight = null;

    // The stored views are used because the activity's matching fields were just set to null.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;

    this.target = null;
  }
}
