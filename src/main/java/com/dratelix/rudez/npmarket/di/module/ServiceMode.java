/*
 * Dagger module that exposes the Service given to its constructor as a ServiceScope binding, so
 * every call returns that same instance.
 */
package com.dratelix.rudez.npmarket.di.module;

import android.app.Service;

import com.dratelix.rudez.npmarket.di.scope.ServiceScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceMode {
    private Service service;

    public ServiceMode(Service service) {
        this.service = service;
    }

    @Provides
    @ServiceScope
    public Service provideService() {
        return service;
    }
}
