/*
 * Binds SplashActivity's splashImg field to the view R.id.splash_img and returns an unbinder that
 * nulls the field again. The unbinder keeps the target only until its first unbind.
 */
package com.dorronor.houseStaff.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class SplashActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.splashImg = finder.castView(finder.findRequiredView(source, R.id.splash_img, "field 'splashImg'"), R.id.splash_img, "field 'splashImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind finds the target already cleared and throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.splashImg = null;
    }
  }
}
