/*
 * Builds ScanPresenter objects for Dagger. Since the presenter takes no constructor arguments,
 * get() only creates the object and runs the members injector on it. A new instance is returned on
 * every call.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ScanPresenter_Factory implements Factory<ScanPresenter> {
  private final MembersInjector<ScanPresenter> membersInjector;

  public ScanPresenter_Factory(MembersInjector<ScanPresenter> membersInjector) {
    // This null check applies only when assertions are on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ScanPresenter get() {
    ScanPresenter instance = new ScanPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ScanPresenter> create(MembersInjector<ScanPresenter> membersInjector) {
    return new ScanPresenter_Factory(membersInjector);
  }
}
