/*
 * Returns a new BookDetailsActivity_ViewBinding for the target; it fills the views from source and
 * serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookDetailsActivity_ViewBinder implements ViewBinder<BookDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, BookDetailsActivity target, Object source) {
    return new BookDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
