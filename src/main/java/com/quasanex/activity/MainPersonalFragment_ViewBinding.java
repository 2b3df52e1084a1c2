/*
 * Connects the personal tab's views to the fields of a MainPersonalFragment and routes clicks on
 * the settings icon and the eight entry rows to the fragment's onViewClicked. The constructor
 * looks up each view by id in source and casts it to the field's type. For clickable views it
 * keeps the view in view1 to view9 so unbind can detach its listener. unbind clears every bound
 * field and listener and can run once; a second call throws.
 */
package com.quasanex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the personal tab's header and entry rows; every entry and the settings icon route
 * their clicks to onViewClicked.
 */
public class MainPersonalFragment_ViewBinding<T extends MainPersonalFragment> implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is what the repeated-unbind check
   * tests.
   */
  protected T target;

  /**
   * view1 to view9 hold the clickable views in binding order (settings, info, wallet, order,
   * collect, lose, evalute, about, kefu) only so unbind can remove their listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  public MainPersonalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with the description string when the id is absent from the layout,
    // so every id bound here must exist in the fragment's layout.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found first and cast separately because it is both stored in a field and given a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'", ImageView.class);
    view1 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // an entry reaches onViewClicked once. The view passed in is what lets onViewClicked tell the
    // rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, ivHead, tvName and tvInfo are bound without listeners and only hold display views.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = finder.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lose, "field 'llLose' and method 'onViewClicked'");
    target.llLose = finder.castView(view, R.id.ll_lose, "field 'llLose'", LinearLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evalute, "field 'llEvalute' and method 'onViewClicked'");
    target.llEvalute = finder.castView(view, R.id.ll_evalute, "field 'llEvalute'", LinearLayout.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = finder.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onViewClicked'");
    target.llKefu = finder.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the check and all the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the view tree, so the fragment must
    // not use them after unbind.
    target.tvTitle = null;
    target.tvSetting = null;
    target.ivHead = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvInfo = null;
    target.llWallet = null;
    target.llOrder = null;
    target.llCollect = null;
    target.llLose = null;
    target.llEvalute = null;
    target.llAbout = null;
    target.llKefu = null;

    // Listeners are removed before the view references are dropped. The anonymous listeners
    // capture target, and detaching them stops clicks from reaching a fragment whose fields are
    // now null.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;

    // Cleared last; from here on any further unbind throws IllegalStateException.
    this.target = null;
  }
}
