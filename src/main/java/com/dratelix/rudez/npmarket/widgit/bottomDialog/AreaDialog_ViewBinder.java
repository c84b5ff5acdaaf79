/*
 * Butter Knife view binder that binds an AreaDialog by building an AreaDialog_ViewBinding from the
 * finder and source and returning it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AreaDialog_ViewBinder implements ViewBinder<AreaDialog> {
  @Override public Unbinder bind(Finder finder, AreaDialog target, Object source) {
    return new AreaDialog_ViewBinding<>(target, finder, source);
  }
}
