/*
 * Gives ButterKnife a binder for InfoFragment; each bind call returns a new
 * InfoFragment_ViewBinding for that target and source.
 */
package com.quasanex.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoFragment_ViewBinder implements ViewBinder<InfoFragment> {
  @Override public Unbinder bind(Finder finder, InfoFragment target, Object source) {
    return new InfoFragment_ViewBinding<>(target, finder, source);
  }
}
