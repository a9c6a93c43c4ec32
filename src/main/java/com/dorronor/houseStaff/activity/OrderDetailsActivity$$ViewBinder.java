/*
 * Binds every view field of OrderDetailsActivity by finding each view in the source by resource
 * id, casting it to the field's declared type and storing it on the target. The phone call icon
 * also gets a debounced click listener that forwards to target.onClick. bind returns an
 * InnerUnbinder that holds the target and the icon view. Calling unbind on it once nulls every
 * bound field and detaches that listener. A second call throws IllegalStateException, and
 * createUnbinder lets a subclass supply its own unbinder.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.GridViewForScrollView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * T is bounded by OrderDetailsActivity so the assignments below can reach its package-private
 * fields, which works only because this class sits in the same package.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
  /**
   * When ButterKnife.bind(this) is called from the activity, the activity is both the target whose
   * fields are filled and the source in which the views are looked up.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that bind can record the phone icon view on it
    // as it goes.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error; so a layout missing any of these ids fails here rather than at first
    // use.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView casts to the type of the field being assigned, so a view of the wrong class fails
    // here with the field name in the message.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mTvhousename, "field 'mTvhousename'");
    target.mTvhousename = finder.castView(view, R.id.mTvhousename, "field 'mTvhousename'");
    // Where the resource id and the field name are spelled differently, as here, the id must match
    // the layout while the quoted text and assignment must match the activity field.
    view = finder.findRequiredView(source, R.id.mTvOrderStatuName, "field 'mTvOrderStatusName'");
    target.mTvOrderStatusName = finder.castView(view, R.id.mTvOrderStatuName, "field 'mTvOrderStatusName'");
    view = finder.findRequiredView(source, R.id.mTvstaffTime, "field 'mTvstaffTime'");
    target.mTvstaffTime = finder.castView(view, R.id.mTvstaffTime, "field 'mTvstaffTime'");
    view = finder.findRequiredView(source, R.id.mTvAddres, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.mTvAddres, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.mTvinfo, "field 'mTvinfo'");
    target.mTvinfo = finder.castView(view, R.id.mTvinfo, "field 'mTvinfo'");
    view = finder.findRequiredView(source, R.id.mTvmoneny, "field 'mTvmoney'");
    target.mTvmoney = finder.castView(view, R.id.mTvmoneny, "field 'mTvmoney'");
    view = finder.findRequiredView(source, R.id.mTvHongbaoMoney, "field 'mTvHongbaoMoney'");
    target.mTvHongbaoMoney = finder.castView(view, R.id.mTvHongbaoMoney, "field 'mTvHongbaoMoney'");
    view = finder.findRequiredView(source, R.id.mTvGetMoneny, "field 'mTvGetMoney'");
    target.mTvGetMoney = finder.castView(view, R.id.mTvGetMoneny, "field 'mTvGetMoney'");
    view = finder.findRequiredView(source, R.id.mTvOrderNubmer, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.mTvOrderNubmer, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.mTvpayWay, "field 'mTvpayWay'");
    target.mTvpayWay = finder.castView(view, R.id.mTvpayWay, "field 'mTvpayWay'");
    view = finder.findRequiredView(source, R.id.mTvOrderOnlieTime, "field 'mTvOrderOnlineTime'");
    target.mTvOrderOnlineTime = finder.castView(view, R.id.mTvOrderOnlieTime, "field 'mTvOrderOnlineTime'");
    view = finder.findRequiredView(source, R.id.OrderBtnOnce, "field 'OrderBtnOne'");
    target.OrderBtnOne = finder.castView(view, R.id.OrderBtnOnce, "field 'OrderBtnOne'");
    view = finder.findRequiredView(source, R.id.OrderBtnTwo, "field 'OrderBtnTwo'");
    target.OrderBtnTwo = finder.castView(view, R.id.OrderBtnTwo, "field 'OrderBtnTwo'");
    view = finder.findRequiredView(source, R.id.btnThere, "field 'btnThree'");
    target.btnThree = finder.castView(view, R.id.btnThere, "field 'btnThree'");
    view = finder.findRequiredView(source, R.id.mSpringView, "field 'mSpringView'");
    target.mSpringView = finder.castView(view, R.id.mSpringView, "field 'mSpringView'");
    view = finder.findRequiredView(source, R.id.TvStaffAndPhone, "field 'TvContactAndPhone'");
    target.TvContactAndPhone = finder.castView(view, R.id.TvStaffAndPhone, "field 'TvContactAndPhone'");
    // The description mentions both the field and onClick because this single lookup serves the
    // field binding and the click binding.
    view = finder.findRequiredView(source, R.id.mIvPhoneCall, "field 'mIvPhoneCall' and method 'onClick'");
    target.mIvPhoneCall = finder.castView(view, R.id.mIvPhoneCall, "field 'mIvPhoneCall'");
    // Stored so unbind can detach the listener from this exact view after the target's field has
    // been cleared.
    unbinder.mIvPhoneCallView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is the final parameter captured by the listener, so the view keeps a reference to
        // the activity until the listener is removed.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ServiceLayout, "field 'mServiceLayout'");
    target.mServiceLayout = finder.castView(view, R.id.ServiceLayout, "field 'mServiceLayout'");
    view = finder.findRequiredView(source, R.id.mLayoutAddSetvice, "field 'mLayoutAddService'");
    target.mLayoutAddService = finder.castView(view, R.id.mLayoutAddSetvice, "field 'mLayoutAddService'");
    view = finder.findRequiredView(source, R.id.MtvmsgTv, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.MtvmsgTv, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.mLineaBottomlayout, "field 'mLinearLayoutOrderStatus'");
    target.mLinearLayoutOrderStatus = finder.castView(view, R.id.mLineaBottomlayout, "field 'mLinearLayoutOrderStatus'");
    view = finder.findRequiredView(source, R.id.mLayoutImageOrderStatus, "field 'mLayoutImageOrderStatus'");
    target.mLayoutImageOrderStatus = finder.castView(view, R.id.mLayoutImageOrderStatus, "field 'mLayoutImageOrderStatus'");
    view = finder.findRequiredView(source, R.id.mLayoutOrderStatusAndCataName, "field 'mLayoutOrderStatusAndCataName'");
    target.mLayoutOrderStatusAndCataName = finder.castView(view, R.id.mLayoutOrderStatusAndCataName, "field 'mLayoutOrderStatusAndCataName'");
    view = finder.findRequiredView(source, R.id.mlineayoutPhoneAndUsername, "field 'mlinearlayoutPhoneAndUsername'");
    target.mlinearlayoutPhoneAndUsername = finder.castView(view, R.id.mlineayoutPhoneAndUsername, "field 'mlinearlayoutPhoneAndUsername'");
    view = finder.findRequiredView(source, R.id.mLayoutComplaintContent, "field 'mLayoutComplaintContent'");
    target.mLayoutComplaintContent = finder.castView(view, R.id.mLayoutComplaintContent, "field 'mLayoutComplaintContent'");
    view = finder.findRequiredView(source, R.id.mTvComplaintContent, "field 'mTvComplaintContent'");
    target.mTvComplaintContent = finder.castView(view, R.id.mTvComplaintContent, "field 'mTvComplaintContent'");
    view = finder.findRequiredView(source, R.id.mPhotoGriview, "field 'mPhotoGridview'");
    target.mPhotoGridview = finder.castView(view, R.id.mPhotoGriview, "field 'mPhotoGridview'");
    view = finder.findRequiredView(source, R.id.mTvComplaintTime, "field 'mTvComplaintTime'");
    target.mTvComplaintTime = finder.castView(view, R.id.mTvComplaintTime, "field 'mTvComplaintTime'");
    view = finder.findRequiredView(source, R.id.mlayoutAllAddservice, "field 'mlayoutAllAddservice'");
    target.mlayoutAllAddservice = finder.castView(view, R.id.mlayoutAllAddservice, "field 'mlayoutAllAddservice'");
    // This field is a plain View, so no cast is needed and the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.mAllAddserviceView, "field 'mAllAddserviceView'");
    target.mAllAddserviceView = view;
    // The returned unbinder is the only handle for clearing these bindings; the binder itself
    // keeps no state.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return an InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target from bind until unbind; a null target means the bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
    private T target;

    /**
     * Set directly by bind; it is read only by unbind(T) to remove the click listener.
     */
    View mIvPhoneCallView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the already-cleared check and the nulling of target always wrap the
     * overridable unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target marks this unbinder as used, so any later unbind() call hits the exception
      // above.
      target = null;
    }

    /**
     * Does the actual clearing and receives the target before unbind() drops its own reference.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      target.mTvhousename = null;
      target.mTvOrderStatusName = null;
      target.mTvstaffTime = null;
      target.mTvAddress = null;
      target.mTvinfo = null;
      target.mTvmoney = null;
      target.mTvHongbaoMoney = null;
      target.mTvGetMoney = null;
      target.mTvOrderNumber = null;
      target.mTvpayWay = null;
      target.mTvOrderOnlineTime = null;
      target.OrderBtnOne = null;
      target.OrderBtnTwo = null;
      target.btnThree = null;
      target.mSpringView = null;
      target.TvContactAndPhone = null;
      // Removing the listener drops the view's reference to the anonymous listener, which holds
      // the activity.
      mIvPhoneCallView.setOnClickListener(null);
      target.mIvPhoneCall = null;
      target.mServiceLayout = null;
      target.mLayoutAddService = null;
      target.mTvMsg = null;
      target.mLinearLayoutOrderStatus = null;
      target.mLayoutImageOrderStatus = null;
      target.mLayoutOrderStatusAndCataName = null;
      target.mlinearlayoutPhoneAndUsername = null;
      target.mLayoutComplaintContent = null;
      target.mTvComplaintContent = null;
      target.mPhotoGridview = null;
      target.mTvComplaintTime = null;
      target.mlayoutAllAddservice = null;
      target.mAllAddserviceView = null;
    }
  }
}
