/*
 * Binds an InspectorAllFragment to its views by creating an InspectorAllFragment_ViewBinding,
 * which doubles as the returned Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ConstantConditions")
public final class InspectorAllFragment_ViewBinder implements ViewBinder<InspectorAllFragment> {
  @Override
  public Unbinder bind(Finder finder, InspectorAllFragment target, Object source) {
    return new InspectorAllFragment_ViewBinding<>(target, finder, source);
  }
}
