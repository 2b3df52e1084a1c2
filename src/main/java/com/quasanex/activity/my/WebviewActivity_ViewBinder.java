/*
 * Implements ButterKnife's ViewBinder for WebviewActivity, returning a new
 * WebviewActivity_ViewBinding built from the target, finder and source.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebviewActivity_ViewBinder implements ViewBinder<WebviewActivity> {
  @Override public Unbinder bind(Finder finder, WebviewActivity target, Object source) {
    return new WebviewActivity_ViewBinding<>(target, finder, source);
  }
}
