/*
 * Connects each view field of a MineFragment to the view with the matching id in its layout, and
 * routes clicks on eight of those views through debouncing listeners into the fragment's single
 * onViewClicked method. bind looks up every view as required, casts it to the field's type, and
 * records each clickable view on an InnerUnbinder, which it returns. Calling unbind on that object
 * removes the listeners from the recorded views and sets every field that bind assigned back to
 * null. A second unbind call throws, because the target reference is cleared the first time.
 */
package com.dorronor.houseStaff.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.RatingBar;
import com.liaoinstan.springview.widget.SpringView;

/**
 * T may be MineFragment or any subclass of it, because bind only touches fields and the
 * onViewClicked method that MineFragment declares.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found; unbind later needs those stored views to detach their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from the layout, findRequiredView fails and uses this description in its
    // message, which names both the field and the click method so the broken binding is easy to
    // locate.
    view = finder.findRequiredView(source, R.id.mTvSetting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = (TextView) finder.castView(view, R.id.mTvSetting, "field 'mTvSetting'");
    unbinder.settingView = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap does not run onViewClicked
    // twice; the clicked view is passed on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found, cast and assigned in one step, and they are not
    // kept on the unbinder because they have no listener to remove.
    target.mIvUserHead = (ImageView) finder.castView(finder.findRequiredView(source, R.id.mIvUserHead, "field 'mIvUserHead'"), R.id.mIvUserHead, "field 'mIvUserHead'");
    target.mTvUserName = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvUserName, "field 'mTvUserName'"), R.id.mTvUserName, "field 'mTvUserName'");
    target.mIvcertification = (ImageView) finder.castView(finder.findRequiredView(source, R.id.mIvcertification, "field 'mIvcertification'"), R.id.mIvcertification, "field 'mIvcertification'");
    target.mRb = (RatingBar) finder.castView(finder.findRequiredView(source, R.id.mRb, "field 'mRb'"), R.id.mRb, "field 'mRb'");
    target.mTvStaffType = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvStaffType, "field 'mTvStaffType'"), R.id.mTvStaffType, "field 'mTvStaffType'");
    target.mTvAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvAddres, "field 'mTvAddress'"), R.id.mTvAddres, "field 'mTvAddress'");
    target.mTvStaffCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvStaffCount, "field 'mTvStaffCount'"), R.id.mTvStaffCount, "field 'mTvStaffCount'");
    target.mTvGoodEvaluateCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvGoodEvaluateCount, "field 'mTvGoodEvaluateCount'"), R.id.mTvGoodEvaluateCount, "field 'mTvGoodEvaluateCount'");
    target.mTvComplaintCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvComplaintCount, "field 'mTvComplaintCount'"), R.id.mTvComplaintCount, "field 'mTvComplaintCount'");
    // The field mWorkSwitch is filled from the view with id remind, and R.id.remind is also the id
    // that onViewClicked uses to toggle the duty state.
    view = finder.findRequiredView(source, R.id.remind, "field 'mWorkSwitch' and method 'onViewClicked'");
    target.mWorkSwitch = (ImageView) finder.castView(view, R.id.remind, "field 'mWorkSwitch'");
    unbinder.remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutAccount, "field 'mLayoutAccount' and method 'onViewClicked'");
    target.mLayoutAccount = (LinearLayout) finder.castView(view, R.id.mLayoutAccount, "field 'mLayoutAccount'");
    unbinder.accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutStatistics, "field 'mLayoutStatistics' and method 'onViewClicked'");
    target.mLayoutStatistics = (LinearLayout) finder.castView(view, R.id.mLayoutStatistics, "field 'mLayoutStatistics'");
    unbinder.statisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutEvaluateManagement, "field 'mLayoutEvaluateManagement' and method 'onViewClicked'");
    target.mLayoutEvaluateManagement = (LinearLayout) finder.castView(view, R.id.mLayoutEvaluateManagement, "field 'mLayoutEvaluateManagement'");
    unbinder.evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlayoutOpinion, "field 'mlayoutOpinion' and method 'onViewClicked'");
    target.mlayoutOpinion = (LinearLayout) finder.castView(view, R.id.mlayoutOpinion, "field 'mlayoutOpinion'");
    unbinder.opinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutStaff, "field 'mLayoutStaff' and method 'onViewClicked'");
    target.mLayoutStaff = (LinearLayout) finder.castView(view, R.id.mLayoutStaff, "field 'mLayoutStaff'");
    unbinder.staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pull-to-refresh container is bound like any other plain view; the fragment attaches its
    // refresh listener itself later.
    target.mSpringView = (SpringView) finder.castView(finder.findRequiredView(source, R.id.SpringView, "field 'mSpringView'"), R.id.SpringView, "field 'mSpringView'");
    target.mTvStaffPhone = (TextView) finder.castView(finder.findRequiredView(source, R.id.mTvStaffPhone, "field 'mTvStaffPhone'"), R.id.mTvStaffPhone, "field 'mTvStaffPhone'");
    view = finder.findRequiredView(source, R.id.mlayoutPerson, "field 'mlayoutPerson' and method 'onViewClicked'");
    target.mlayoutPerson = (LinearLayout) finder.castView(view, R.id.mlayoutPerson, "field 'mlayoutPerson'");
    unbinder.personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last field bound, and unbind also clears it last, so the two methods follow the
    // same order.
    target. mTvcompany_title=(TextView) finder.castView(finder.findRequiredView(source, R.id.company_title, "field 'mTvcompany_title'"), R.id.company_title, "field 'mTvcompany_title'");

    // The returned unbinder keeps a reference to target until unbind is called on it.
    return unbinder;
  }

  /**
   * Because this method is protected, a subclass binder can override it to return its own
   * InnerUnbinder subtype that clears additional views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment together with the eight views that received click listeners, so that
   * unbind can undo exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * This is non-null from construction until the first unbind, and null afterwards means the
     * bindings are already cleared.
     */
    private T target;

    /**
     * This view and the seven below it are assigned directly by bind, so they are only set once
     * bind has completed on this instance.
     */
    View settingView;

    View remindView;

    View accountView;

    View statisticsView;

    View evaluateView;

    View opinionView;

    View staffView;

    View personView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The field is read once into a local, so the check and the call both act on the same
      // reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is set to null, because the protected unbind needs
      // the target to reach its fields.
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed through the stored View rather than through the fragment field,
     * since the field is nulled in the same pass; after this runs, no code may touch the
     * fragment's bound fields until they are bound again.
     */
    protected void unbind(T target) {
      settingView.setOnClickListener(null);
      target.mTvSetting = null;
      target.mIvUserHead = null;
      target.mTvUserName = null;
      target.mIvcertification = null;
      target.mRb = null;
      target.mTvStaffType = null;
      target.mTvAddress = null;
      target.mTvStaffCount = null;
      target.mTvGoodEvaluateCount = null;
      target.mTvComplaintCount = null;
      remindView.setOnClickListener(null);
      target.mWorkSwitch = null;
      accountView.setOnClickListener(null);
      target.mLayoutAccount = null;
      statisticsView.setOnClickListener(null);
      target.mLayoutStatistics = null;
      evaluateView.setOnClickListener(null);
      target.mLayoutEvaluateManagement = null;
      opinionView.setOnClickListener(null);
      target.mlayoutOpinion = null;
      staffView.setOnClickListener(null);
      target.mLayoutStaff = null;
      target.mSpringView = null;
      target.mTvStaffPhone = null;
      personView.setOnClickListener(null);
      target.mlayoutPerson = null;
      target. mTvcompany_title=null;
    }
  }
}
