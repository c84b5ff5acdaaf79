/*
 * Creates the view binding for a ChannelMonitorActivity; the returned Unbinder later clears
 * everything that binding set.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelMonitorActivity_ViewBinder implements ViewBinder<ChannelMonitorActivity> {
  @Override
  public Unbinder bind(Finder finder, ChannelMonitorActivity target, Object source) {
    return new ChannelMonitorActivity_ViewBinding<>(target, finder, source);
  }
}
