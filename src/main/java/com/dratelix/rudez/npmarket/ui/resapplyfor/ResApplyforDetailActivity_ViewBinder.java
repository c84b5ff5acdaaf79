/*
 * bind returns a ResApplyforDetailActivity_ViewBinding, which assigns the activity's view fields
 * from source and is also the Unbinder that clears them.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResApplyforDetailActivity_ViewBinder implements ViewBinder<ResApplyforDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ResApplyforDetailActivity target, Object source) {
    return new ResApplyforDetailActivity_ViewBinding<>(target, finder, source);
  }
}
