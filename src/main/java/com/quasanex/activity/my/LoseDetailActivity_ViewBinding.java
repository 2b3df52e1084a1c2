/*
 * Fills LoseDetailActivity's nine view fields from the layout and sends taps on the phone line to
 * onViewClicked. unbind() nulls those fields, removes the phone listener and clears target, after
 * which another unbind() throws IllegalStateException.
 */
package com.quasanex.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.activity.R;
import com.quasanex.widget.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoseDetailActivity_ViewBinding<T extends LoseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind() can detach the phone listener after the field itself is nulled.
   */
  private View viewTvPhone;

  public LoseDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    // Debounced, so quick repeated taps on the phone line reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Order does not matter here; the QQ and Wx views are simply looked up after the phone handler
    // is attached.
    target.tvQq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWx = finder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.gvPhoto = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.tvQq = null;
    target.tvWx = null;

    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;

    this.target = null;
  }
}
