/*
 * Butter Knife binder for CancelOrderDialog: it looks up each annotated view in source, assigns it
 * to the dialog's field, and sends clicks on the three reason options to target.onClick.
 * findRequiredView throws if an id is missing, and the description string names the field in that
 * error. The returned unbinder keeps the three clickable views so unbinding can detach their
 * listeners before nulling every field. Debouncing listeners filter rapid repeat clicks, so one
 * tap selects a reason only once.
 */
package com.dorronor.houseStaff.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class CancelOrderDialog$$ViewBinder<T extends com.dorronor.houseStaff.widget.CancelOrderDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CancelOrderDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // title, ok, cancel and note get no listener here; ok and cancel are wired in the dialog's
    // onCreate.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.youshi, "field 'youshi' and method 'onClick'");
    target.youshi = finder.castView(view, R.id.youshi, "field 'youshi'");
    // Kept in the unbinder so unbind can remove this listener later.
    unbinder.youshiView = view;
    // All three options share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.laibuji, "field 'laibuji' and method 'onClick'");
    target.laibuji = finder.castView(view, R.id.laibuji, "field 'laibuji'");
    unbinder.laibujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bushufu, "field 'bushufu' and method 'onClick'");
    target.bushufu = finder.castView(view, R.id.bushufu, "field 'bushufu'");
    unbinder.bushufuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ok and cancel are bound only as fields.
    target.ok = finder.castView(finder.findRequiredView(source, R.id.ok, "field 'ok'"), R.id.ok, "field 'ok'");
    target.cancel = finder.castView(finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'");
    // note is cast to EditText to match the field's declared type.
    target.note = finder.castView(finder.findRequiredView(source, R.id.note, "field 'note'"), R.id.note, "field 'note'");
    return unbinder;
  }

  protected CancelOrderDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CancelOrderDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the listener-bearing views until unbind, then drops the target to mark
   * the bindings cleared.
   */
  protected static class InnerUnbinder<T extends com.dorronor.houseStaff.widget.CancelOrderDialog> implements Unbinder {
    private T target;

    View youshiView;

    View laibujiView;

    View bushufuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) finishes, so an exception there leaves the bindings
      // marked as still active.
      this.target = null;
    }

    /**
     * Listeners are removed before the fields are nulled; afterwards every bound field of the
     * dialog is null.
     */
    protected void unbind(T target) {
      target.title = null;
      youshiView.setOnClickListener(null);
      target.youshi = null;
      laibujiView.setOnClickListener(null);
      target.laibuji = null;
      bushufuView.setOnClickListener(null);
      target.bushufu = null;
      target.ok = null;
      target.cancel = null;
      target.note = null;
    }
  }
}
