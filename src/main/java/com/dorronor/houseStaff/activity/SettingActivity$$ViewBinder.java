/*
 * Binds SettingActivity's view fields by id and routes clicks on the version row and the logout
 * text to its onViewClicked method. bind looks up each view through the Finder, casts it into the
 * matching target field, and returns an unbinder. For the two clickable views, the unbinder also
 * keeps the raw View so their listeners can be removed later. The unbinder holds the target until
 * unbind runs; after that the target is null, so a second unbind throws.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class SettingActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mOrderRemind = finder.castView(finder.findRequiredView(source, R.id.OrderRemind, "field 'mOrderRemind'"), R.id.OrderRemind, "field 'mOrderRemind'");
    target.mOrderShock = finder.castView(finder.findRequiredView(source, R.id.OrderShock, "field 'mOrderShock'"), R.id.OrderShock, "field 'mOrderShock'");
    target.mTvVersionNumber = finder.castView(finder.findRequiredView(source, R.id.mTvVersionNumber, "field 'mTvVersionNumber'"), R.id.mTvVersionNumber, "field 'mTvVersionNumber'");
    // The view is kept in a local so the same instance can be cast into the field, stored on the
    // unbinder and given the listener; the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.mLayoutVersion, "field 'mLayoutVersion' and method 'onViewClicked'");
    target.mLayoutVersion = finder.castView(view, R.id.mLayoutVersion, "field 'mLayoutVersion'");
    // Kept here because unbind must clear this view's listener, and by then the target field
    // pointing to it has been nulled.
    unbinder.layoutVersionView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come too close together; both
    // clickable views call the same target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvLoginOut, "field 'mTvLoginOut' and method 'onViewClicked'");
    target.mTvLoginOut = finder.castView(view, R.id.mTvLoginOut, "field 'mTvLoginOut'");
    unbinder.loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder bind fills in and returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.SettingActivity> implements Unbinder {
    private T target;

    View layoutVersionView;

    View loginOutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Clearing the target after the first call makes any later call fail here instead of nulling
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mOrderRemind = null;
      target.mOrderShock = null;
      target.mTvVersionNumber = null;
      // The listener is removed through the stored View, because the target's own reference is
      // nulled on the next line.
      layoutVersionView.setOnClickListener(null);
      target.mLayoutVersion = null;
      loginOutView.setOnClickListener(null);
      target.mTvLoginOut = null;
    }
  }
}
