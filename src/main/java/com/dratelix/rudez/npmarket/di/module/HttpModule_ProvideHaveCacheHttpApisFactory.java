/*
 * Factory that turns the "cache" Retrofit into a HaveCacheApis proxy through
 * HttpModule.provideHaveCacheHttpApis. It stores nothing itself: each get() pulls a Retrofit from
 * retrofitProvider and asks the module for a proxy again.
 */
package com.dratelix.rudez.npmarket.di.module;

import com.dratelix.rudez.npmarket.commonmodel.http.api.HaveCacheApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideHaveCacheHttpApisFactory implements Factory<HaveCacheApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideHaveCacheHttpApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HaveCacheApis get() {
    // A null proxy from the module is rethrown as NullPointerException.
    HaveCacheApis provided = module.provideHaveCacheHttpApis(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HaveCacheApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideHaveCacheHttpApisFactory(module, retrofitProvider);
  }
}
