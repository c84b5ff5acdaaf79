/*
 * Dagger factory for InspectorReceivePresenter: get() creates a presenter from a fresh
 * provider-supplied HttpHelper and then applies the members injector, so constructor injection
 * comes first and field injection second. create() is a static shortcut to the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectorReceivePresenter_Factory
    implements Factory<InspectorReceivePresenter> {
  private final MembersInjector<InspectorReceivePresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public InspectorReceivePresenter_Factory(
      MembersInjector<InspectorReceivePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These asserts are skipped unless assertions are enabled; when they are enabled, a null
    // argument fails here rather than later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public InspectorReceivePresenter get() {
    InspectorReceivePresenter instance = new InspectorReceivePresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InspectorReceivePresenter> create(
      MembersInjector<InspectorReceivePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new InspectorReceivePresenter_Factory(membersInjector, httpHelperProvider);
  }
}
