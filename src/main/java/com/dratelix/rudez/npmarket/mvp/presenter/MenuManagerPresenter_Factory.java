/*
 * Creates a MenuManagerPresenter with its no-argument constructor on each get() and hands it to
 * the members injector, the only collaborator this factory holds.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MenuManagerPresenter_Factory implements Factory<MenuManagerPresenter> {
  private final MembersInjector<MenuManagerPresenter> membersInjector;

  public MenuManagerPresenter_Factory(MembersInjector<MenuManagerPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MenuManagerPresenter get() {
    MenuManagerPresenter instance = new MenuManagerPresenter();
    // Any injected fields are filled here, after construction, not inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MenuManagerPresenter> create(MembersInjector<MenuManagerPresenter> membersInjector) {
    return new MenuManagerPresenter_Factory(membersInjector);
  }
}
