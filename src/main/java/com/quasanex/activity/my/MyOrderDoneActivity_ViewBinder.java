/*
 * Creates the view binding for a MyOrderDoneActivity; the returned Unbinder later releases its
 * views.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderDoneActivity_ViewBinder implements ViewBinder<MyOrderDoneActivity> {
  @Override public Unbinder bind(Finder finder, MyOrderDoneActivity target, Object source) {
    return new MyOrderDoneActivity_ViewBinding<>(target, finder, source);
  }
}
