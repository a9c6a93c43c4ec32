/*
 * Wires the views of the ApplyEnterActivity layout into the activity's fields, and hooks three of
 * them to the activity's onClick. bind looks up each required view by id through the Finder, casts
 * it to the field's type and stores it on the target. The verification, city and submit views also
 * get a debouncing click listener and are kept on the InnerUnbinder. The unbinder that bind
 * returns later nulls every bound field and detaches those three listeners. It may be called only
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

/**
 * T is bounded by ApplyEnterActivity so the binder can assign the activity's package-visible view
 * fields directly; those fields must stay non-private for this to compile.
 */
public class ApplyEnterActivity$$ViewBinder<T extends ApplyEnterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout; the
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView reports the same field name if the found view is not of the field's type.
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mEdUserName, "field 'mEdUserName'");
    target.mEdUserName = finder.<ClearEditText>castView(view, R.id.mEdUserName, "field 'mEdUserName'");
    view = finder.findRequiredView(source, R.id.mEdPhoneNumber, "field 'mEdPhoneNumber'");
    target.mEdPhoneNumber = finder.<ClearEditText>castView(view, R.id.mEdPhoneNumber, "field 'mEdPhoneNumber'");
    view = finder.findRequiredView(source, R.id.EdVerificationCode, "field 'EdVerificationCode'");
    target.EdVerificationCode = finder.<ClearEditText>castView(view, R.id.EdVerificationCode, "field 'EdVerificationCode'");
    // The view is both a field and a click target, so the raw reference is also saved on the
    // unbinder for removing the listener later.
    view = finder.findRequiredView(source, R.id.verification, "field 'mVerification' and method 'onClick'");
    target.mVerification = finder.<TextView>castView(view, R.id.verification, "field 'mVerification'");
    unbinder.verificationView = view;
    // All three listeners route to the same target.onClick, which tells them apart by view id; the
    // debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mEdPassWord is bound to the mEdOlderpassWord id and mEdRepassWord to mEdNewpassWord; the
    // activity uses them as password and confirmation.
    view = finder.findRequiredView(source, R.id.mEdOlderpassWord, "field 'mEdPassWord'");
    target.mEdPassWord = finder.<ClearEditText>castView(view, R.id.mEdOlderpassWord, "field 'mEdPassWord'");
    view = finder.findRequiredView(source, R.id.mEdNewpassWord, "field 'mEdRepassWord'");
    target.mEdRepassWord = finder.<ClearEditText>castView(view, R.id.mEdNewpassWord, "field 'mEdRepassWord'");
    view = finder.findRequiredView(source, R.id.mTvSeclrctCity, "field 'mTvSelectCityValue' and method 'onClick'");
    target.mTvSelectCityValue = finder.<TextView>castView(view, R.id.mTvSeclrctCity, "field 'mTvSelectCityValue'");
    unbinder.selectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.<TextView>castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mContentView is the anchor view the activity passes to the image-code popup.
    view = finder.findRequiredView(source, R.id.CentView, "field 'mContentView'");
    target.mContentView = finder.<LinearLayout>castView(view, R.id.CentView, "field 'mContentView'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ApplyEnterActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can clear this view's click listener.
     */
    View verificationView;

    View selectCityView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a second unbind throw instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved view references, not the target fields, because
     * those fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mEdUserName = null;
      target.mEdPhoneNumber = null;
      target.EdVerificationCode = null;
      verificationView.setOnClickListener(null);
      target.mVerification = null;
      target.mEdPassWord = null;
      target.mEdRepassWord = null;
      selectCityView.setOnClickListener(null);
      target.mTvSelectCityValue = null;
      submitView.setOnClickListener(null);
      target.mTvSubmit = null;
      target.mContentView = null;
    }
  }
}
