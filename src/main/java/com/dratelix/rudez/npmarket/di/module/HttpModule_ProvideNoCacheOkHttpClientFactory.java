/*
 * Factory that produces the "noCache" OkHttpClient: each get() takes a builder from its provider
 * and lets HttpModule add the token interceptor and build. builderProvider must be the
 * "noCache"-qualified builder, which the type does not check.
 */
package com.dratelix.rudez.npmarket.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideNoCacheOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideNoCacheOkHttpClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module is thrown as NullPointerException rather than injected.
    OkHttpClient provided = module.provideNoCacheOkHttpClient(builderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideNoCacheOkHttpClientFactory(module, builderProvider);
  }
}
