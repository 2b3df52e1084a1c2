/*
 * Connects each view field of the activity to the view with the matching id in source, and routes
 * clicks on the three choice views and the submit view to onViewClicked. The constructor does all
 * lookups at once, and a missing required view makes its lookup throw. unbind undoes this work: it
 * nulls every field, detaches the four click listeners and clears target, so a second call throws.
 */
package com.quasanex.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;
import com.quasanex.widget.MyGridView;

public class MyEvaluateAddActivity_ViewBinding<T extends MyEvaluateAddActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that are already cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131558564;

  private View view2131558565;

  private View view2131558566;

  private View view2131558524;

  public MyEvaluateAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Typed lookup for views that need no click handler; a view of the wrong type makes this call
    // fail.
    target.tvType1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = finder.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvType3 = finder.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    View view;
    // Clickable views are found untyped first because the raw view is needed both for the cast and
    // for attaching the listener.
    view = finder.findRequiredView(source, R.id.tv_choose1, "field 'tvChoose1' and method 'onViewClicked'");
    target.tvChoose1 = finder.castView(view, R.id.tv_choose1, "field 'tvChoose1'", ImageView.class);
    view2131558564 = view;
    // The debouncing listener drops a click that arrives while an earlier click's re-enable is
    // still pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose2, "field 'tvChoose2' and method 'onViewClicked'");
    target.tvChoose2 = finder.castView(view, R.id.tv_choose2, "field 'tvChoose2'", ImageView.class);
    view2131558565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose3, "field 'tvChoose3' and method 'onViewClicked'");
    target.tvChoose3 = finder.castView(view, R.id.tv_choose3, "field 'tvChoose3'", ImageView.class);
    view2131558566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSenderHead = finder.findRequiredViewAsType(source, R.id.iv_sender_head, "field 'ivSenderHead'", ImageView.class);
    target.mRatingbar1 = finder.findRequiredViewAsType(source, R.id.m_ratingbar1, "field 'mRatingbar1'", RatingBar.class);
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.llHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ivShopHead = finder.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'ivShopHead'", ImageView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.mRatingbarShop = finder.findRequiredViewAsType(source, R.id.m_ratingbar_shop, "field 'mRatingbarShop'", RatingBar.class);
    target.tvLevelShop = finder.findRequiredViewAsType(source, R.id.tv_level_shop, "field 'tvLevelShop'", TextView.class);
    target.mRatingbarServer = finder.findRequiredViewAsType(source, R.id.m_ratingbar_server, "field 'mRatingbarServer'", RatingBar.class);
    target.tvLevelServer = finder.findRequiredViewAsType(source, R.id.tv_level_server, "field 'tvLevelServer'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGridView'", MyGridView.class);
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131558524 = view;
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
    // Stops unbind from running twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding on to views after unbind.
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvChoose1 = null;
    target.tvChoose2 = null;
    target.tvChoose3 = null;
    target.ivSenderHead = null;
    target.mRatingbar1 = null;
    target.tvLevel = null;
    target.llHead = null;
    target.ivShopHead = null;
    target.tvShopName = null;
    target.mRatingbarShop = null;
    target.tvLevelShop = null;
    target.mRatingbarServer = null;
    target.tvLevelServer = null;
    target.tvContent = null;
    target.mGridView = null;
    target.tvSubmit = null;

    // These four views are non-null after the constructor, so each listener can be cleared before
    // the reference is dropped.
    view2131558564.setOnClickListener(null);
    view2131558564 = null;
    view2131558565.setOnClickListener(null);
    view2131558565 = null;
    view2131558566.setOnClickListener(null);
    view2131558566 = null;
    view2131558524.setOnClickListener(null);
    view2131558524 = null;

    // Cleared last; this is the state the guard above checks on a later call.
    this.target = null;
  }
}
