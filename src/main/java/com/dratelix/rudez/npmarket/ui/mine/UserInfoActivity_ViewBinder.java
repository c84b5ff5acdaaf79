/*
 * Supplies ButterKnife's binder for UserInfoActivity: bind passes the target, finder and view
 * source to a new UserInfoActivity_ViewBinding, returned as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoActivity_ViewBinder implements ViewBinder<UserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfoActivity target, Object source) {
    return new UserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
