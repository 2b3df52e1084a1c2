/*
 * Fills and clears the ten view fields of a MyEvaluateAdapter.ViewHolder. The constructor looks up
 * each view by id inside source and assigns it to the matching holder field. unbind sets those
 * same fields back to null and drops the target, so each instance can be unbound once.
 */
package com.quasanex.adapter;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

public class MyEvaluateAdapter$ViewHolder_ViewBinding<T extends MyEvaluateAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards is how a repeated unbind is
   * detected.
   */
  protected T target;

  public MyEvaluateAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // stated class; the quoted field name is only used in that error message.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.m_ratingbar, "field 'mRatingbar'", RatingBar.class);
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvIsAnonymity = finder.findRequiredViewAsType(source, R.id.tv_is_anonymity, "field 'tvIsAnonymity'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvList = finder.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.llReply = finder.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.tvReplyTime = finder.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
    target.tvReplyContent = finder.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.mRatingbar = null;
    target.tvScore = null;
    target.tvIsAnonymity = null;
    target.tvContent = null;
    target.tvList = null;
    target.llReply = null;
    target.tvReplyTime = null;
    target.tvReplyContent = null;
    target.tvTime = null;

    this.target = null;
  }
}
