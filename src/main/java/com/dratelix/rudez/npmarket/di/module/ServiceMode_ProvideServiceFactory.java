/*
 * Dagger factory for the Service binding. Each get() asks ServiceMode.provideService for the
 * stored Service and throws NullPointerException if the module holds null. create() just wraps the
 * constructor.
 */
package com.dratelix.rudez.npmarket.di.module;

import android.app.Service;

import dagger.internal.Factory;

public final class ServiceMode_ProvideServiceFactory implements Factory<Service> {
  private final ServiceMode module;

  public ServiceMode_ProvideServiceFactory(ServiceMode module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Service get() {
    Service provided = module.provideService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Service> create(ServiceMode module) {
    return new ServiceMode_ProvideServiceFactory(module);
  }
}
