/*
 * Implements AppComponent as a graph of cached providers. The Builder collects the two modules,
 * initialize wires one provider per binding, and each getter asks its matching provider for the
 * object. Every provider is wrapped in ScopedProvider, so an object is built on its first get and
 * the same instance is returned for the life of this component. The network side forms two
 * parallel chains, one for the cached APIs and one for the uncached ones. Each chain runs
 * OkHttpClient builder, then client, then Retrofit, then API interface, and the two meet in
 * HttpHelper. PrefsHelper is built from the App and Gson.
 */
package com.dratelix.rudez.npmarket.di.component;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.http.api.HaveCacheApis;
import com.dratelix.rudez.npmarket.commonmodel.http.api.NoCacheHttpApis;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.di.module.AppModule;
import com.dratelix.rudez.npmarket.di.module.AppModule_ProvideApplicationContextFactory;
import com.dratelix.rudez.npmarket.di.module.AppModule_ProvideGsonFactory;
import com.dratelix.rudez.npmarket.di.module.AppModule_ProvidePrefsHelperFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule;
import com.dratelix.rudez.npmarket.di.module.HttpModule_CreateCacheRetrofitFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_CreateNoCacheRetrofitFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_ProvideCacheOkHttpClientFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_ProvideHaveCacheHttpApisFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_ProvideHttpHelperFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_ProvideNoCacheHttpApisFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_ProvideNoCacheOkHttpBuilderFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_ProvideNoCacheOkHttpClientFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.dratelix.rudez.npmarket.di.module.HttpModule_ProvideRetrofitBuilderFactory;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideCacheOkHttpClientProvider;

  private Provider<Retrofit> createCacheRetrofitProvider;

  private Provider<HaveCacheApis> provideHaveCacheHttpApisProvider;

  private Provider<OkHttpClient.Builder> provideNoCacheOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideNoCacheOkHttpClientProvider;

  private Provider<Retrofit> createNoCacheRetrofitProvider;

  private Provider<NoCacheHttpApis> provideNoCacheHttpApisProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<PrefsHelper> providePrefsHelperProvider;

  /**
   * Private, so instances are made only through Builder.build, which has already checked the
   * modules and supplied a default where one is missing.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields it depends on at the moment it
   * is created, so a provider must be assigned before any provider that uses it, or the dependent
   * factory would capture null. Nothing is built here; objects are made lazily on the first get.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        ScopedProvider.create(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideGsonProvider =
        ScopedProvider.create(AppModule_ProvideGsonFactory.create(builder.appModule));

    // One cached Retrofit.Builder instance is handed to both the cached and the uncached Retrofit
    // factories below, so the two chains share a single builder object.
    this.provideRetrofitBuilderProvider =
        ScopedProvider.create(
            HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkHttpBuilderProvider =
        ScopedProvider.create(
            HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));

    // The cached client is made from its own OkHttpClient.Builder. That builder is distinct from
    // the one the uncached client gets from provideNoCacheOkHttpBuilderProvider.
    this.provideCacheOkHttpClientProvider =
        ScopedProvider.create(
            HttpModule_ProvideCacheOkHttpClientFactory.create(
                builder.httpModule, provideOkHttpBuilderProvider));

    this.createCacheRetrofitProvider =
        ScopedProvider.create(
            HttpModule_CreateCacheRetrofitFactory.create(
                builder.httpModule,
                provideRetrofitBuilderProvider,
                provideCacheOkHttpClientProvider));

    this.provideHaveCacheHttpApisProvider =
        ScopedProvider.create(
            HttpModule_ProvideHaveCacheHttpApisFactory.create(
                builder.httpModule, createCacheRetrofitProvider));

    this.provideNoCacheOkHttpBuilderProvider =
        ScopedProvider.create(
            HttpModule_ProvideNoCacheOkHttpBuilderFactory.create(builder.httpModule));

    this.provideNoCacheOkHttpClientProvider =
        ScopedProvider.create(
            HttpModule_ProvideNoCacheOkHttpClientFactory.create(
                builder.httpModule, provideNoCacheOkHttpBuilderProvider));

    this.createNoCacheRetrofitProvider =
        ScopedProvider.create(
            HttpModule_CreateNoCacheRetrofitFactory.create(
                builder.httpModule,
                provideRetrofitBuilderProvider,
                provideNoCacheOkHttpClientProvider));

    this.provideNoCacheHttpApisProvider =
        ScopedProvider.create(
            HttpModule_ProvideNoCacheHttpApisFactory.create(
                builder.httpModule, createNoCacheRetrofitProvider));

    // HttpHelper is where both chains meet. Its first get builds, through the providers, both
    // OkHttp clients, both Retrofit instances and both API interfaces.
    this.provideHttpHelperProvider =
        ScopedProvider.create(
            HttpModule_ProvideHttpHelperFactory.create(
                builder.httpModule,
                provideHaveCacheHttpApisProvider,
                provideNoCacheHttpApisProvider));

    // Reuses the same cached App and Gson instances that getContext and getGson return.
    this.providePrefsHelperProvider =
        ScopedProvider.create(
            AppModule_ProvidePrefsHelperFactory.create(
                builder.appModule, provideApplicationContextProvider, provideGsonProvider));
  }

  @Override
  public App getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public HttpHelper getHttpHelper() {
    return provideHttpHelperProvider.get();
  }

  @Override
  public PrefsHelper getPrefsHelper() {
    return providePrefsHelperProvider.get();
  }

  /**
   * Uses a no-op members injector, so passing the App here sets nothing on it.
   */
  @Override
  public void Inject(App context) {
    MembersInjectors.<App>noOp().injectMembers(context);
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * AppModule has no default and must be supplied. HttpModule falls back to a new instance from
     * its no-argument constructor when not set. Each call builds a separate component with its own
     * set of cached objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException. Calling it again replaces the previous
     * module.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
