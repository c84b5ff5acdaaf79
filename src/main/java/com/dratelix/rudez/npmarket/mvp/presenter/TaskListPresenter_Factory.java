/*
 * Supplies TaskListPresenter instances to Dagger. Every get() call builds a new presenter from the
 * HttpHelper its provider returns, then runs the members injector so any injected fields or
 * methods are filled before the object is handed out.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  private final MembersInjector<TaskListPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public TaskListPresenter_Factory(
      MembersInjector<TaskListPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public TaskListPresenter get() {
    TaskListPresenter instance = new TaskListPresenter(httpHelperProvider.get());
    // Member injection must follow construction because it needs an existing instance; leaving it
    // out would leave any injected members of the presenter unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TaskListPresenter> create(
      MembersInjector<TaskListPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new TaskListPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
