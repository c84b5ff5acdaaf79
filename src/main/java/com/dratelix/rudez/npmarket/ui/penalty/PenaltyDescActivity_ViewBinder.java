/*
 * Creates the PenaltyDescActivity_ViewBinding for target and returns it as the Unbinder that later
 * clears the bound views.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyDescActivity_ViewBinder implements ViewBinder<PenaltyDescActivity> {
    @Override
    public Unbinder bind(final Finder finder, final PenaltyDescActivity target, Object source) {
        return new PenaltyDescActivity_ViewBinding<>(target, finder, source);
    }
}
