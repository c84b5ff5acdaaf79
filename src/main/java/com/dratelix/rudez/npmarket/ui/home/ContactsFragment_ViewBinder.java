/*
 * Gives ButterKnife a factory that binds a ContactsFragment by building a
 * ContactsFragment_ViewBinding from the finder and source.
 */
package com.dratelix.rudez.npmarket.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactsFragment_ViewBinder implements ViewBinder<ContactsFragment> {
  @Override
  public Unbinder bind(Finder finder, ContactsFragment target, Object source) {
    return new ContactsFragment_ViewBinding<>(target, finder, source);
  }
}
