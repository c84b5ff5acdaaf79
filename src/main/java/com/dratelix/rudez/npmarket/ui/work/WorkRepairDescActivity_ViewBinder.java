/*
 * Butter Knife ViewBinder for WorkRepairDescActivity: bind wraps target, finder and source in a
 * WorkRepairDescActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRepairDescActivity_ViewBinder implements ViewBinder<WorkRepairDescActivity> {
    @Override
    public Unbinder bind(Finder finder, WorkRepairDescActivity target, Object source) {
        return new WorkRepairDescActivity_ViewBinding<>(target, finder, source);
    }
}
