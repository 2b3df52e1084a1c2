/*
 * Builds a ShopSearchActivity_ViewBinding for the target, passing finder and source straight
 * through and returning it as the Unbinder.
 */
package com.quasanex.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopSearchActivity_ViewBinder implements ViewBinder<ShopSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopSearchActivity target, Object source) {
    return new ShopSearchActivity_ViewBinding<>(target, finder, source);
  }
}
