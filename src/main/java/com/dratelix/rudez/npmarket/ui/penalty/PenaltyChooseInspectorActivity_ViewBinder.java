/*
 * Creates a PenaltyChooseInspectorActivity_ViewBinding for the target, which fills the activity's
 * view fields at once, and returns it as the Unbinder used later to clear them.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyChooseInspectorActivity_ViewBinder implements ViewBinder<PenaltyChooseInspectorActivity> {
    @Override
    public Unbinder bind(Finder finder, PenaltyChooseInspectorActivity target, Object source) {
        Unbinder unbinder = null;
        {
            {
                // Exceptions from missing views in the binding constructor pass straight out of
                // bind.
                unbinder = new PenaltyChooseInspectorActivity_ViewBinding<>(target, finder, source);
            }
        }
        return unbinder;
    }
}
