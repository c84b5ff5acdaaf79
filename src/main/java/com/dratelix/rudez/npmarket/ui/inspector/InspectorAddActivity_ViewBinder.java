/*
 * Lets Butter Knife create the InspectorAddActivity_ViewBinding that does all view lookup and
 * listener setup for an activity.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorAddActivity_ViewBinder implements ViewBinder<InspectorAddActivity> {
  @Override public Unbinder bind(Finder finder, InspectorAddActivity target, Object source) {
    return new InspectorAddActivity_ViewBinding<>(target, finder, source);
  }
}
