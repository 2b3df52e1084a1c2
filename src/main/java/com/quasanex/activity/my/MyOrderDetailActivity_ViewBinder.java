/*
 * Creates the view binding for a MyOrderDetailActivity; the returned Unbinder later releases its
 * views.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderDetailActivity_ViewBinder implements ViewBinder<MyOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, MyOrderDetailActivity target, Object source) {
    return new MyOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
