/*
 * Connects the views of ActiveGroupApplyActivity to its fields and handlers. bind finds each
 * required view by id and casts it into the matching field. It forwards the final state of every
 * text change to editTextDetailChange and routes button1 taps to click. unbind sets the three view
 * fields back to null.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;

public class ActiveGroupApplyActivity$$ViewBinder<T extends ActiveGroupApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'tvCurrentNumber'");
    target.tvCurrentNumber = finder.castView(view, R.id.textView1, "field 'tvCurrentNumber'");
    // The edit text gets both a field and a listener, so the lookup description names both. Only
    // afterTextChanged forwards anything, since the counter needs just the final text.
    view = finder.findRequiredView(source, R.id.editText1, "field 'etInputInfo' and method 'editTextDetailChange'");
    target.etInputInfo = finder.castView(view, R.id.editText1, "field 'etInputInfo'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    });
    view = finder.findRequiredView(source, R.id.myRecycleView1, "field 'myUploadRecycleView'");
    target.myUploadRecycleView = finder.castView(view, R.id.myRecycleView1, "field 'myUploadRecycleView'");
    // The button has no field, only a click handler. DebouncingOnClickListener suppresses rapid
    // repeat taps, so a quick double press does not call click twice.
    view = finder.findRequiredView(source, R.id.button1, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the three view fields are cleared here; the listeners added in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.tvCurrentNumber = null;
    target.etInputInfo = null;
    target.myUploadRecycleView = null;
  }
}
