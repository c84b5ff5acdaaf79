/*
 * Hands ButterKnife's ViewBinder lookup a ChannelHandAllActivity_ViewBinding for the given
 * activity and view source, returned as the Unbinder used later for release.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelHandAllActivity_ViewBinder implements ViewBinder<ChannelHandAllActivity> {
  @Override
  public Unbinder bind(Finder finder, ChannelHandAllActivity target, Object source) {
    return new ChannelHandAllActivity_ViewBinding<>(target, finder, source);
  }
}
