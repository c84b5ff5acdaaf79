/*
 * Supplies MarketPricePresenter instances for dependency injection. get() takes an HttpHelper from
 * its provider, constructs the presenter with it and then runs the members injector on the result,
 * so every call yields a separate, injected object. create() only wraps the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 商贸信息
 *
 * @ClassName: MarketPricePresenter_Factory
 */

public final class MarketPricePresenter_Factory implements Factory<MarketPricePresenter> {
    private final MembersInjector<MarketPricePresenter> membersInjector;

    private final Provider<HttpHelper> httpHelperProvider;

    public MarketPricePresenter_Factory(
            MembersInjector<MarketPricePresenter> membersInjector,
            Provider<HttpHelper> httpHelperProvider) {
        // The assert checks guard the two collaborators only when Java assertions are enabled;
        // with them off, a null is kept and fails at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert httpHelperProvider != null;
        this.httpHelperProvider = httpHelperProvider;
    }

    @Override
    public MarketPricePresenter get() {
        MarketPricePresenter instance =
                new MarketPricePresenter(httpHelperProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MarketPricePresenter> create(
            MembersInjector<MarketPricePresenter> membersInjector,
            Provider<HttpHelper> httpHelperProvider) {
        return new MarketPricePresenter_Factory(membersInjector, httpHelperProvider);
    }
}
