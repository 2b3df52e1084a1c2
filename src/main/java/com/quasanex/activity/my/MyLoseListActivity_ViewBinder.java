/*
 * Hooks MyLoseListActivity into ButterKnife by returning a MyLoseListActivity_ViewBinding built
 * from the given finder and source.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLoseListActivity_ViewBinder implements ViewBinder<MyLoseListActivity> {
  @Override public Unbinder bind(Finder finder, MyLoseListActivity target, Object source) {
    return new MyLoseListActivity_ViewBinding<>(target, finder, source);
  }
}
