/*
 * Declares the per-service injector, exposing the Service that ServiceMode binds within
 * ServiceScope, with AppComponent as its dependency.
 */
package com.dratelix.rudez.npmarket.di.component;

import android.app.Service;

import com.dratelix.rudez.npmarket.di.module.ServiceMode;
import com.dratelix.rudez.npmarket.di.scope.ServiceScope;

import dagger.Component;

@ServiceScope
@Component(dependencies = AppComponent.class, modules = ServiceMode.class)
public interface ServiceComponent {
    Service getService();
}
