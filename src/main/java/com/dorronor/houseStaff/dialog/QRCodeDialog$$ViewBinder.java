/*
 * Binds a QRCodeDialog to its layout. It finds the required qrImage ImageView by id, casts it and
 * stores it in the dialog's field. It returns an unbinder that nulls that field when unbind is
 * called. A second call to unbind throws, because the unbinder drops its target reference after
 * the first call.
 */
package com.dorronor.houseStaff.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class QRCodeDialog$$ViewBinder<T extends QRCodeDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This fails if the layout has no qrImage id, and the error message includes the quoted
    // description.
    target.qrImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.qrImage, "field 'qrImage'"), R.id.qrImage, "field 'qrImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QRCodeDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.qrImage = null;
    }
  }
}
