/*
 * Populates MyOrderDetailActivity's fields for order status, sender, shop, goods list, prices,
 * delivery and order details from a layout source, and routes three clickable views to
 * onViewClicked. Lookups run in the constructor and throw on a missing or mistyped view. The three
 * clickable views are also held here so unbind can remove their listeners after the target's
 * fields are nulled. unbind is allowed once; afterwards target is null and another call throws.
 */
package com.quasanex.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;
import com.quasanex.widget.MyListView;

public class MyOrderDetailActivity_ViewBinding<T extends MyOrderDetailActivity> implements Unbinder {
  /**
   * Set for the binding's lifetime and null after unbind.
   */
  protected T target;

  /**
   * Held only so unbind can detach its listener; viewIvPhone and viewTvShopPhone serve the same
   * purpose.
   */
  private View viewTvDo;

  private View viewIvPhone;

  private View viewTvShopPhone;

  public MyOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    View view;
    // The description names both the field and the handler, so a missing tv_do reports that both
    // depend on it.
    view = finder.findRequiredView(source, R.id.tv_do, "field 'tvDo' and method 'onViewClicked'");
    target.tvDo = finder.castView(view, R.id.tv_do, "field 'tvDo'", TextView.class);
    viewTvDo = view;
    // tvDo, ivPhone and tvShopPhone share onViewClicked, which must branch on the view it
    // receives; taps close together are filtered by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSenderImg = finder.findRequiredViewAsType(source, R.id.iv_sender_img, "field 'ivSenderImg'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRatingbar1 = finder.findRequiredViewAsType(source, R.id.m_ratingbar1, "field 'mRatingbar1'", RatingBar.class);
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSender = finder.findRequiredViewAsType(source, R.id.ll_sender, "field 'llSender'", LinearLayout.class);
    target.ivShopHead = finder.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'ivShopHead'", ImageView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The goods list is bound as MyListView, so the layout's mListView must be that type or the
    // cast check fails.
    target.mListView = finder.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", MyListView.class);
    target.tvPostage = finder.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone' and method 'onViewClicked'");
    target.tvShopPhone = finder.castView(view, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    viewTvShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContact = finder.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.tvDeliveryTime = finder.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvDeliveryName = finder.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryPhone = finder.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
    target.tvDeliveryAddr = finder.findRequiredViewAsType(source, R.id.tv_delivery_addr, "field 'tvDeliveryAddr'", TextView.class);
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderWay = finder.findRequiredViewAsType(source, R.id.tv_order_way, "field 'tvOrderWay'", TextView.class);
    target.tvOrderMark = finder.findRequiredViewAsType(source, R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This null check is the only guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus = null;
    target.tvAll = null;
    target.tvDo = null;
    target.ivSenderImg = null;
    target.tvName = null;
    target.mRatingbar1 = null;
    target.tvLevel = null;
    target.ivPhone = null;
    target.llSender = null;
    target.ivShopHead = null;
    target.tvShopName = null;
    target.mListView = null;
    target.tvPostage = null;
    target.tvPay = null;
    target.tvShopPhone = null;
    target.llContact = null;
    target.tvDeliveryTime = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.tvDeliveryAddr = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderWay = null;
    target.tvOrderMark = null;

    // Listener removal comes after the target's fields are cleared, but it uses the binding's own
    // view references, which are still set at this point.
    viewTvDo.setOnClickListener(null);
    viewTvDo = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewTvShopPhone.setOnClickListener(null);
    viewTvShopPhone = null;

    // Clearing target makes any later unbind fail the check above.
    this.target = null;
  }
}
