/*
 * Creates the PenaltyCollResultActivity_ViewBinding for target and returns it as the Unbinder that
 * later clears the bound views.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyCollResultActivity_ViewBinder implements ViewBinder<PenaltyCollResultActivity> {
    @Override
    public Unbinder bind(final Finder finder, final PenaltyCollResultActivity target, Object source) {
        return new PenaltyCollResultActivity_ViewBinding<>(target, finder, source);
    }
}
