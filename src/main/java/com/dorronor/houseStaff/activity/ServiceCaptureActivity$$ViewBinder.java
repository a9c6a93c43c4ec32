/*
 * Binds the nine views of the code-scanning screen to the activity's fields and returns an
 * unbinder that clears them again. bind looks up each required view by id in the source, casts it
 * to the declared field type and assigns it. createUnbinder supplies the InnerUnbinder that keeps
 * the target. That unbinder can be used only once: unbind nulls every field and then forgets the
 * target, so a repeated call throws IllegalStateException.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class ServiceCaptureActivity$$ViewBinder<T extends ServiceCaptureActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if its id is missing from the layout, and the quoted description names the
    // field in the error.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.seach_iv, "field 'searchIv'");
    target.searchIv = finder.castView(view, R.id.seach_iv, "field 'searchIv'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    // The layout ids are used exactly as spelled there, so these ids differ in spelling from the
    // fields they fill.
    view = finder.findRequiredView(source, R.id.MivRinghtImaged, "field 'MivRightImage'");
    target.MivRightImage = finder.castView(view, R.id.MivRinghtImaged, "field 'MivRightImage'");
    view = finder.findRequiredView(source, R.id.mlaoutRight, "field 'mlayoutRight'");
    target.mlayoutRight = finder.castView(view, R.id.mlaoutRight, "field 'mlayoutRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'");
    target.flMyContainer = finder.castView(view, R.id.fl_my_container, "field 'flMyContainer'");
    // activity_second is the id of the screen's LinearLayout.
    view = finder.findRequiredView(source, R.id.activity_second, "field 'activitySecond'");
    target.activitySecond = finder.castView(view, R.id.activity_second, "field 'activitySecond'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return a subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ServiceCaptureActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against double unbinding: target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can also clear fields it adds; it nulls exactly the fields that bind
     * set.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvTitle = null;
      target.searchIv = null;
      target.tvRightTitle = null;
      target.MivRightImage = null;
      target.mlayoutRight = null;
      target.toolbar = null;
      target.flMyContainer = null;
      target.activitySecond = null;
    }
  }
}
