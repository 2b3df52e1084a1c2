/*
 * Binds MyOrderDoneActivity's address, shop, goods list, price, remark and submit views from a
 * layout source, and sends clicks on three of them to onViewClicked. Each lookup in the
 * constructor throws if its id is missing or has the wrong type. unbind nulls the target's fields,
 * removes the three listeners through references kept here, and then drops the target so a
 * repeated call throws.
 */
package com.quasanex.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;
import com.quasanex.widget.MyListView;

public class MyOrderDoneActivity_ViewBinding<T extends MyOrderDoneActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views kept for unbind, since target.llAddr, tvSubmit and tvNoAddr are nulled before the
   * listeners are removed.
   */
  private View viewLlAddr;

  private View viewTvSubmit;

  private View viewTvNoAddr;

  public MyOrderDoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvNamePhone = finder.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddr = finder.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'onViewClicked'");
    target.llAddr = finder.castView(view, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    viewLlAddr = view;
    // The address row, the submit button and the no-address prompt all call the same
    // onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopHead = finder.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'ivShopHead'", ImageView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", MyListView.class);
    target.tvPostage = finder.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // The remark view must be an EditText in the layout, or the type check fails here.
    target.etMark = finder.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
    target.tvSum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_addr, "field 'tvNoAddr' and method 'onViewClicked'");
    target.tvNoAddr = finder.castView(view, R.id.tv_no_addr, "field 'tvNoAddr'", TextView.class);
    viewTvNoAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNamePhone = null;
    target.tvAddr = null;
    target.llAddr = null;
    target.ivShopHead = null;
    target.tvShopName = null;
    target.mListView = null;
    target.tvPostage = null;
    target.tvPay = null;
    target.etMark = null;
    target.tvSum = null;
    target.tvSubmit = null;
    target.tvNoAddr = null;

    viewLlAddr.setOnClickListener(null);
    viewLlAddr = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvNoAddr.setOnClickListener(null);
    viewTvNoAddr = null;

    this.target = null;
  }
}
