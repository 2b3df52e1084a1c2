/*
 * Fills and clears the six view fields of a MyOrderAdapter.ViewHolder. The constructor finds each
 * view by id in source and fails if one is absent or of another class. unbind nulls the fields and
 * the target, and a second call throws IllegalStateException.
 */
package com.quasanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

public class MyOrderAdapter$ViewHolder_ViewBinding<T extends MyOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  protected T target;

  public MyOrderAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivShopHead = finder.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'ivShopHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvDo = finder.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShopHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvSum = null;
    target.tvDo = null;

    this.target = null;
  }
}
