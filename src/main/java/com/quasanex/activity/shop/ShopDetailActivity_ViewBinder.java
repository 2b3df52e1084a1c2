/*
 * ButterKnife's ViewBinder for ShopDetailActivity: bind returns a new
 * ShopDetailActivity_ViewBinding built on the given finder and source.
 */
package com.quasanex.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopDetailActivity_ViewBinder implements ViewBinder<ShopDetailActivity> {
  @Override public Unbinder bind(Finder finder, ShopDetailActivity target, Object source) {
    return new ShopDetailActivity_ViewBinding<>(target, finder, source);
  }
}
