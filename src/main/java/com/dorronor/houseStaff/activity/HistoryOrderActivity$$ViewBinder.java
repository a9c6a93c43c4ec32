/*
 * Finds each view HistoryOrderActivity needs in the given source through the Finder and stores it
 * in the activity's fields. It also wires the MivRinghtImaged icon's clicks to the activity's
 * OnClick. bind returns an InnerUnbinder that keeps the icon view, so unbind can later detach its
 * listener and null every field assigned here. Every id goes through findRequiredView, so a layout
 * missing any of them fails during bind, and the quoted field name appears in the failure
 * description.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorronor.houseStaff.R;
import com.liaoinstan.springview.widget.SpringView;

public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle'"), R.id.tv_right_title, "field 'mTvRightTitle'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mListview = finder.castView(finder.findRequiredView(source, R.id.lsitview, "field 'mListview'"), R.id.lsitview, "field 'mListview'");
    target.mSpringView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'mSpringView'"), R.id.content_view, "field 'mSpringView'");
    target.mStatusview = finder.castView(finder.findRequiredView(source, R.id.statusview, "field 'mStatusview'"), R.id.statusview, "field 'mStatusview'");
    // The icon is fetched once into a local so the same instance receives the field, the unbinder
    // reference and the listener.
    view = finder.findRequiredView(source, R.id.MivRinghtImaged, "field 'MivRightImage' and method 'OnClick'");
    target.MivRightImage = finder.castView(view, R.id.MivRinghtImaged, "field 'MivRightImage'");
    // Held on the unbinder so unbind can reach the view and clear its listener without going
    // through the activity's field.
    unbinder.ivRightImageView = view;
    // The debouncing listener drops rapid repeat taps before OnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mlayoutRight = finder.castView(finder.findRequiredView(source, R.id.mlaoutRight, "field 'mlayoutRight'"), R.id.mlaoutRight, "field 'mlayoutRight'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HistoryOrderActivity> implements Unbinder {
    private T target;

    View ivRightImageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the already-cleared check and the nulling of target always wrap the overridable
     * unbind(T).
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // A null target marks the bindings as cleared, so a second call throws the
      // IllegalStateException above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvRightTitle = null;
      target.mToolbar = null;
      target.mListview = null;
      target.mSpringView = null;
      target.mStatusview = null;
      // The listener is removed before the field is nulled, and the activity no longer receives
      // OnClick calls after this.
      ivRightImageView.setOnClickListener(null);
      target.MivRightImage = null;
      target.mlayoutRight = null;
    }
  }
}
