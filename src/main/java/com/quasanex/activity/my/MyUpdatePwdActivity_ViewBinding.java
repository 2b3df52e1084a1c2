/*
 * Finds the activity's four views by id, stores them in its fields, and routes submit clicks to
 * onViewClicked. unbind clears those fields and the click listener, and may be called only once.
 */
package com.quasanex.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

public class MyUpdatePwdActivity_ViewBinding<T extends MyUpdatePwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvSubmitView;

  public MyUpdatePwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etPwd1 = finder.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    target.etPwd2 = finder.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    // The description string names both the field and the click method, so a missing view is
    // reported against both.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops taps that arrive too close together, so one quick double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwdOld = finder.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'etPwdOld'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPwd1 = null;
    target.etPwd2 = null;
    target.tvSubmit = null;
    target.etPwdOld = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
