/*
 * Gives ButterKnife a binder that creates a MenuManagerActivity_ViewBinding, returned as the
 * Unbinder, for each bind call.
 */
package com.dratelix.rudez.npmarket.ui.menumanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuManagerActivity_ViewBinder implements ViewBinder<MenuManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, MenuManagerActivity target, Object source) {
    return new MenuManagerActivity_ViewBinding<>(target, finder, source);
  }
}
