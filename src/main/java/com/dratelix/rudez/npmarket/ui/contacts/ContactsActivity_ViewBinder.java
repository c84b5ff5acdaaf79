/*
 * Hooks ContactsActivity into ButterKnife's ViewBinder interface. bind builds a
 * ContactsActivity_ViewBinding, which runs the lookups and is returned as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactsActivity_ViewBinder implements ViewBinder<ContactsActivity> {
  @Override
  public Unbinder bind(Finder finder, ContactsActivity target, Object source) {
    return new ContactsActivity_ViewBinding<>(target, finder, source);
  }
}
