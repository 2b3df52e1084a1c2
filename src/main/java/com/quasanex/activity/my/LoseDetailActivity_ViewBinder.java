/*
 * Creates the binding that attaches LoseDetailActivity's views and phone click handler, returning
 * it as the Unbinder.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoseDetailActivity_ViewBinder
    implements ViewBinder<LoseDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final LoseDetailActivity target, Object source) {
    return new LoseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
