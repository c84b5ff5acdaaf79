/*
 * Supplies CoPriSearchPresenter objects to Dagger. get() constructs the presenter with an
 * HttpHelper pulled from the provider, then applies the members injector to that same instance and
 * returns it. Construction must come first because member injection needs an existing object.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoPriSearchPresenter_Factory implements Factory<CoPriSearchPresenter> {
  private final MembersInjector<CoPriSearchPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public CoPriSearchPresenter_Factory(
      MembersInjector<CoPriSearchPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // A null check that only happens with assertions enabled. Without them, a null injector or
    // provider is kept silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public CoPriSearchPresenter get() {
    CoPriSearchPresenter instance = new CoPriSearchPresenter(httpHelperProvider.get());
    // Member injection runs after the constructor, so any injected fields are still unset while
    // the constructor body runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CoPriSearchPresenter> create(
      MembersInjector<CoPriSearchPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new CoPriSearchPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
