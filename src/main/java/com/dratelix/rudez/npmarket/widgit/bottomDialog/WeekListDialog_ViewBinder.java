/*
 * Butter Knife view binder that binds a WeekListDialog by creating a WeekListDialog_ViewBinding
 * from the finder and source, which serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeekListDialog_ViewBinder implements ViewBinder<WeekListDialog> {
  @Override public Unbinder bind(Finder finder, WeekListDialog target, Object source) {
    return new WeekListDialog_ViewBinding<>(target, finder, source);
  }
}
