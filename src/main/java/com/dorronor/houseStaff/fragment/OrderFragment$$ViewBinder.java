/*
 * Attaches OrderFragment's four view fields to an inflated layout and routes clicks on two of them
 * to the fragment's onClick. bind finds each required view by id and casts it, and the message and
 * exception-order views also get a debouncing click listener that forwards to target.onClick. The
 * returned InnerUnbinder keeps those two views so that unbind can remove their listeners before
 * setting the fields to null. It allows only one unbind.
 */
package com.dorronor.houseStaff.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local variable is reused for each clickable view, so each view must be stored in the
    // unbinder before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.mTvMessage, "field 'mTvMessage' and method 'onClick'");
    target.mTvMessage = finder.castView(view, R.id.mTvMessage, "field 'mTvMessage'");
    unbinder.mTvMessageView = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvExceptionOrder, "field 'mTvExceptionOrder' and method 'onClick'");
    target.mTvExceptionOrder = finder.castView(view, R.id.mTvExceptionOrder, "field 'mTvExceptionOrder'");
    unbinder.mTvExceptionOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'"), R.id.mTabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder {
    private T target;

    /**
     * These view references are kept apart from the target's fields so that the listeners can
     * still be cleared from the views themselves.
     */
    View mTvMessageView;

    View mTvExceptionOrderView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This throws on a second call, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener releases the anonymous class that holds the target, so the view no
      // longer refers to the fragment.
      mTvMessageView.setOnClickListener(null);
      target.mTvMessage = null;
      mTvExceptionOrderView.setOnClickListener(null);
      target.mTvExceptionOrder = null;
      target.mTabLayout = null;
      target.mViewPager = null;
    }
  }
}
