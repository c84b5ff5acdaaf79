/*
 * Supplies CollectPriceRecordPresenter objects to Dagger. The static create() wraps the
 * constructor. get() builds the presenter from a provider-supplied HttpHelper, then runs member
 * injection on that same object and returns it, so construction and injection always happen in
 * that order.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectPriceRecordPresenter_Factory
    implements Factory<CollectPriceRecordPresenter> {
  private final MembersInjector<CollectPriceRecordPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public CollectPriceRecordPresenter_Factory(
      MembersInjector<CollectPriceRecordPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These asserts guard against null only when assertions are turned on at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public CollectPriceRecordPresenter get() {
    // A fresh presenter is built on every call. Whether the HttpHelper is shared depends on how
    // its provider is scoped.
    CollectPriceRecordPresenter instance = new CollectPriceRecordPresenter(httpHelperProvider.get());
    // Member injection after construction means injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CollectPriceRecordPresenter> create(
      MembersInjector<CollectPriceRecordPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new CollectPriceRecordPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
