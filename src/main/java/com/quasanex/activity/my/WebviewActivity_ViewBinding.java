/*
 * Assigns WebviewActivity's web view field by id and type when constructed, and nulls it in
 * unbind. A second unbind throws because target is already null.
 */
package com.quasanex.activity.my;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

/**
 * Binds WebviewActivity's web view.
 */
public class WebviewActivity_ViewBinding<T extends WebviewActivity> implements Unbinder {
  protected T target;

  public WebviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
