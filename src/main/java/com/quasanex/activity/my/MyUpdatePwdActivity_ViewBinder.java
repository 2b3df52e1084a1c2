/*
 * Gives ButterKnife a new MyUpdatePwdActivity_ViewBinding for the given activity and view source.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyUpdatePwdActivity_ViewBinder implements ViewBinder<MyUpdatePwdActivity> {
  @Override public Unbinder bind(Finder finder, MyUpdatePwdActivity target, Object source) {
    return new MyUpdatePwdActivity_ViewBinding<>(target, finder, source);
  }
}
