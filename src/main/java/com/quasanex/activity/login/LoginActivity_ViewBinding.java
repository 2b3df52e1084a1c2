/*
 * Connects LoginActivity's fields and clicks to its layout. The constructor finds each required
 * view by id and stores it in the activity's field, and it sends taps on submit and on
 * find-password to onClick through a debouncing listener. unbind clears all of this and works only
 * once.
 */
package com.quasanex.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View submitView;

  private View findPwdView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // llHead only gets a field here; no listener is attached to it.
    target.llHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvPassword = finder.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    View view;
    // The same view object is stored in the activity's field and in submitView, so unbind can
    // still reach it after clearing the field.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd' and method 'onClick'");
    target.tvFindPwd = finder.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'", TextView.class);
    findPwdView = view;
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
    // A second call throws an exception, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHead = null;
    target.tvPhone = null;
    target.tvPassword = null;
    target.tvSubmit = null;
    target.tvFindPwd = null;

    // Removing the listeners drops the references they hold to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;

    this.target = null;
  }
}
