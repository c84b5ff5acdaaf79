/*
 * Hands ButterKnife's ViewBinder lookup a new ChannelHandPostActivity_ViewBinding, which binds the
 * activity's views at once and is returned as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelHandPostActivity_ViewBinder implements ViewBinder<ChannelHandPostActivity> {
  @Override
  public Unbinder bind(Finder finder, ChannelHandPostActivity target, Object source) {
    return new ChannelHandPostActivity_ViewBinding<>(target, finder, source);
  }
}
