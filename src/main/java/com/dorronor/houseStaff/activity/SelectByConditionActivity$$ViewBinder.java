/*
 * Wires SelectByConditionActivity to its layout. bind looks up each required view by id and casts
 * it into the activity field of the same purpose. For views that take clicks, it also stores the
 * view on an InnerUnbinder and attaches a listener that forwards to target.onClick. The returned
 * unbinder is the only object that keeps those clickable views, so its unbind can detach their
 * listeners and then null every field. bind must run after the layout is set, and unbind may run
 * once per bind.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

/**
 * Binds the activity's fields to views in its layout and routes clicks on the seven clickable
 * views to onClick; every id here must exist in the layout or findRequiredView throws.
 */
public class SelectByConditionActivity$$ViewBinder<T extends SelectByConditionActivity> implements ViewBinder<T> {
  /**
   * Lookups run in field order, and the first missing or wrongly typed view throws, so the fields
   * assigned before it stay set. source goes straight to finder, so it must be the object whose
   * views finder searches.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.searchIv = finder.castView(finder.findRequiredView(source, R.id.seach_iv, "field 'searchIv'"), R.id.seach_iv, "field 'searchIv'");
    target.tvRightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'"), R.id.tv_right_title, "field 'tvRightTitle'");
    target.MivRightImage = finder.castView(finder.findRequiredView(source, R.id.MivRinghtImaged, "field 'MivRightImage'"), R.id.MivRinghtImaged, "field 'MivRightImage'");
    target.mlayoutRight = finder.castView(finder.findRequiredView(source, R.id.mlaoutRight, "field 'mlayoutRight'"), R.id.mlaoutRight, "field 'mlayoutRight'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mEdOrderId = finder.castView(finder.findRequiredView(source, R.id.mEdOrderId, "field 'mEdOrderId'"), R.id.mEdOrderId, "field 'mEdOrderId'");
    // One local is reused for each clickable view, so the same instance reaches the field, the
    // unbinder and the listener setup.
    View view;
    // The description names both the field and the method, so a lookup failure also points at the
    // click binding.
    view = finder.findRequiredView(source, R.id.mTvWeek, "field 'mTvWeek' and method 'onClick'");
    target.mTvWeek = finder.castView(view, R.id.mTvWeek, "field 'mTvWeek'");
    unbinder.mTvWeekView = view;
    // The listener calls back through the captured target, so clicks keep reaching the activity
    // until unbind removes this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvMonth, "field 'mTvMonth' and method 'onClick'");
    target.mTvMonth = finder.castView(view, R.id.mTvMonth, "field 'mTvMonth'");
    unbinder.mTvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The date labels are bound as plain fields. Their clicks are taken on the enclosing layouts
    // instead.
    target.mtvStartTime = finder.castView(finder.findRequiredView(source, R.id.mtvStartTime, "field 'mtvStartTime'"), R.id.mtvStartTime, "field 'mtvStartTime'");
    // This id's spelling must match the case label in the activity's onClick, or clicks on this
    // layout fall into no branch.
    view = finder.findRequiredView(source, R.id.mlayout_strattime, "field 'mlayoutStarttime' and method 'onClick'");
    target.mlayoutStarttime = finder.castView(view, R.id.mlayout_strattime, "field 'mlayoutStarttime'");
    unbinder.mlayoutStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvStopTime = finder.castView(finder.findRequiredView(source, R.id.mTvStopTime, "field 'mTvStopTime'"), R.id.mTvStopTime, "field 'mTvStopTime'");
    view = finder.findRequiredView(source, R.id.mlayout_StopTime, "field 'mlayoutStopTime' and method 'onClick'");
    target.mlayoutStopTime = finder.castView(view, R.id.mlayout_StopTime, "field 'mlayoutStopTime'");
    unbinder.mlayoutStopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvReset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = finder.castView(view, R.id.mTvReset, "field 'mTvReset'");
    unbinder.mTvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field name and the id are spelled differently, and the unbinder field follows the id.
    view = finder.findRequiredView(source, R.id.mTvConfirmationcreening, "field 'mTvConfirmationScreening' and method 'onClick'");
    target.mTvConfirmationScreening = finder.castView(view, R.id.mTvConfirmationcreening, "field 'mTvConfirmationScreening'");
    unbinder.mTvConfirmationcreeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view id is mIvSearch while the field is mIvSearch; onClick switches on R.id.mIvSearch.
    view = finder.findRequiredView(source, R.id.mIvSearch, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = finder.castView(view, R.id.mIvSearch, "field 'mIvSearch'");
    unbinder.mIvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The caller must keep this object to undo the bindings later.
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can return its own InnerUnbinder subtype holding extra views
   * to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps its own references to the clickable views, so removing their listeners does not depend
   * on the activity fields that unbind nulls.
   */
  protected static class InnerUnbinder<T extends SelectByConditionActivity> implements Unbinder {
    private T target;

    View mTvWeekView;

    View mTvMonthView;

    View mlayoutStarttimeView;

    View mlayoutStopTimeView;

    View mTvResetView;

    View mTvConfirmationcreeningView;

    View mIvSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second call throws instead of
      // touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) has finished, so the unbinder stops holding the
      // activity.
      target = null;
    }

    /**
     * A subclass override should call through to this method so these fields and listeners are
     * still released. Each listener is detached through the stored view before the matching field
     * is nulled.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvTitle = null;
      target.searchIv = null;
      target.tvRightTitle = null;
      target.MivRightImage = null;
      target.mlayoutRight = null;
      target.toolbar = null;
      target.mEdOrderId = null;
      mTvWeekView.setOnClickListener(null);
      target.mTvWeek = null;
      mTvMonthView.setOnClickListener(null);
      target.mTvMonth = null;
      target.mtvStartTime = null;
      mlayoutStarttimeView.setOnClickListener(null);
      target.mlayoutStarttime = null;
      target.mTvStopTime = null;
      mlayoutStopTimeView.setOnClickListener(null);
      target.mlayoutStopTime = null;
      mTvResetView.setOnClickListener(null);
      target.mTvReset = null;
      mTvConfirmationcreeningView.setOnClickListener(null);
      target.mTvConfirmationScreening = null;
      mIvSearchView.setOnClickListener(null);
      target.mIvSearch = null;
    }
  }
}
