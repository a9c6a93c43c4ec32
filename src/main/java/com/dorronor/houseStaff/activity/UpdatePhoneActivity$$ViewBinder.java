/*
 * Wires the phone-change screen's views into the activity's fields and sends taps on the code and
 * submit views to onViewClicked. The returned unbinder keeps the two click views so that a later
 * unbind can detach their listeners and null every field it set. Unbinding twice throws.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.ClearEditText;

public class UpdatePhoneActivity$$ViewBinder<T extends com.dorronor.houseStaff.activity.UpdatePhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each click view can be stored in it as soon as its listener is
    // attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // and castView reports a wrong view type under the same description.
    target.mTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mToolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTvUserPhone = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvUserPhone, "field 'mTvUserPhone'"), R.id.mTvUserPhone, "field 'mTvUserPhone'");
    target.mEdPhoneNumber = (ClearEditText) finder.castView(finder.findRequiredView(source, R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'"), R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'");
    target.EdVerificationCode = (ClearEditText) finder.castView(finder.findRequiredView(source, R.id.EdVerificationCode, "field 'EdVerificationCode'"), R.id.EdVerificationCode, "field 'EdVerificationCode'");
    // This view is looked up once and used for three things: the field, the stored reference and
    // the click listener.
    view = finder.findRequiredView(source, R.id.verification, "field 'mTverification' and method 'onViewClicked'");
    target.mTverification = (TextView) finder.castView(view, R.id.verification, "field 'mTverification'");
    // This stored reference lets unbind clear the listener after the target's field has been set
    // back to null.
    unbinder.view2131296806 = view;
    // ButterKnife's debouncing listener lets one tap through and drops repeat taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed along so onViewClicked can pick the action from its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    unbinder.view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContentView = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.mContentView, "field 'mContentView'"), R.id.mContentView, "field 'mContentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until the first unbind, along with the two views whose listeners it must
   * detach.
   */
  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.activity.UpdatePhoneActivity> implements Unbinder {
    private T target;

    View view2131296806;

    View view2131296798;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is removed before its matching field is cleared. The stored view
     * references stay set.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mTvUserPhone = null;
      target.mEdPhoneNumber = null;
      target.EdVerificationCode = null;
      view2131296806.setOnClickListener(null);
      target.mTverification = null;
      view2131296798.setOnClickListener(null);
      target.mTvSubmit = null;
      target.mContentView = null;
    }
  }
}
