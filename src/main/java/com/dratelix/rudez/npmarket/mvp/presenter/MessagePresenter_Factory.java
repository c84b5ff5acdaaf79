/*
 * Produces MessagePresenter instances: get() obtains an HttpHelper from its provider, builds the
 * presenter with it and runs the members injector on the new object before returning it, so each
 * call returns a separate instance. create() is a static wrapper for the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 消息
 */

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
    private final MembersInjector<MessagePresenter> membersInjector;

    private final Provider<HttpHelper> httpHelperProvider;

    public MessagePresenter_Factory(
            MembersInjector<MessagePresenter> membersInjector,
            Provider<HttpHelper> httpHelperProvider) {
        // These asserts only fire with Java assertions enabled; otherwise a null collaborator is
        // stored and fails at get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert httpHelperProvider != null;
        this.httpHelperProvider = httpHelperProvider;
    }

    @Override
    public MessagePresenter get() {
        MessagePresenter instance =
                new MessagePresenter(httpHelperProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MessagePresenter> create(
            MembersInjector<MessagePresenter> membersInjector,
            Provider<HttpHelper> httpHelperProvider) {
        return new MessagePresenter_Factory(membersInjector, httpHelperProvider);
    }
}
