/*
 * Binds MyLoseListActivity's three tab rows, their labels and underline images, a shared indicator
 * image and a ViewPager to the activity's fields. Clicks on the three rows are routed to the
 * activity's onClick. The constructor does every lookup at once, and unbind reverses them by
 * clearing the fields and listeners; it may be called only once.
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

public class MyLoseListActivity_ViewBinding<T extends MyLoseListActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The row views are kept here as well as in target, so unbind can detach their listeners after
   * clearing the target's fields.
   */
  private View layout1View;

  private View layout2View;

  private View layout3View;

  public MyLoseListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted text names the field in that error.
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.ivLine1 = finder.findRequiredViewAsType(source, R.id.iv_line1, "field 'ivLine1'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'", LinearLayout.class);
    layout1View = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ivLine2 = finder.findRequiredViewAsType(source, R.id.iv_line2, "field 'ivLine2'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'", LinearLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.ivLine3 = finder.findRequiredViewAsType(source, R.id.iv_line3, "field 'ivLine3'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'", LinearLayout.class);
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.vpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.ivLine1 = null;
    target.layout1 = null;
    target.tv2 = null;
    target.ivLine2 = null;
    target.layout2 = null;
    target.tv3 = null;
    target.ivLine3 = null;
    target.layout3 = null;
    target.ivLine = null;
    target.vpContent = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer hold the activity.
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;

    this.target = null;
  }
}
