/*
 * Binds the celesta-choice dialog's views. Each view is looked up by id as a required view and
 * cast into the target's matching field. Debounced clicks on tv_right and tv_left both go to the
 * target's click method, which tells the two apart by view id.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

/* Generated class from Butter Knife. Do not modify! */
public class DialogFragmentChoseCelestaForExam$$ViewBinder<T extends DialogFragmentChoseCelestaForExam> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.click(p0);
      }
    });
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    target.celestaRecylerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview_celesta, "field 'celestaRecylerView'"), R.id.recyclerview_celesta, "field 'celestaRecylerView'");
    // tv_left is needed only for its click listener, so no field is assigned from it.
    view = finder.findRequiredView(source, R.id.tv_left, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_right = null;
    target.tv_message = null;
    target.text_title = null;
    target.celestaRecylerView = null;
  }
}
