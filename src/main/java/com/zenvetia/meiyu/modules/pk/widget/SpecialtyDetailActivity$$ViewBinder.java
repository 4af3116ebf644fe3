/*
 * Binds the certification detail screen's six views to the activity's fields by id: four text
 * views, the image grid and the status button. Each view is found with findRequiredView and cast
 * to its field's type. No click listeners are attached here. unbind nulls all six fields so the
 * activity no longer holds views after unbinding.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;

public class SpecialtyDetailActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.SpecialtyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names do not match the generic layout ids. The quoted text names the field so that
    // a lookup failure reports which one failed.
    view = finder.findRequiredView(source, R.id.textView1, "field 'tvAuthInfo'");
    target.tvAuthInfo = (TextView) finder.castView(view, R.id.textView1, "field 'tvAuthInfo'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'tvAuthMode'");
    target.tvAuthMode = (TextView) finder.castView(view, R.id.textView2, "field 'tvAuthMode'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'tvCertificateLevel'");
    target.tvCertificateLevel = (TextView) finder.castView(view, R.id.textView3, "field 'tvCertificateLevel'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'tvSkillDescription'");
    target.tvSkillDescription = (TextView) finder.castView(view, R.id.textView4, "field 'tvSkillDescription'");
    view = finder.findRequiredView(source, R.id.myRecycleView1, "field 'myRecycleView1'");
    target.myRecycleView1 = (MyRecycleView) finder.castView(view, R.id.myRecycleView1, "field 'myRecycleView1'");
    view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
    target.button1 = (Button) finder.castView(view, R.id.button1, "field 'button1'");
  }

  @Override public void unbind(T target) {
    target.tvAuthInfo = null;
    target.tvAuthMode = null;
    target.tvCertificateLevel = null;
    target.tvSkillDescription = null;
    target.myRecycleView1 = null;
    target.button1 = null;
  }
}
