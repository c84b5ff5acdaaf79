/*
 * Creates CoPriTaskPresenter objects for Dagger. get() passes a provider-supplied HttpHelper to
 * the constructor, then runs the members injector on the result before returning it. create() is a
 * static shortcut that wraps the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoPriTaskPresenter_Factory implements Factory<CoPriTaskPresenter> {
  private final MembersInjector<CoPriTaskPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public CoPriTaskPresenter_Factory(
      MembersInjector<CoPriTaskPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These checks only run with assertions enabled. Otherwise, nulls are stored without
    // complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public CoPriTaskPresenter get() {
    CoPriTaskPresenter instance = new CoPriTaskPresenter(httpHelperProvider.get());
    // This step has to follow construction because injectMembers works on an existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CoPriTaskPresenter> create(
      MembersInjector<CoPriTaskPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new CoPriTaskPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
