/*
 * Binds a WaitHandFragment by building a WaitHandFragment_ViewBinding from the finder and source,
 * and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitHandFragment_ViewBinder implements ViewBinder<WaitHandFragment> {

    @Override
    public Unbinder bind(Finder finder, WaitHandFragment target, Object source) {
        return new WaitHandFragment_ViewBinding<>(target, finder, source);
    }

}
