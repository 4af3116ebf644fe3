/*
 * Connects the ten view fields of DetailFragment to the views with matching ids in the fragment's
 * layout, and later clears them. bind looks each id up in the given source and stores the cast
 * view in the target's field. unbind sets every one of those fields back to null, so the two
 * methods must cover the same fields.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

@SuppressWarnings("unchecked")
public class DetailFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.login.widget.DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'et_confirm_password'");
    target.et_confirm_password = finder.castView(view, R.id.et_confirm_password, "field 'et_confirm_password'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = finder.castView(view, R.id.tv_done, "field 'tv_done'");
    view = finder.findRequiredView(source, R.id.rg_grade_selector, "field 'rg_grade_selector'");
    target.rg_grade_selector = finder.castView(view, R.id.rg_grade_selector, "field 'rg_grade_selector'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    view = finder.findRequiredView(source, R.id.layout_grade, "field 'layout_grade'");
    target.layout_grade = finder.castView(view, R.id.layout_grade, "field 'layout_grade'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
    view = finder.findRequiredView(source, R.id.tv_name_left, "field 'tv_name_left'");
    target.tv_name_left = finder.castView(view, R.id.tv_name_left, "field 'tv_name_left'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
  }

  @Override
  public void unbind(T target) {
    target.et_password = null;
    target.et_confirm_password = null;
    target.et_name = null;
    target.tv_done = null;
    target.rg_grade_selector = null;
    target.tv_pass_visiable = null;
    target.layout_grade = null;
    target.ll_name = null;
    target.tv_name_left = null;
    target.rg_sex = null;
  }
}
