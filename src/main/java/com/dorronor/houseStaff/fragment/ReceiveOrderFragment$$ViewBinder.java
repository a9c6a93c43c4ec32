/*
 * Looks up the list, spring container and status view by id in the given source, casts each one
 * and stores it in the matching field of the fragment. Each lookup passes a field description that
 * the finder uses in its error text. The returned unbinder keeps the fragment and later sets the
 * same three fields to null. It works only once: after the first unbind, target is null, so a
 * second call throws.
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

public class ReceiveOrderFragment$$ViewBinder<T extends ReceiveOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lsitview, "field 'mListview'");
    target.mListview = (ListViewForScrollView) finder.castView(view, R.id.lsitview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'mSpringView'");
    target.mSpringView = (SpringView) finder.castView(view, R.id.content_view, "field 'mSpringView'");
    view = finder.findRequiredView(source, R.id.statusview, "field 'mStatusview'");
    target.mStatusview = (MultipleStatusView) finder.castView(view, R.id.statusview, "field 'mStatusview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReceiveOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields. The final unbind() calls it before it
     * drops the target reference.
     */
    protected void unbind(T target) {
      target.mListview = null;
      target.mSpringView = null;
      target.mStatusview = null;
    }
  }
}
