/*
 * Connects Butter Knife's binder lookup to MainPersonalFragment, handing each bind request to a
 * new view-binding object that serves as the Unbinder.
 */
package com.quasanex.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MainPersonalFragment_ViewBinder implements ViewBinder<MainPersonalFragment> {
  @Override public Unbinder bind(Finder finder, MainPersonalFragment target, Object source) {
    return new MainPersonalFragment_ViewBinding<>(target, finder, source);
  }
}
