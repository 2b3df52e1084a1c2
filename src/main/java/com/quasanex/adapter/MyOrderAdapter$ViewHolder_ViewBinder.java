/*
 * Lets ButterKnife bind a MyOrderAdapter.ViewHolder by returning a ViewBinding that fills its view
 * fields from source and later clears them through unbind.
 */
package com.quasanex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderAdapter$ViewHolder_ViewBinder implements ViewBinder<MyOrderAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyOrderAdapter.ViewHolder target, Object source) {
    return new MyOrderAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
