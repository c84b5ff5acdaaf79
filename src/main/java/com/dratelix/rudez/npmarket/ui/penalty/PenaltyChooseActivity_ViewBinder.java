/*
 * Creates a PenaltyChooseActivity_ViewBinding for the target, which fills the activity's view
 * fields, and returns it as the Unbinder that later clears them.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyChooseActivity_ViewBinder implements ViewBinder<PenaltyChooseActivity> {
    @Override
    public Unbinder bind(Finder finder, PenaltyChooseActivity target, Object source) {
        Unbinder unbinder = null;
        {
            {
                // Lookup failures from the binding constructor propagate out of bind.
                unbinder = new PenaltyChooseActivity_ViewBinding<>(target, finder, source);
            }
        }
        return unbinder;
    }
}
