/*
 * Supplies ButterKnife with the binding for ChannelHandActivity by constructing a
 * ChannelHandActivity_ViewBinding over the target and source.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelHandActivity_ViewBinder implements ViewBinder<ChannelHandActivity> {
  @Override public Unbinder bind(Finder finder, ChannelHandActivity target, Object source) {
    return new ChannelHandActivity_ViewBinding<>(target, finder, source);
  }
}
