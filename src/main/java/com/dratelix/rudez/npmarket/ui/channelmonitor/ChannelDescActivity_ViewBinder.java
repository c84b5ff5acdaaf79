/*
 * Supplies ButterKnife with the binding for ChannelDescActivity by constructing a
 * ChannelDescActivity_ViewBinding over the target and source.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelDescActivity_ViewBinder implements ViewBinder<ChannelDescActivity> {
  @Override public Unbinder bind(Finder finder, ChannelDescActivity target, Object source) {
    return new ChannelDescActivity_ViewBinding<>(target, finder, source);
  }
}
