/*
 * Binds the five views of the city picker screen to the activity's fields and returns an unbinder
 * that clears them again. bind looks up each required view by id in the source, casts it to the
 * field's type and assigns it. createUnbinder supplies the InnerUnbinder that holds the target
 * until unbinding. The unbinder works only once: unbind nulls the fields and drops its target, so
 * a second call throws IllegalStateException.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.IndexView;
import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView fails if the id is absent from the layout, and the quoted
    // field description names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.itemListView, "field 'itemListView'");
    target.itemListView = finder.castView(view, R.id.itemListView, "field 'itemListView'");
    view = finder.findRequiredView(source, R.id.iv_words, "field 'ivWords'");
    target.ivWords = finder.castView(view, R.id.iv_words, "field 'ivWords'");
    view = finder.findRequiredView(source, R.id.tv_word, "field 'tvWord'");
    target.tvWord = finder.castView(view, R.id.tv_word, "field 'tvWord'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectCityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so that a subclass can clear extra fields, ideally after calling this one.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.itemListView = null;
      target.ivWords = null;
      target.tvWord = null;
    }
  }
}
