/*
 * Factory that joins the two API chains. get() resolves HaveCacheApis and then NoCacheHttpApis
 * from their providers and hands both to HttpModule.provideHttpHelper. Whatever work those
 * providers do, such as building Retrofit and the client, happens inside this get() call. A null
 * HttpHelper becomes a NullPointerException instead of being injected.
 */
package com.dratelix.rudez.npmarket.di.module;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.http.api.HaveCacheApis;
import com.dratelix.rudez.npmarket.commonmodel.http.api.NoCacheHttpApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final HttpModule module;

  private final Provider<HaveCacheApis> haveCacheApisProvider;

  private final Provider<NoCacheHttpApis> noCacheHttpApisProvider;

  /**
   * These asserts are checked only when JVM assertions are on. Otherwise a null provider fails
   * later, in get().
   */
  public HttpModule_ProvideHttpHelperFactory(HttpModule module, Provider<HaveCacheApis> haveCacheApisProvider, Provider<NoCacheHttpApis> noCacheHttpApisProvider) {
    assert module != null;
    this.module = module;
    assert haveCacheApisProvider != null;
    this.haveCacheApisProvider = haveCacheApisProvider;
    assert noCacheHttpApisProvider != null;
    this.noCacheHttpApisProvider = noCacheHttpApisProvider;
  }

  @Override
  public HttpHelper get() {
    HttpHelper provided = module.provideHttpHelper(haveCacheApisProvider.get(), noCacheHttpApisProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HttpHelper> create(HttpModule module, Provider<HaveCacheApis> haveCacheApisProvider, Provider<NoCacheHttpApis> noCacheHttpApisProvider) {
    return new HttpModule_ProvideHttpHelperFactory(module, haveCacheApisProvider, noCacheHttpApisProvider);
  }
}
