/*
 * Gives ButterKnife a binder for GoodsFragment; each bind call returns a new
 * GoodsFragment_ViewBinding for that target and source.
 */
package com.quasanex.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsFragment_ViewBinder implements ViewBinder<GoodsFragment> {
  @Override public Unbinder bind(Finder finder, GoodsFragment target, Object source) {
    return new GoodsFragment_ViewBinding<>(target, finder, source);
  }
}
