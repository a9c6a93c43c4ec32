/*
 * Fills the three view fields of an AbnormalOrderFragment from an inflated view tree and returns
 * an Unbinder that can clear them later. bind looks up each id in source through the Finder, casts
 * the result to the field's type and stores it on the target. The InnerUnbinder it returns keeps
 * that target until unbind is called, and unbind can succeed only once.
 */
package com.dorronor.houseStaff.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.ListViewForScrollView;
import com.liaoinstan.springview.widget.SpringView;

public class AbnormalOrderFragment$$ViewBinder<T extends com.dorronor.houseStaff.fragment.AbnormalOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup but is returned only after all three lookups succeed;
    // if one throws, fields already assigned keep their values.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // field name is used in that error. The id constant is spelled lsitview.
    view = finder.findRequiredView(source, R.id.lsitview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.lsitview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'mSpringView'");
    target.mSpringView = finder.castView(view, R.id.content_view, "field 'mSpringView'");
    view = finder.findRequiredView(source, R.id.statusview, "field 'mStatusview'");
    target.mStatusview = finder.castView(view, R.id.statusview, "field 'mStatusview'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.fragment.AbnormalOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fragment's references are nulled, which lets it drop the old view tree; the views
     * themselves are not touched.
     */
    protected void unbind(T target) {
      target.mListview = null;
      target.mSpringView = null;
      target.mStatusview = null;
    }
  }
}
