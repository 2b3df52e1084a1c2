/*
 * Looks up GoodsFragment's LinearLayout by id, checks it by type and assigns it on construction.
 * unbind nulls that field and the target, so calling unbind a second time throws.
 */
package com.quasanex.activity.shop;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

/**
 * Binds the goods tab's popup anchor.
 */
public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  protected T target;

  public GoodsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.llPopView = finder.findRequiredViewAsType(source, R.id.ll_pop_view, "field 'llPopView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPopView = null;

    this.target = null;
  }
}
