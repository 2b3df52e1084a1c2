/*
 * Fills and clears the eight view fields of a ShoppingOrderAddressAdapter.ViewHolder. The
 * constructor looks each one up by id in source and requires it to exist with the stated class.
 * unbind sets every field back to null and clears the target, and a second unbind throws
 * IllegalStateException.
 */
package com.quasanex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quasanex.activity.R;

public class ShoppingOrderAddressAdapter$ViewHolder_ViewBinding<T extends ShoppingOrderAddressAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept so unbind can reach the holder; null means unbind has already run.
   */
  protected T target;

  public ShoppingOrderAddressAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the id is missing or the view
    // has another class.
    target.mName = finder.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
    target.mPhone = finder.findRequiredViewAsType(source, R.id.m_phone, "field 'mPhone'", TextView.class);
    target.mAddress = finder.findRequiredViewAsType(source, R.id.m_address, "field 'mAddress'", TextView.class);
    target.mDefaultIco = finder.findRequiredViewAsType(source, R.id.m_default_ico, "field 'mDefaultIco'", ImageView.class);
    target.mDefault = finder.findRequiredViewAsType(source, R.id.m_default, "field 'mDefault'", LinearLayout.class);
    target.mEdit = finder.findRequiredViewAsType(source, R.id.m_edit, "field 'mEdit'", TextView.class);
    target.mDelete = finder.findRequiredViewAsType(source, R.id.m_delete, "field 'mDelete'", TextView.class);
    target.mLayoutBottom = finder.findRequiredViewAsType(source, R.id.m_layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mDefaultIco = null;
    target.mDefault = null;
    target.mEdit = null;
    target.mDelete = null;
    target.mLayoutBottom = null;

    this.target = null;
  }
}
