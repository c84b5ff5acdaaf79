/*
 * Builds a MainPresenter on each get() call: it pulls an HttpHelper from its provider, passes it
 * to the constructor, then runs the members injector on the new object before returning it.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 主页
 */

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance =
        new MainPresenter(httpHelperProvider.get());
    // Member injection has to follow construction, so injected fields are still unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new MainPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
