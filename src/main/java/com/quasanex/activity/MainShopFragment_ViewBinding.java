/*
 * Connects MainShopFragment's drop-down menu, search field and search bar to its fields. Clicks on
 * the delete icon and the cancel text go to the fragment's onClick, which must tell them apart by
 * view id. view1 and view2 keep those two clickable views so unbind can detach their listeners.
 * unbind clears everything once and throws if called again.
 */
package com.quasanex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.widget.drowdownmenu.DropDownMenu;

/**
 * Binds the shop tab's drop-down menu and search bar; the clear and cancel clicks go to onClick.
 */
public class MainShopFragment_ViewBinding<T extends MainShopFragment> implements Unbinder {
  protected T target;

  private View view1;

  private View view2;

  public MainShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // mDropDownMenu, etSearch and llSearch get no listener; each required lookup fails when its id
    // is missing from the layout.
    target.mDropDownMenu = finder.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view1 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDropDownMenu = null;
    target.etSearch = null;
    target.imgDelete = null;
    target.tvCancel = null;
    target.llSearch = null;

    // Detaching the listeners matters because they capture target, whose fields have just been
    // nulled.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }
}
