/*
 * Binds IndexFragment's views for ButterKnife by creating IndexFragment_ViewBinding from the
 * target, finder and source; the caller later uses the returned Unbinder to undo the binding.
 */
package com.dratelix.rudez.npmarket.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexFragment_ViewBinder implements ViewBinder<IndexFragment> {
  @Override
  public Unbinder bind(Finder finder, IndexFragment target, Object source) {
    return new IndexFragment_ViewBinding<>(target, finder, source);
  }
}
