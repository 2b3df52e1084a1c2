/*
 * Creates the binding that fills ClipImageViewActivity's view field and returns it as the Unbinder
 * that later clears it.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClipImageViewActivity_ViewBinder
    implements ViewBinder<ClipImageViewActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ClipImageViewActivity target, Object source) {
    return new ClipImageViewActivity_ViewBinding<>(target, finder, source);
  }
}
