/*
 * Binds the activity's views and input callbacks to the ids in its layout. bind looks up each
 * required view, casts it and stores it in a field of the target. It attaches text watchers that
 * pass the finished text to editTextDetailChange or editEvaluateChange. It gives three views
 * debounced click listeners that all call click. unbind sets every bound field back to null.
 */
package com.zenvetia.meiyu.modules.roadToLearn.addPractice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;

public  class AddPracticeActivity$$ViewBinder<T extends AddPracticeActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description if the id is not in the inflated
		// layout, so a renamed layout id surfaces here on screen start rather than later as a null
		// field.
		view = finder.findRequiredView(source, R.id.textView1, "field 'tvPracticeType'");
		target.tvPracticeType = finder.castView(view, R.id.textView1, "field 'tvPracticeType'");
		view = finder.findRequiredView(source, R.id.textView2, "field 'tvPartTime'");
		target.tvPartTime = finder.castView(view, R.id.textView2, "field 'tvPartTime'");
		view = finder.findRequiredView(source, R.id.editText1, "field 'etPartAddress'");
		target.etPartAddress = finder.castView(view, R.id.editText1, "field 'etPartAddress'");
		view = finder.findRequiredView(source, R.id.linearLayout5, "field 'linearPerformanceName'");
		target.linearPerformanceName = finder.castView(view, R.id.linearLayout5, "field 'linearPerformanceName'");
		view = finder.findRequiredView(source, R.id.editText4, "field 'etPerformanceName'");
		target.etPerformanceName = finder.castView(view, R.id.editText4, "field 'etPerformanceName'");
		view = finder.findRequiredView(source, R.id.linearLayout6, "field 'linearPerformanceMechanism'");
		target.linearPerformanceMechanism = finder.castView(view, R.id.linearLayout6, "field 'linearPerformanceMechanism'");
		view = finder.findRequiredView(source, R.id.editText5, "field 'etPerformanceMechanism'");
		target.etPerformanceMechanism = finder.castView(view, R.id.editText5, "field 'etPerformanceMechanism'");
		view = finder.findRequiredView(source, R.id.linearLayout3, "field 'linearActContent'");
		target.linearActContent = finder.castView(view, R.id.linearLayout3, "field 'linearActContent'");
		// This lookup serves both the field and the watcher below, which is why the description
		// names both.
		view = finder.findRequiredView(source, R.id.editText2, "field 'etActContent' and method 'editTextDetailChange'");
		target.etActContent = finder.castView(view, R.id.editText2, "field 'etActContent'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			// Only afterTextChanged forwards, so the counter is updated with the final text after
			// each edit; the other two callbacks are required by TextWatcher and do nothing.
			@Override public void afterTextChanged(Editable p0) {
				target.editTextDetailChange(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.textView3, "field 'tvContentNumber'");
		target.tvContentNumber = finder.castView(view, R.id.textView3, "field 'tvContentNumber'");
		view = finder.findRequiredView(source, R.id.linearLayout4, "field 'linearActMechanism'");
		target.linearActMechanism = finder.castView(view, R.id.linearLayout4, "field 'linearActMechanism'");
		view = finder.findRequiredView(source, R.id.editText3, "field 'etActMechanism'");
		target.etActMechanism = finder.castView(view, R.id.editText3, "field 'etActMechanism'");
		view = finder.findRequiredView(source, R.id.myRecycleView1, "field 'myRecycleView'");
		target.myRecycleView = finder.castView(view, R.id.myRecycleView1, "field 'myRecycleView'");
		view = finder.findRequiredView(source, R.id.myRecycleView2, "field 'myRecycleVideo'");
		target.myRecycleVideo = finder.castView(view, R.id.myRecycleView2, "field 'myRecycleVideo'");
		view = finder.findRequiredView(source, R.id.editText6, "field 'etParentRating'");
		target.etParentRating = finder.castView(view, R.id.editText6, "field 'etParentRating'");
		view = finder.findRequiredView(source, R.id.editText7, "field 'etParentEvaluate' and method 'editEvaluateChange'");
		target.etParentEvaluate = finder.castView(view, R.id.editText7, "field 'etParentEvaluate'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override public void afterTextChanged(Editable p0) {
				target.editEvaluateChange(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.textView4, "field 'tvEvaluateNumber'");
		target.tvEvaluateNumber = finder.castView(view, R.id.textView4, "field 'tvEvaluateNumber'");
		// linearLayout1, linearLayout2 and button1 all route to the same click method, which tells
		// them apart by view id.
		view = finder.findRequiredView(source, R.id.linearLayout1, "method 'click'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.click(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.linearLayout2, "method 'click'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.click(p0);
				}
			});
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
	 * Clears the fields only; the listeners attached in bind stay on the views.
	 */
	@Override
	public void unbind(T target) {
		target.tvPracticeType = null;
		target.tvPartTime = null;
		target.etPartAddress = null;
		target.linearPerformanceName = null;
		target.etPerformanceName = null;
		target.linearPerformanceMechanism = null;
		target.etPerformanceMechanism = null;
		target.linearActContent = null;
		target.etActContent = null;
		target.tvContentNumber = null;
		target.linearActMechanism = null;
		target.etActMechanism = null;
		target.myRecycleView = null;
		target.myRecycleVideo = null;
		target.etParentRating = null;
		target.etParentEvaluate = null;
		target.tvEvaluateNumber = null;
	}
}
