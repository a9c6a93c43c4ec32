/*
 * Connects PersonIntroductionActivity's view fields to the views in a layout source and sends
 * clicks on the submit view to the activity's onClick. It returns an unbinder that undoes this.
 * bind looks up each view by id through the Finder, casts it to the field's type and stores it on
 * the target. The one clickable view is also kept on the unbinder so its listener can be removed
 * later. The first unbind nulls the fields and detaches the listener; any later call throws.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class PersonIntroductionActivity$$ViewBinder<T extends PersonIntroductionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field in that
    // failure message.
    target.mTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mToolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    // Kept here because unbind nulls target.mTvSubmit, and the listener must still be removed from
    // this view.
    unbinder.tvSubmitView = view;
    // Every debounced click on tv_submit reaches target.onClick with this view, so the activity's
    // switch sees the id tv_submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdContent = (EditText) finder.castView(finder.findRequiredView(source, R.id.mEdContent, "field 'mEdContent'"), R.id.mEdContent, "field 'mEdContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonIntroductionActivity> implements Unbinder {
    private T target;

    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard rejects repeated calls.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      // Detaching the listener drops the anonymous listener's reference to the captured activity.
      tvSubmitView.setOnClickListener(null);
      target.mTvSubmit = null;
      target.mEdContent = null;
    }
  }
}
