/*
 * Connects a withdrawal screen's fields to the views in its layout and later releases them, using
 * Butter Knife's Finder and Unbinder. bind looks up each required view by id, casts it into the
 * matching field of the target, and gives the submit view a debounced click listener that forwards
 * to target.onClick. The returned InnerUnbinder keeps the target and the submit view, so one
 * unbind call clears every field and detaches that listener. A second unbind call throws.
 */
package com.dorronor.houseStaff.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class MonenyWithdrawalsActivity$$ViewBinder<T extends MonenyWithdrawalsActivity> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description if the id is absent from the source, so
    // binding stops at the first missing view and leaves later fields unset.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mTvBackName, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.mTvBackName, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.mLayoutBankAdd, "field 'mLayoutBankAdd'");
    target.mLayoutBankAdd = finder.castView(view, R.id.mLayoutBankAdd, "field 'mLayoutBankAdd'");
    view = finder.findRequiredView(source, R.id.mTvBankNumber, "field 'mTvBankNumber'");
    target.mTvBankNumber = finder.castView(view, R.id.mTvBankNumber, "field 'mTvBankNumber'");
    view = finder.findRequiredView(source, R.id.mTvBackAccount, "field 'mTvBankAccount'");
    target.mTvBankAccount = finder.castView(view, R.id.mTvBackAccount, "field 'mTvBankAccount'");
    view = finder.findRequiredView(source, R.id.mEdBackMoneny, "field 'mEdBankMoney'");
    target.mEdBankMoney = finder.castView(view, R.id.mEdBackMoneny, "field 'mEdBankMoney'");
    view = finder.findRequiredView(source, R.id.MTvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.MTvSubmit, "field 'mTvSubmit'");
    // Kept on the unbinder so unbind can reach this view to detach its listener without going
    // through the target's fields.
    unbinder.mTvSubmitView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on submit
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MonenyWithdrawalsActivity> implements Unbinder {
    private T target;

    View mTvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      // target also serves as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mTvBankName = null;
      target.mLayoutBankAdd = null;
      target.mTvBankNumber = null;
      target.mTvBankAccount = null;
      target.mEdBankMoney = null;
      // Removing the listener drops the anonymous listener's reference to the target, so the view
      // no longer keeps the activity reachable.
      mTvSubmitView.setOnClickListener(null);
      target.mTvSubmit = null;
    }
  }
}
