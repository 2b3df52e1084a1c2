/*
 * Lets ButterKnife bind a ShoppingOrderAddressAdapter.ViewHolder by returning a ViewBinding that
 * fills its view fields from source and serves as the Unbinder that clears them.
 */
package com.quasanex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingOrderAddressAdapter$ViewHolder_ViewBinder implements ViewBinder<ShoppingOrderAddressAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShoppingOrderAddressAdapter.ViewHolder target, Object source) {
    return new ShoppingOrderAddressAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
