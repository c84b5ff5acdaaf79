/*
 * Implements ServiceComponent. The Builder takes a ServiceMode and an AppComponent, and initialize
 * wraps the ServiceMode factory in ScopedProvider. getService returns the Service from that
 * provider, built on the first call and reused afterwards for this component.
 */
package com.dratelix.rudez.npmarket.di.component;

import android.app.Service;

import com.dratelix.rudez.npmarket.di.module.ServiceMode;
import com.dratelix.rudez.npmarket.di.module.ServiceMode_ProvideServiceFactory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<Service> provideServiceProvider;

  private DaggerServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideServiceProvider =
        ScopedProvider.create(ServiceMode_ProvideServiceFactory.create(builder.serviceMode));
  }

  @Override
  public Service getService() {
    return provideServiceProvider.get();
  }

  public static final class Builder {
    private ServiceMode serviceMode;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both ServiceMode and AppComponent are required, and a missing one makes build throw
     * IllegalStateException. Passing null to either setter throws NullPointerException before
     * build is reached.
     */
    public ServiceComponent build() {
      if (serviceMode == null) {
        throw new IllegalStateException("serviceMode must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder serviceMode(ServiceMode serviceMode) {
      if (serviceMode == null) {
        throw new NullPointerException("serviceMode");
      }
      this.serviceMode = serviceMode;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
