/*
 * Fills MyOrderActivity's view fields from a layout source and wires four tab layouts to its
 * onClick. The constructor looks up every view by id, failing if one is absent, and keeps the four
 * clickable views in its own fields. unbind later clears the target's fields, detaches those
 * listeners and forgets the target, which makes a second unbind an error.
 */
package com.quasanex.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Kept apart from target.layout1 so unbind can still detach the listener after the target's
   * fields are nulled; the other three view fields serve the same purpose.
   */
  private View viewLayout1;

  private View viewLayout2;

  private View viewLayout3;

  private View viewLayout4;

  public MyOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // another type.
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'", LinearLayout.class);
    viewLayout1 = view;
    // All four tabs forward to the same target.onClick, so that method must tell them apart by the
    // view it receives; the debouncing wrapper drops a click that arrives before the reset from a
    // previous debounced click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'", LinearLayout.class);
    viewLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'", LinearLayout.class);
    viewLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout4, "field 'layout4' and method 'onClick'");
    target.layout4 = finder.castView(view, R.id.layout4, "field 'layout4'", LinearLayout.class);
    viewLayout4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.ivImg1 = null;
    target.layout1 = null;
    target.tv2 = null;
    target.ivImg2 = null;
    target.layout2 = null;
    target.tv3 = null;
    target.ivImg3 = null;
    target.layout3 = null;
    target.tv4 = null;
    target.ivImg4 = null;
    target.layout4 = null;
    target.vpContent = null;

    // Removing the listeners stops the views from reaching the target through their click
    // callbacks.
    viewLayout1.setOnClickListener(null);
    viewLayout1 = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;
    viewLayout3.setOnClickListener(null);
    viewLayout3 = null;
    viewLayout4.setOnClickListener(null);
    viewLayout4 = null;

    this.target = null;
  }
}
