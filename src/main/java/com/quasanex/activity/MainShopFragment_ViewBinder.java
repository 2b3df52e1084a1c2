/*
 * Links Butter Knife's binder lookup to MainShopFragment by returning a new view-binding object
 * that serves as the Unbinder.
 */
package com.quasanex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MainShopFragment_ViewBinder implements ViewBinder<MainShopFragment> {
  @Override public Unbinder bind(Finder finder, MainShopFragment target, Object source) {
    return new MainShopFragment_ViewBinding<>(target, finder, source);
  }
}
