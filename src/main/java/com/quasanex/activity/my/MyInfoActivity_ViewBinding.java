/*
 * Connects MyInfoActivity's profile header, name input and birthday text to its fields. Clicks on
 * the head, birthday and address rows and on the submit text go to the activity's onClick. Submit
 * is bound to two methods, so each tap calls onClick with the view and then the no-argument
 * onViewClicked, in that order. view1 to view4 keep the clickable views so unbind can detach them,
 * and unbind works only once.
 */
package com.quasanex.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the profile form. Head, birthday, address and submit clicks go to onClick; submit
 * also calls onViewClicked.
 */
public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  protected T target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  public MyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvName must be an EditText in the layout; the required lookup rejects any other widget type
    // for this id.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'onClick'");
    target.llAddr = finder.castView(view, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit', method 'onClick', and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view4 = view;
    // Both calls run in one debounced click, so anything onClick changes is already in place when
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.llHead = null;
    target.tvName = null;
    target.llBirthday = null;
    target.tvBirthday = null;
    target.llAddr = null;
    target.tvSubmit = null;

    // Listeners capture target, so they are detached to stop clicks reaching an activity whose
    // fields are now null.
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
