/*
 * Creates MainHomeFragment_ViewBinding for a target fragment; its constructor does the view
 * lookups and click wiring.
 */
package com.quasanex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainHomeFragment_ViewBinder implements ViewBinder<MainHomeFragment> {
  @Override public Unbinder bind(Finder finder, MainHomeFragment target, Object source) {
    return new MainHomeFragment_ViewBinding<>(target, finder, source);
  }
}
