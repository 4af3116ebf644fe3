/*
 * Wires an InitiateAuthActivity's layout to it through ButterKnife: bind looks up each required
 * view by id, casts it into the matching field and attaches listeners that forward to the
 * activity's methods, and unbind clears those view fields again. bind needs the layout already
 * set, because findRequiredView throws when a view is absent. The description strings are the
 * labels ButterKnife puts in that error.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class InitiateAuthActivity$$ViewBinder<T extends InitiateAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText1, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.editText1, "field 'etContent'");
    // editText2 is looked up once and used twice: it becomes the etDescribe field and also gets
    // the TextWatcher below.
    view = finder.findRequiredView(source, R.id.editText2, "field 'etDescribe' and method 'editTextDetailChange'");
    target.etDescribe = finder.castView(view, R.id.editText2, "field 'etDescribe'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start,
          int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
          int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only afterTextChanged forwards anything. It hands the final text to
        // editTextDetailChange, which drives the character counter; the other two callbacks stay
        // empty.
        target.editTextDetailChange(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.textView1, "field 'tvAuthType'");
    target.tvAuthType = finder.castView(view, R.id.textView1, "field 'tvAuthType'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.textView2, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'tvCurrentNumber'");
    target.tvCurrentNumber = finder.castView(view, R.id.textView3, "field 'tvCurrentNumber'");
    view = finder.findRequiredView(source, R.id.myRecycleView1, "field 'myRecycleView'");
    target.myRecycleView = finder.castView(view, R.id.myRecycleView1, "field 'myRecycleView'");
    // linearLayout1, linearLayout2 and button1 all route to the same click method, which tells
    // them apart by view id. DebouncingOnClickListener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.linearLayout1, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout2, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button1, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are cleared; the listeners attached in bind stay on their views.
    target.etContent = null;
    target.etDescribe = null;
    target.tvAuthType = null;
    target.tvGrade = null;
    target.tvCurrentNumber = null;
    target.myRecycleView = null;
  }
}
