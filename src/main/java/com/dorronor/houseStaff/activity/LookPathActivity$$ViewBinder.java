/*
 * Binds the six views of the route screen into LookPathActivity fields and clears them again. bind
 * looks up each view by id as a required view, casts it to its field type and stores it, then
 * returns an InnerUnbinder that holds the activity. Calling unbind on that object nulls the same
 * six fields, and a second call throws because the held target has already been dropped.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dorronor.houseStaff.R;

public class LookPathActivity$$ViewBinder<T extends LookPathActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is absent, findRequiredView
    // throws, and the caller never receives this unbinder for the fields already filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvClose = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
    target.mTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRightTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle'"), R.id.tv_right_title, "field 'mTvRightTitle'");
    target.mToolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mMapView = (MapView) finder.castView(finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");
    target.mOrderBtnStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.OrderBtnStatus, "field 'mOrderBtnStatus'"), R.id.OrderBtnStatus, "field 'mOrderBtnStatus'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LookPathActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped after the fields are nulled, so the next unbind call fails the
      // null check above instead of clearing twice.
      this.target = null;
    }

    /**
     * Sets every bound field back to null. After this, any lifecycle method that touches mMapView,
     * such as onPause or onDestroy, would throw NullPointerException.
     */
    protected void unbind(T target) {
      target.mIvClose = null;
      target.mTvTitle = null;
      target.mTvRightTitle = null;
      target.mToolbar = null;
      target.mMapView = null;
      target.mOrderBtnStatus = null;
    }
  }
}
