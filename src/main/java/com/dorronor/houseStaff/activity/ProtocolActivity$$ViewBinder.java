/*
 * Connects ProtocolActivity's title, WebView and two button fields to the views in a layout
 * source. Clicks on both buttons are sent to the same onClick, which tells them apart by view id.
 * Each view is found by id through the Finder and cast to its field's type. The two clickable
 * views are also kept on the unbinder so that unbind can remove their listeners. The first unbind
 * nulls the fields; a second call throws.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.pTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.p_title, "field 'pTitle'"), R.id.p_title, "field 'pTitle'");
    // The cast fails if p_content is not a WebView, so the layout must use that type for this id.
    target.pContent = (WebView) finder.castView(finder.findRequiredView(source, R.id.p_content, "field 'pContent'"), R.id.p_content, "field 'pContent'");
    view = finder.findRequiredView(source, R.id.b_confirm, "field 'bConfirm' and method 'onClick'");
    target.bConfirm = (TextView) finder.castView(view, R.id.b_confirm, "field 'bConfirm'");
    // Stored before view is reused for b_cancel below, so the confirm view stays reachable for
    // unbind.
    unbinder.bConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.b_cancel, "field 'bCancel' and method 'onClick'");
    target.bCancel = (TextView) finder.castView(view, R.id.b_cancel, "field 'bCancel'");
    unbinder.bCancelView = view;
    // This uses the same target.onClick as confirm, so the handler must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProtocolActivity> implements Unbinder {
    private T target;

    View bConfirmView;

    View bCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call is what makes a repeated unbind throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pTitle = null;
      target.pContent = null;
      // The listeners are removed through the saved views because the matching target fields are
      // nulled right after.
      bConfirmView.setOnClickListener(null);
      target.bConfirm = null;
      bCancelView.setOnClickListener(null);
      target.bCancel = null;
    }
  }
}
