/*
 * Implements ButterKnife's ViewBinder for ShoppingOrderAddressDetailActivity: bind passes the
 * target, finder and source to a new ShoppingOrderAddressDetailActivity_ViewBinding and returns it
 * as the Unbinder.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingOrderAddressDetailActivity_ViewBinder implements ViewBinder<ShoppingOrderAddressDetailActivity> {
  @Override public Unbinder bind(Finder finder, ShoppingOrderAddressDetailActivity target,
      Object source) {
    return new ShoppingOrderAddressDetailActivity_ViewBinding<>(target, finder, source);
  }
}
