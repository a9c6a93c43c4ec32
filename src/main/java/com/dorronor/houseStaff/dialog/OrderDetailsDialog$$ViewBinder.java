/*
 * Wires an OrderDetailsDialog to its inflated layout. bind looks up each required view by id in
 * source, casts it and stores it in the dialog's package-private fields. It gives the two button
 * layouts debounced listeners that both call target.onViewClicked, so the dialog tells the buttons
 * apart by view id. The returned InnerUnbinder keeps those two views so it can detach their
 * listeners later. unbind then nulls every field, and it may run only once.
 */
package com.dorronor.houseStaff.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class OrderDetailsDialog$$ViewBinder<T extends OrderDetailsDialog> implements ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id and uses the quoted description in its error. The
   * layout therefore must contain all five ids.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.orderNo = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_no, "field 'orderNo'"), R.id.order_no, "field 'orderNo'");
    target.orderType = (TextView) finder.castView(finder.findRequiredView(source, R.id.orderTyppe, "field 'orderType'"), R.id.orderTyppe, "field 'orderType'");
    target.orderPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.orderPrice, "field 'orderPrice'"), R.id.orderPrice, "field 'orderPrice'");
    // The shared view variable is stored in the unbinder before it is reused for fukuan, so each
    // listener can still be removed.
    view = finder.findRequiredView(source, R.id.btn_saoma, "field 'btnSaoma' and method 'onViewClicked'");
    target.btnSaoma = (LinearLayout) finder.castView(view, R.id.btn_saoma, "field 'btnSaoma'");
    unbinder.btnSaomaView = view;
    // ButterKnife's debouncing listener ignores a repeat tap that lands before the previous click
    // is done. This keeps onViewClicked from firing twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fukuan, "field 'fukuan' and method 'onViewClicked'");
    target.fukuan = (LinearLayout) finder.castView(view, R.id.fukuan, "field 'fukuan'");
    unbinder.fukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailsDialog> implements Unbinder {
    private T target;

    View btnSaomaView;

    View fukuanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after the first call, so a second call throws instead of touching
     * views again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views, not through the target's fields, because
     * those fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      target.orderNo = null;
      target.orderType = null;
      target.orderPrice = null;
      btnSaomaView.setOnClickListener(null);
      target.btnSaoma = null;
      fukuanView.setOnClickListener(null);
      target.fukuan = null;
    }
  }
}
