/*
 * Binds the views of a ShopDetailActivity layout to the activity's fields and sends clicks on the
 * collect icon and on the checkout text to the activity's onViewClicked. The constructor does all
 * lookups and wiring. unbind undoes them once, after which the binding is spent.
 */
package com.quasanex.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

/**
 * T lets the same binding serve ShopDetailActivity and any subclass of it.
 */
public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings are already cleared, which unbind checks.
   */
  protected T target;

  /**
   * Keeps the collect icon view so unbind can detach its click listener.
   */
  private View view2131558641;

  /**
   * Keeps the checkout view for the same reason.
   */
  private View view2131558792;

  public ShopDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRatingbar1 = finder.findRequiredViewAsType(source, R.id.m_ratingbar1, "field 'mRatingbar1'", RatingBar.class);
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvBegin = finder.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.tvPostage = finder.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The view is fetched once as a plain View, cast for the field, then kept and given a
    // listener; the message names both the field and the method for the error report.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131558641 = view;
    // A debouncing listener drops a burst of rapid repeat clicks, so one tap produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.howMoneyToDelivery = finder.findRequiredViewAsType(source, R.id.howMoneyToDelivery, "field 'howMoneyToDelivery'", TextView.class);
    view = finder.findRequiredView(source, R.id.goTOCheckOut, "field 'goTOCheckOut' and method 'onViewClicked'");
    target.goTOCheckOut = finder.castView(view, R.id.goTOCheckOut, "field 'goTOCheckOut'", TextView.class);
    view2131558792 = view;
    // Both listeners call the same onViewClicked, so that method must tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsopen = finder.findRequiredViewAsType(source, R.id.tv_isopen, "field 'tvIsopen'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.tvName = null;
    target.mRatingbar1 = null;
    target.tvScore = null;
    target.tvBegin = null;
    target.tvPostage = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvType = null;
    target.ivCollect = null;
    target.howMoneyToDelivery = null;
    target.goTOCheckOut = null;
    target.tvIsopen = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that point back at the activity.
    view2131558641.setOnClickListener(null);
    view2131558641 = null;
    view2131558792.setOnClickListener(null);
    view2131558792 = null;

    this.target = null;
  }
}
