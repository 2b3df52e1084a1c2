/*
 * Creates the binding that attaches LoseCreateActivity's views and submit handler, returning it as
 * the Unbinder for release.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoseCreateActivity_ViewBinder
    implements ViewBinder<LoseCreateActivity> {
  @Override
  public Unbinder bind(final Finder finder, final LoseCreateActivity target, Object source) {
    return new LoseCreateActivity_ViewBinding<>(target, finder, source);
  }
}
