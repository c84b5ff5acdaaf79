/*
 * Binds a FinishHandFragment by building a FinishHandFragment_ViewBinding from the finder and
 * source, and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinishHandFragment_ViewBinder implements ViewBinder<FinishHandFragment> {
    @Override
    public Unbinder bind(Finder finder, FinishHandFragment target, Object source) {
        return new FinishHandFragment_ViewBinding<>(target, finder, source);
    }

}
