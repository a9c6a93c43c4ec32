/*
 * Connects PersonActivity's view fields to the views in its inflated layout, wires eight clickable
 * rows to its single onViewClicked handler, and can later undo both. bind looks up each id in the
 * source through the Finder, which throws if a required view is missing, and casts the view into
 * the matching target field. For each clickable row it also keeps the view on the InnerUnbinder
 * and installs a DebouncingOnClickListener. The returned InnerUnbinder holds the target and those
 * eight views. Calling unbind once nulls every bound field and clears the listeners; a second call
 * throws.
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

/**
 * Implements ButterKnife's ViewBinder contract for PersonActivity or any subclass of it. The type
 * parameter lets a subclass reuse the same field lookups.
 */
public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mlayoutHead, "field 'mlayoutHead' and method 'onViewClicked'");
    target.mlayoutHead = finder.castView(view, R.id.mlayoutHead, "field 'mlayoutHead'");
    // The view is kept on the unbinder rather than read back later, because unbind nulls the
    // target fields, and the qianqiye row has no field at all.
    unbinder.headView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap on the row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All rows share one handler, and onViewClicked tells them apart by the id of the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mtvUserName, "field 'mtvUserName'");
    target.mtvUserName = finder.castView(view, R.id.mtvUserName, "field 'mtvUserName'");
    view = finder.findRequiredView(source, R.id.mlayoutUserName, "field 'mlayoutUserName' and method 'onViewClicked'");
    target.mlayoutUserName = finder.castView(view, R.id.mlayoutUserName, "field 'mlayoutUserName'");
    unbinder.userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvPhoneNumber, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.mTvPhoneNumber, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.mlayoutPhone, "field 'mlayoutPhone' and method 'onViewClicked'");
    target.mlayoutPhone = finder.castView(view, R.id.mlayoutPhone, "field 'mlayoutPhone'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSexseleect, "field 'mTvSexselect'");
    target.mTvSexselect = finder.castView(view, R.id.mTvSexseleect, "field 'mTvSexselect'");
    view = finder.findRequiredView(source, R.id.mTvSexValue, "field 'mTvSexValue'");
    target.mTvSexValue = finder.castView(view, R.id.mTvSexValue, "field 'mTvSexValue'");
    // The sex, age and address rows are bound as fields only and get no click listener, so taps on
    // them are not handled by onViewClicked.
    view = finder.findRequiredView(source, R.id.mlayoutSex, "field 'mlayoutSex'");
    target.mlayoutSex = finder.castView(view, R.id.mlayoutSex, "field 'mlayoutSex'");
    view = finder.findRequiredView(source, R.id.mTvAgeSelect, "field 'mTvAgeSelect'");
    target.mTvAgeSelect = finder.castView(view, R.id.mTvAgeSelect, "field 'mTvAgeSelect'");
    view = finder.findRequiredView(source, R.id.mTvAgeValue, "field 'mTvAgeValue'");
    target.mTvAgeValue = finder.castView(view, R.id.mTvAgeValue, "field 'mTvAgeValue'");
    view = finder.findRequiredView(source, R.id.mlayoutAge, "field 'mlayoutAge'");
    target.mlayoutAge = finder.castView(view, R.id.mlayoutAge, "field 'mlayoutAge'");
    view = finder.findRequiredView(source, R.id.mTvAddress, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.mTvAddress, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.mlayoutAdress, "field 'mlayoutAddress'");
    target.mlayoutAddress = finder.castView(view, R.id.mlayoutAdress, "field 'mlayoutAddress'");
    view = finder.findRequiredView(source, R.id.mTvSelectStaff, "field 'mTvSelectStaff'");
    target.mTvSelectStaff = finder.castView(view, R.id.mTvSelectStaff, "field 'mTvSelectStaff'");
    view = finder.findRequiredView(source, R.id.mlayoutStaff, "field 'mlayoutStaff' and method 'onViewClicked'");
    target.mlayoutStaff = finder.castView(view, R.id.mlayoutStaff, "field 'mlayoutStaff'");
    unbinder.staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRenzhen, "field 'mTvRenzhen'");
    target.mTvRenzhen = finder.castView(view, R.id.mTvRenzhen, "field 'mTvRenzhen'");
    view = finder.findRequiredView(source, R.id.mlayoutIdcard, "field 'mlayoutIdcard' and method 'onViewClicked'");
    target.mlayoutIdcard = finder.castView(view, R.id.mlayoutIdcard, "field 'mlayoutIdcard'");
    unbinder.idcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlayoutUpdatePassword, "field 'mlayoutUpdatePassword' and method 'onViewClicked'");
    target.mlayoutUpdatePassword = finder.castView(view, R.id.mlayoutUpdatePassword, "field 'mlayoutUpdatePassword'");
    unbinder.updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlayoutJianjie, "field 'mlayoutJianjie' and method 'onViewClicked'");
    target.mlayoutJianjie = finder.castView(view, R.id.mlayoutJianjie, "field 'mlayoutJianjie'");
    unbinder.jianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.mIvUserHead, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.mIvUserHead, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.mLayoutConten, "field 'mLayoutContent'");
    target.mLayoutContent = finder.castView(view, R.id.mLayoutConten, "field 'mLayoutContent'");
    view = finder.findRequiredView(source, R.id.qianqiye, "field 'mTvqianqiye'");
    target.mTvqianqiye = finder.castView(view, R.id.qianqiye, "field 'mTvqianqiye'");
    // This row is looked up only to attach its listener. PersonActivity has no field for it, so
    // the unbinder holds the only reference.
    view = finder.findRequiredView(source, R.id.mlayoutqianqiye, "method 'onViewClicked'");
    unbinder.qianqiyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this to release the bindings later; PersonActivity.initView calls
    // ButterKnife.bind without storing the result.
    return unbinder;
  }

  /**
   * Factory hook that lets a subclass binder supply its own InnerUnbinder, for example one that
   * clears extra fields after calling super.unbind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Remembers the bound target and each view that received a click listener, so unbind can undo
   * exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends PersonActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null means the bindings have already been
     * cleared.
     */
    private T target;

    View headView;

    View userNameView;

    View phoneView;

    View staffView;

    View idcardView;

    View updatePasswordView;

    View jianjieView;

    View qianqiyeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Marked final so the already-cleared check and the nulling of target always run. Subclasses
     * override unbind(T) instead. A second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns. If that call throws, the target stays set.
      this.target = null;
    }

    /**
     * Sets every field that bind assigned back to null and removes the listeners from the eight
     * stored views. Each anonymous listener captures the target, so removing it stops the views
     * from keeping the activity reachable. The view references themselves remain in this object.
     */
    protected void unbind(final T target) {
      target.mTvTitle = null;
      target.mToolbar = null;
      headView.setOnClickListener(null);
      target.mlayoutHead = null;
      target.mtvUserName = null;
      userNameView.setOnClickListener(null);
      target.mlayoutUserName = null;
      target.mTvUserPhone = null;
      phoneView.setOnClickListener(null);
      target.mlayoutPhone = null;
      target.mTvSexselect = null;
      target.mTvSexValue = null;
      target.mlayoutSex = null;
      target.mTvAgeSelect = null;
      target.mTvAgeValue = null;
      target.mlayoutAge = null;
      target.mTvAddress = null;
      target.mlayoutAddress = null;
      target.mTvSelectStaff = null;
      staffView.setOnClickListener(null);
      target.mlayoutStaff = null;
      target.mTvRenzhen = null;
      idcardView.setOnClickListener(null);
      target.mlayoutIdcard = null;
      updatePasswordView.setOnClickListener(null);
      target.mlayoutUpdatePassword = null;
      jianjieView.setOnClickListener(null);
      target.mlayoutJianjie = null;
      target.contentLayout = null;
      target.mIvUserHead = null;
      target.mLayoutContent = null;
      target.mTvqianqiye = null;
      // qianqiyeView has no target field, so only its listener is cleared.
      qianqiyeView.setOnClickListener(null);
    }
  }
}
