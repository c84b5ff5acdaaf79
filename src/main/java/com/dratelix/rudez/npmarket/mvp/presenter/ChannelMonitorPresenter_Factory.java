/*
 * A Dagger factory for ChannelMonitorPresenter. get builds a new presenter from the provided
 * HttpHelper on each call, then runs the members injector on it.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelMonitorPresenter_Factory implements Factory<ChannelMonitorPresenter> {
  private final MembersInjector<ChannelMonitorPresenter> membersInjector;
  private final Provider<HttpHelper> httpHelperProvider;

  public ChannelMonitorPresenter_Factory(
      MembersInjector<ChannelMonitorPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // Java asserts, active only with assertions enabled. Otherwise a null provider is only noticed
    // when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public ChannelMonitorPresenter get() {
    ChannelMonitorPresenter instance = new ChannelMonitorPresenter(httpHelperProvider.get());
    // Members are injected after construction so that injected fields are present before the
    // presenter is used.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static entry point with the same two arguments as the constructor, returned as the Factory
   * interface.
   */
  public static Factory<ChannelMonitorPresenter> create(
      MembersInjector<ChannelMonitorPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new ChannelMonitorPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
