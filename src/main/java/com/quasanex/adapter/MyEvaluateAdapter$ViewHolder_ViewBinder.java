/*
 * Lets ButterKnife bind a MyEvaluateAdapter.ViewHolder: bind builds a ViewBinding, which fills the
 * holder's view fields from source, and returns it as the Unbinder that later clears them.
 */
package com.quasanex.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyEvaluateAdapter$ViewHolder_ViewBinder implements ViewBinder<MyEvaluateAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyEvaluateAdapter.ViewHolder target, Object source) {
    return new MyEvaluateAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
