/*
 * Assigns LoseCreateActivity's five EditText fields, its photo grid and its submit view from the
 * layout, and routes taps on submit to onViewClicked. unbind() reverses this: it nulls every
 * field, detaches the click listener and clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.quasanex.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;
import com.quasanex.widget.MyGridView;

public class LoseCreateActivity_ViewBinding<T extends LoseCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind() must remove the listener after target.tvSubmit has already
   * been nulled.
   */
  private View viewTvSubmit;

  public LoseCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvQq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", EditText.class);
    target.tvWx = finder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", EditText.class);
    target.gvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on submit reaches onViewClicked once.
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

    target.tvTitle = null;
    target.tvContent = null;
    target.tvPhone = null;
    target.tvQq = null;
    target.tvWx = null;
    target.gvPhoto = null;
    target.tvSubmit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    this.target = null;
  }
}
