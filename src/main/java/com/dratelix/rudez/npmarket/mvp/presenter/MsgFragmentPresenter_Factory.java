/*
 * Builds MsgFragmentPresenter objects for dependency injection. Each get() takes a value from the
 * HttpHelper provider, passes it to the constructor, then runs the members injector so field and
 * method injection happen after construction; the static create() only wraps the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 消息
 *
 * @ClassName: MsgFragmentPresenter_Factory
 */

public final class MsgFragmentPresenter_Factory implements Factory<MsgFragmentPresenter> {
  private final MembersInjector<MsgFragmentPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public MsgFragmentPresenter_Factory(
      MembersInjector<MsgFragmentPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // The asserts check both collaborators only when assertions are enabled; a null otherwise
    // shows up at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public MsgFragmentPresenter get() {
    MsgFragmentPresenter instance =
        new MsgFragmentPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MsgFragmentPresenter> create(
      MembersInjector<MsgFragmentPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new MsgFragmentPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
