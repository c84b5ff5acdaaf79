/*
 * Creates ContactsPresenter objects for Dagger. get() constructs the presenter with an HttpHelper
 * taken from the provider, then applies the members injector to it before returning. The factory
 * itself holds no instance, so each call returns a new presenter.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  private final MembersInjector<ContactsPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public ContactsPresenter_Factory(
      MembersInjector<ContactsPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These null checks only run with assertions enabled. Otherwise, nulls are accepted and
    // stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public ContactsPresenter get() {
    ContactsPresenter instance = new ContactsPresenter(httpHelperProvider.get());
    // Has to follow the constructor, since injectMembers needs the built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ContactsPresenter> create(
      MembersInjector<ContactsPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new ContactsPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
