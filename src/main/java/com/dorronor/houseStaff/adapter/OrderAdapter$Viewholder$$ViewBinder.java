/*
 * Fills the eleven view fields of an OrderAdapter.Viewholder from a row view, and clears them
 * again later. bind looks up each view by its resource id, casts it to the field's type and stores
 * it on the holder. It then returns an InnerUnbinder that keeps the holder until unbind sets the
 * same eleven fields back to null.
 */
package com.dorronor.houseStaff.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class OrderAdapter$Viewholder$$ViewBinder<T extends OrderAdapter.Viewholder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. findRequiredView throws when an id is absent from
    // source, so bind either fills every field or stops at the first missing view.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Resource ids and field names are spelled differently here, for example R.id.mTvorderMoneny
    // fills mTvorderMoney. The quoted text names the field and only appears in the error raised
    // for a missing or mistyped view.
    target.mTvorderMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvorderMoneny, "field 'mTvorderMoney'"), R.id.mTvorderMoneny, "field 'mTvorderMoney'");
    target.mTvorderTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvorderTime, "field 'mTvorderTime'"), R.id.mTvorderTime, "field 'mTvorderTime'");
    target.mTvAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvAddres, "field 'mTvAddress'"), R.id.mTvAddres, "field 'mTvAddress'");
    target.OrderBtnOne = (TextView) finder.castView(finder.findRequiredView(source, R.id.OrderBtnOnce, "field 'OrderBtnOne'"), R.id.OrderBtnOnce, "field 'OrderBtnOne'");
    target.OrderBtnTwo = (TextView) finder.castView(finder.findRequiredView(source, R.id.OrderBtnTwo, "field 'OrderBtnTwo'"), R.id.OrderBtnTwo, "field 'OrderBtnTwo'");
    target.btnThree = (TextView) finder.castView(finder.findRequiredView(source, R.id.btnThere, "field 'btnThree'"), R.id.btnThere, "field 'btnThree'");
    target.mTvbiaoqian = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvbiaoqiao, "field 'mTvbiaoqian'"), R.id.mTvbiaoqiao, "field 'mTvbiaoqian'");
    target.mtvServiceTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvService_title, "field 'mtvServiceTitle'"), R.id.mTvService_title, "field 'mtvServiceTitle'");
    target.mLabelStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvOrder_status_label, "field 'mLabelStatus'"), R.id.mTvOrder_status_label, "field 'mLabelStatus'");
    target.mLinearlayoutOrderStatus = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.mLineayoutOrderStatus, "field 'mLinearlayoutOrderStatus'"), R.id.mLineayoutOrderStatus, "field 'mLinearlayoutOrderStatus'");
    target.mIvtype_label = (ImageView) finder.castView(finder.findRequiredView(source, R.id.mIvtype_label, "field 'mIvtype_label'"), R.id.mIvtype_label, "field 'mIvtype_label'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder that
   * overrides unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderAdapter.Viewholder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call fails here instead of touching
      // a released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns; a field added to bind but not here
     * would keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.mTvorderMoney = null;
      target.mTvorderTime = null;
      target.mTvAddress = null;
      target.OrderBtnOne = null;
      target.OrderBtnTwo = null;
      target.btnThree = null;
      target.mTvbiaoqian = null;
      target.mtvServiceTitle = null;
      target.mLabelStatus = null;
      target.mLinearlayoutOrderStatus = null;
      target.mIvtype_label = null;
    }
  }
}
