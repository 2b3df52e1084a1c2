/*
 * Wires ShopSearchActivity's search bar views to its fields when constructed. The type label, the
 * delete icon and the cancel label each get a debouncing listener that passes the clicked view to
 * onClick, so onClick must switch on view id. The edit text and the search container are bound
 * without listeners. unbind nulls every field, removes the three listeners and can run only once.
 */
package com.quasanex.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

/**
 * Binds the search bar; the type switch, clear and cancel clicks go to onClick.
 */
public class ShopSearchActivity_ViewBinding<T extends ShopSearchActivity> implements Unbinder {
  /**
   * Nulled by unbind; a null here makes a second unbind throw.
   */
  protected T target;

  /**
   * view1 to view3 hold the clickable views only so unbind can clear their listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  public ShopSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Bound by type only; this view takes no click binding here.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view1 = view;
    // Rapid repeated taps are collapsed into one onClick until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search container is only read, never clicked through this binding.
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvType = null;
    target.imgDelete = null;
    target.llSearch = null;
    target.tvCancel = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    this.target = null;
  }
}
