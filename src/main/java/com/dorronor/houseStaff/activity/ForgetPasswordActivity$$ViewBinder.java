/*
 * Binds the password screen's views to the activity's fields and sends clicks on the verification
 * and submit views to the activity's onClick. Each of those two views is also kept in the
 * unbinder, so unbind can detach its click listener before nulling the fields. unbind may run only
 * once.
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

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mEdPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'"), R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'");
    // One local is reused for both clickable views, since each must be cast into a field and also
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.verification, "field 'mVerification' and method 'onClick'");
    target.mVerification = finder.castView(view, R.id.verification, "field 'mVerification'");
    // The raw view is kept here because unbind removes the listener through it, not through the
    // target's field.
    unbinder.verificationView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // has handled the first, so a double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        // Both listeners call the same onClick; the activity tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    target.mEdVerificationCode = finder.castView(finder.findRequiredView(source, R.id.EdVerificationCode, "field 'mEdVerificationCode'"), R.id.EdVerificationCode, "field 'mEdVerificationCode'");
    target.mEdPassword = finder.castView(finder.findRequiredView(source, R.id.EdPassWrold, "field 'mEdPassword'"), R.id.EdPassWrold, "field 'mEdPassword'");
    target.mContentView = finder.castView(finder.findRequiredView(source, R.id.contentView, "field 'mContentView'"), R.id.contentView, "field 'mContentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View verificationView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mEdPhoneNumber = null;
      // Listeners are cleared before the fields so these views stop calling into a target whose
      // bindings are gone.
      verificationView.setOnClickListener(null);
      target.mVerification = null;
      submitView.setOnClickListener(null);
      target.mTvSubmit = null;
      target.mEdVerificationCode = null;
      target.mEdPassword = null;
      target.mContentView = null;
    }
  }
}
