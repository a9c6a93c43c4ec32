/*
 * Finds LoginActivity's phone and password fields and its submit, forgot-password and
 * apply-to-join texts in the source through the Finder. Clicks on those three texts and on the
 * p_protocol and p_yinsi views all go to the activity's single onClick. p_protocol and p_yinsi get
 * a listener but no field. The returned InnerUnbinder keeps each of the five clickable views, so
 * unbind can detach all five listeners and null the five fields. After the first unbind the target
 * is cleared, and a repeat call throws IllegalStateException.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // One local is reused for each clickable view, so the same instance reaches the field, the
    // unbinder and the listener.
    View view;
    // If any of these ids is missing from the layout, findRequiredView fails, and the quoted
    // description names the field.
    target.mEdPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'"), R.id.ed_PhoneNumber, "field 'mEdPhoneNumber'");
    target.mEdPassWord = finder.castView(finder.findRequiredView(source, R.id.ed_PassWord, "field 'mEdPassWord'"), R.id.ed_PassWord, "field 'mEdPassWord'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    unbinder.submitView = view;
    // Every listener debounces taps and forwards the view, so onClick has to switch on the view id
    // to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ForgetPassword, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_ForgetPassword, "field 'mTvForgetPassword'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ApplyEnter, "field 'mTvApplyEnter' and method 'onClick'");
    target.mTvApplyEnter = finder.castView(view, R.id.tv_ApplyEnter, "field 'mTvApplyEnter'");
    unbinder.applyEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two ids are bound only for clicks; the activity has no fields for them.
    view = finder.findRequiredView(source, R.id.p_protocol, "method 'onClick'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.p_yinsi, "method 'onClick'");
    unbinder.yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View submitView;

    View forgetPasswordView;

    View applyEnterView;

    View protocolView;

    View yinsiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Once bindings are cleared the target is null, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is cleared before its field is nulled; the two click-only views just have
     * their listeners removed.
     */
    protected void unbind(T target) {
      target.mEdPhoneNumber = null;
      target.mEdPassWord = null;
      submitView.setOnClickListener(null);
      target.mTvSubmit = null;
      forgetPasswordView.setOnClickListener(null);
      target.mTvForgetPassword = null;
      applyEnterView.setOnClickListener(null);
      target.mTvApplyEnter = null;
      protocolView.setOnClickListener(null);
      yinsiView.setOnClickListener(null);
    }
  }
}
