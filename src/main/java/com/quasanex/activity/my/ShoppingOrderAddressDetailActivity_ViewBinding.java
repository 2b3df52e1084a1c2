/*
 * Wires a ShoppingOrderAddressDetailActivity's views to its fields when constructed, and clears
 * them in unbind. Four text views get a debouncing click listener that passes the clicked view to
 * the target's onViewClicked, so the target must tell them apart by view id. The dormitory
 * container is bound with no listener. The four clickable views are kept in private fields only so
 * unbind can detach their listeners. unbind works once: a second call throws, because the first
 * one sets target to null.
 */
package com.quasanex.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

/**
 * Binds the address kind (classroom or dormitory) and the dormitory choices; their clicks go
 * to onViewClicked.
 */
public class ShoppingOrderAddressDetailActivity_ViewBinding<T extends ShoppingOrderAddressDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each viewN field holds one clickable view so unbind can remove its listener; none is read
   * anywhere else.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  public ShoppingOrderAddressDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and the method, for the error raised if this id is
    // missing from the layout or is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_classroom, "field 'tvClassroom' and method 'onViewClicked'");
    target.tvClassroom = finder.castView(view, R.id.tv_classroom, "field 'tvClassroom'", TextView.class);
    view1 = view;
    // A debounced listener ignores further clicks until the main thread has run its posted
    // re-enable, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dormitory, "field 'tvDormitory' and method 'onViewClicked'");
    target.tvDormitory = finder.castView(view, R.id.tv_dormitory, "field 'tvDormitory'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type only: the dormitory container takes no clicks.
    target.llDormitory = finder.findRequiredViewAsType(source, R.id.ll_dormitory, "field 'llDormitory'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_sex1, "field 'tvSex1' and method 'onViewClicked'");
    target.tvSex1 = finder.castView(view, R.id.tv_sex1, "field 'tvSex1'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex2, "field 'tvSex2' and method 'onViewClicked'");
    target.tvSex2 = finder.castView(view, R.id.tv_sex2, "field 'tvSex2'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClassroom = null;
    target.tvDormitory = null;
    target.llDormitory = null;
    target.tvSex1 = null;
    target.tvSex2 = null;

    // Listeners are cleared before the references are dropped; otherwise the views would keep
    // listeners that still hold the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;

    this.target = null;
  }
}
