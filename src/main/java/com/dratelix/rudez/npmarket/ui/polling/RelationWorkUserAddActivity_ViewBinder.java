/*
 * Serves as the bind entry point: it returns a RelationWorkUserAddActivity_ViewBinding that fills
 * the activity's view fields from source through finder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationWorkUserAddActivity_ViewBinder
        implements ViewBinder<RelationWorkUserAddActivity> {
    @Override
    public Unbinder bind(Finder finder, RelationWorkUserAddActivity target, Object source) {
        return new RelationWorkUserAddActivity_ViewBinding<>(target, finder, source);
    }
}
