/*
 * Declares a Singleton component over AppModule and HttpModule that exposes no objects and injects
 * nothing.
 */
package com.dratelix.rudez.npmarket.di.component;

import com.dratelix.rudez.npmarket.di.module.AppModule;
import com.dratelix.rudez.npmarket.di.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class })
public interface SingleComponent {
}
