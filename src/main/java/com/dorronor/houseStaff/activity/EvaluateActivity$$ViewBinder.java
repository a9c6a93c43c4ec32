/*
 * Binds the evaluation screen's eight views into the activity's fields and clears them again. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on the
 * target. It then returns an unbinder that holds the target; that unbinder's unbind nulls the same
 * eight fields and may run only once.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error; castView does the same for a view of the wrong type.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle'"), R.id.tv_right_title, "field 'mTvRightTitle'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mIvUserHead = finder.castView(finder.findRequiredView(source, R.id.mIvUserHead, "field 'mIvUserHead'"), R.id.mIvUserHead, "field 'mIvUserHead'");
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.mTvUserName, "field 'mTvUserName'"), R.id.mTvUserName, "field 'mTvUserName'");
    target.mUserScore = finder.castView(finder.findRequiredView(source, R.id.mUserScore, "field 'mUserScore'"), R.id.mUserScore, "field 'mUserScore'");
    // The layout id R.id.mRatingBarScoure is the one bound to mRatingBarScore, so renaming either
    // side must keep this pair in step.
    target.mRatingBarScore = finder.castView(finder.findRequiredView(source, R.id.mRatingBarScoure, "field 'mRatingBarScore'"), R.id.mRatingBarScoure, "field 'mRatingBarScore'");
    target.mTvTextContent = finder.castView(finder.findRequiredView(source, R.id.mTvTextContent, "field 'mTvTextContent'"), R.id.mTvTextContent, "field 'mTvTextContent'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EvaluateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvRightTitle = null;
      target.mToolbar = null;
      target.mIvUserHead = null;
      target.mTvUserName = null;
      target.mUserScore = null;
      target.mRatingBarScore = null;
      target.mTvTextContent = null;
    }
  }
}
