/*
 * Factory that assembles the "cache" Retrofit by passing the shared Retrofit.Builder and the
 * "cache" OkHttpClient from their Providers into HttpModule.createCacheRetrofit. It relies on
 * clientProvider being wired to the "cache"-qualified client, because the parameter type alone
 * cannot tell that client from the "noCache" one.
 */
package com.dratelix.rudez.npmarket.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_CreateCacheRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_CreateCacheRetrofitFactory(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is fetched before the client. A null Retrofit from the module becomes a
    // NullPointerException.
    Retrofit provided = module.createCacheRetrofit(builderProvider.get(), clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_CreateCacheRetrofitFactory(module, builderProvider, clientProvider);
  }
}
