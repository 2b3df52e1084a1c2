/*
 * Gives ButterKnife a binder for the activity; bind creates the binding object, which looks up the
 * views and is returned as the Unbinder.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyEvaluateAddActivity_ViewBinder implements ViewBinder<MyEvaluateAddActivity> {
  @Override
  public Unbinder bind(Finder finder, MyEvaluateAddActivity target, Object source) {
    return new MyEvaluateAddActivity_ViewBinding<>(target, finder, source);
  }
}
