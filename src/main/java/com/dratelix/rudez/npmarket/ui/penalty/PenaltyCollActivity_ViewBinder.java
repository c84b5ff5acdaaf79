/*
 * Creates the PenaltyCollActivity_ViewBinding for target and returns it as the Unbinder that later
 * clears the bound views.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyCollActivity_ViewBinder implements ViewBinder<PenaltyCollActivity> {
    @Override
    public Unbinder bind(final Finder finder, final PenaltyCollActivity target, Object source) {
        return new PenaltyCollActivity_ViewBinding<>(target, finder, source);
    }
}
