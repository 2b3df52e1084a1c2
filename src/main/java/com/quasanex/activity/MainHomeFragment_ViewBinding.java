/*
 * Looks up each view the home fragment binds and assigns it to the fragment's field with a checked
 * cast. It wires the school label, location label and search box to onViewClicked through
 * debouncing listeners. Those three views are also kept here so unbind can remove their listeners.
 * unbind then clears every bound field on the fragment and can run only once.
 */
package com.quasanex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quasanex.R;
import com.quasanex.widget.MyGridView;
import com.quasanex.widget.MyListView;
import com.quasanex.widget.SlideShowView;

public class MainHomeFragment_ViewBinding<T extends MainHomeFragment> implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * School label, kept so unbind can clear its click listener.
   */
  private View view2131558546;

  /**
   * Location label, kept so unbind can clear its click listener.
   */
  private View view2131558547;

  /**
   * Search box, kept so unbind can clear its click listener.
   */
  private View view2131558794;

  public MainHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the source
    // view, so every bound view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view2131558546 = view;
    // Debouncing listeners forward taps to the single onViewClicked method, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gvCategory = finder.findRequiredViewAsType(source, R.id.gv_category, "field 'gvCategory'", MyGridView.class);
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131558547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSlide = finder.findRequiredViewAsType(source, R.id.view_slide, "field 'viewSlide'", SlideShowView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", MyListView.class);
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131558794 = view;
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
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSchool = null;
    target.tvTitle = null;
    target.gvCategory = null;
    target.tvLocation = null;
    target.viewSlide = null;
    target.mListView = null;
    target.etSearch = null;

    // Listeners are removed through the kept views because the fragment's fields were already
    // nulled above.
    view2131558546.setOnClickListener(null);
    view2131558546 = null;
    view2131558547.setOnClickListener(null);
    view2131558547 = null;
    view2131558794.setOnClickListener(null);
    view2131558794 = null;

    this.target = null;
  }
}
