/*
 * Factory that turns the "noCache" Retrofit into a NoCacheHttpApis proxy through
 * HttpModule.provideNoCacheHttpApis. It stores nothing itself, so each get() pulls a Retrofit from
 * retrofitProvider and asks the module for a proxy again.
 */
package com.dratelix.rudez.npmarket.di.module;

import com.dratelix.rudez.npmarket.commonmodel.http.api.NoCacheHttpApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideNoCacheHttpApisFactory implements Factory<NoCacheHttpApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideNoCacheHttpApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoCacheHttpApis get() {
    // A null proxy from the module is rethrown as NullPointerException.
    NoCacheHttpApis provided = module.provideNoCacheHttpApis(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NoCacheHttpApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideNoCacheHttpApisFactory(module, retrofitProvider);
  }
}
