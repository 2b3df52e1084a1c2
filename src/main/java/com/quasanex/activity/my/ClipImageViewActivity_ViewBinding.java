/*
 * Looks up the crop view by id in the given source and assigns it to the activity's cropImageView
 * field. unbind() clears that field and may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.quasanex.activity.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quasanex.activity.R;
import com.quasanex.widget.CropImageView;

public class ClipImageViewActivity_ViewBinding<T extends ClipImageViewActivity> implements Unbinder {
  protected T target;

  public ClipImageViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cropImageView = finder.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cropImageView = null;

    this.target = null;
  }
}
