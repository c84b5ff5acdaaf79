/*
 * An empty Glide app module whose annotation lets Glide's annotation processor generate the app's
 * Glide API.
 */
package com.dratelix.rudez.npmarket.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class GlobalGlideConfig extends AppGlideModule {
}
