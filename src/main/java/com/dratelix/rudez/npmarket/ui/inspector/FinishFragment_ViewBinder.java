/*
 * Butter Knife view binder whose bind method hands the fragment and view source to a new
 * FinishFragment_ViewBinding, which does the lookups.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinishFragment_ViewBinder implements ViewBinder<FinishFragment> {
  @Override
  public Unbinder bind(Finder finder, FinishFragment target, Object source) {
    return new FinishFragment_ViewBinding<>(target, finder, source);
  }
}
