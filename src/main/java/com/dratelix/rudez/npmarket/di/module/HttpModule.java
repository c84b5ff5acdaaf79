/*
 * Builds the network stack as two parallel chains told apart by the @Named qualifiers "cache" and
 * "noCache". Each chain runs OkHttpClient.Builder, then OkHttpClient with the token interceptor,
 * then Retrofit using its API interface's HOST as base URL, then the Retrofit API proxy. Both
 * chains use the single Retrofit.Builder singleton, which carries the RxJava2 call adapter and the
 * Gson converter. HttpHelper receives one API from each chain. As written, the two clients are
 * configured alike and differ only in base URL and the interface they create.
 */
package com.dratelix.rudez.npmarket.di.module;

import android.text.TextUtils;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.http.api.HaveCacheApis;
import com.dratelix.rudez.npmarket.commonmodel.http.api.NoCacheHttpApis;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    /**
     * Both Retrofit chains use this builder. Base URL and client are set per chain in the create
     * methods, which is why neither is set here.
     */
    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
    }

    @Singleton
    @Provides
    @Named("cache")
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    @Named("cache")
    OkHttpClient provideCacheOkHttpClient(@Named("cache") OkHttpClient.Builder builder) {
        // Adds the token header interceptor. Each call to tokenInterceptor() makes a new instance,
        // so the two clients do not share an interceptor object.
        return builder.addInterceptor(tokenInterceptor()).build();
    }

    @Singleton
    @Provides
    @Named("cache")
    Retrofit createCacheRetrofit(Retrofit.Builder builder, @Named("cache") OkHttpClient client) {
        // HOST must be an absolute URL whose path ends in "/", or Retrofit's baseUrl call throws
        // IllegalArgumentException.
        return builder.baseUrl(HaveCacheApis.HOST).client(client).build();
    }

    @Singleton
    @Provides
    HaveCacheApis provideHaveCacheHttpApis(@Named("cache") Retrofit retrofit) {
        // create() returns a dynamic proxy in which each interface method becomes an HTTP call
        // sent through the "cache" client.
        return retrofit.create(HaveCacheApis.class);
    }

    @Singleton
    @Provides
    @Named("noCache")
    OkHttpClient.Builder provideNoCacheOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    @Named("noCache")
    OkHttpClient provideNoCacheOkHttpClient(@Named("noCache") OkHttpClient.Builder builder) {
        // Same interceptor setup as the "cache" client, applied to the "noCache" builder.
        return builder.addInterceptor(tokenInterceptor()).build();
    }

    @Singleton
    @Provides
    @Named("noCache")
    Retrofit createNoCacheRetrofit(Retrofit.Builder builder, @Named("noCache") OkHttpClient client) {
        return builder.baseUrl(NoCacheHttpApis.HOST).client(client).build();
    }

    @Singleton
    @Provides
    NoCacheHttpApis provideNoCacheHttpApis(@Named("noCache") Retrofit retrofit) {
        return retrofit.create(NoCacheHttpApis.class);
    }

    @Singleton
    @Provides
    HttpHelper provideHttpHelper(HaveCacheApis haveCacheApis, NoCacheHttpApis noCacheHttpApis) {
        // The cache API comes first and the no-cache API second, matching the HttpHelper
        // constructor order.
        return new HttpHelper(haveCacheApis, noCacheHttpApis);
    }

    /**
     * Sends the saved token as the raw Authorization header, as the xUtils helpers do; no header
     * while signed out.
     */
    private Interceptor tokenInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The token is read on every request, not when the client is built, so a token
                // saved or cleared later applies to the next call without rebuilding anything.
                String token = PrefsHelper.getInstance().getToken();
                // A null or empty token leaves the request unchanged. header() replaces any
                // Authorization header the request already carried instead of adding a second one.
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("Authorization", token).build();
                }
                return chain.proceed(request);
            }
        };
    }
}
