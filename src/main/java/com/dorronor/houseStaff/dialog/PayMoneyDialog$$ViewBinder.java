/*
 * Binds a PayMoneyDialog to its inflated layout. It looks up the amount EditText and the next
 * TextView by id, casts them and stores them in the dialog's fields. It adds no listeners, because
 * the dialog attaches its own click handler. So the returned unbinder only has to null the two
 * fields, and it may be used once.
 */
package com.dorronor.houseStaff.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class PayMoneyDialog$$ViewBinder<T extends PayMoneyDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing and uses the quoted description in its error.
    target.EdPaymoney = (EditText) finder.castView(finder.findRequiredView(source, R.id.Ed_paymoney, "field 'EdPaymoney'"), R.id.Ed_paymoney, "field 'EdPaymoney'");
    target.BtnNext = (TextView) finder.castView(finder.findRequiredView(source, R.id.Btn_next, "field 'BtnNext'"), R.id.Btn_next, "field 'BtnNext'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayMoneyDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after the first call, so calling this again throws.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.EdPaymoney = null;
      target.BtnNext = null;
    }
  }
}
