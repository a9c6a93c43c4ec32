/*
 * Binds the nickname screen's title, toolbar, name field and submit view to the activity. A tap on
 * submit calls onViewClicked with no arguments. The returned unbinder detaches that listener and
 * nulls the fields, and it throws if called a second time.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.ClearEditText;

public class UpdateUserNameActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.UpdateUserNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // Kept so that unbind can remove the submit listener.
    unbinder.view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so the tapped view is not passed along.
        target.onViewClicked();
      }
    });
    target.mTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mToolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mEdUsername = (ClearEditText) finder.castView(finder.findRequiredView(source, R.id.mEdUserName, "field 'mEdUsername'"), R.id.mEdUserName, "field 'mEdUsername'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.UpdateUserNameActivity> implements Unbinder {
    private T target;

    View view2131296798;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is detached first, and then each field set in bind is cleared.
      view2131296798.setOnClickListener(null);
      target.tvSubmit = null;
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mEdUsername = null;
    }
  }
}
