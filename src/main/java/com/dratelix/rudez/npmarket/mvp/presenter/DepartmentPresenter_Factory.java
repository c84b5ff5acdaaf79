/*
 * Builds DepartmentPresenter objects for Dagger. get() passes a provider-supplied HttpHelper to
 * the constructor, runs the members injector on the new presenter, and returns it. create() wraps
 * the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartmentPresenter_Factory implements Factory<DepartmentPresenter> {
  private final MembersInjector<DepartmentPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public DepartmentPresenter_Factory(
      MembersInjector<DepartmentPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These guards only work with assertions enabled. In a normal run a null is stored and fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public DepartmentPresenter get() {
    // A new presenter is made on every call.
    DepartmentPresenter instance = new DepartmentPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DepartmentPresenter> create(
      MembersInjector<DepartmentPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new DepartmentPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
