/*
 * Gives ButterKnife a factory for SearchActivity, where bind builds a binding that fills the
 * activity's view fields from source.
 */
package com.dratelix.rudez.npmarket.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
