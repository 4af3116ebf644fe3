/*
 * Connects CallCenterActivity's view fields to the views in its layout. bind looks each one up by
 * resource id and casts it to the field's type, and unbind clears the same seven fields.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

/**
 * 自动生成 请勿修改。
 */
public class CallCenterActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.personal.widget.CallCenterActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// parent is kept as a plain View, so it needs no cast. It is the anchor that the category
		// picker popup is shown against.
		view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
		target.parent = view;
		view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'tv_feed_back'");
		target.tv_feed_back = finder.castView(view, R.id.tv_feed_back, "field 'tv_feed_back'");
		view = finder.findRequiredView(source, R.id.ed_key, "field 'ed_key'");
		target.ed_key = finder.castView(view, R.id.ed_key, "field 'ed_key'");
		view = finder.findRequiredView(source, R.id.ll_ed_hint, "field 'll_ed_hint'");
		target.ll_ed_hint = finder.castView(view, R.id.ll_ed_hint, "field 'll_ed_hint'");
		view = finder.findRequiredView(source, R.id.ll_qa_cate, "field 'll_qa_cate'");
		target.ll_qa_cate = finder.castView(view, R.id.ll_qa_cate, "field 'll_qa_cate'");
		view = finder.findRequiredView(source, R.id.tv_qa_cate, "field 'tv_qa_cate'");
		target.tv_qa_cate = finder.castView(view, R.id.tv_qa_cate, "field 'tv_qa_cate'");
		// The resource id recyclerView_qa feeds the field recyclerView. The quoted text only names
		// the field in the error raised when a required view is missing.
		view = finder.findRequiredView(source, R.id.recyclerView_qa, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView_qa, "field 'recyclerView'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the activity's references to the views after unbinding.
		target.parent = null;
		target.tv_feed_back = null;
		target.ed_key = null;
		target.ll_ed_hint = null;
		target.ll_qa_cate = null;
		target.tv_qa_cate = null;
		target.recyclerView = null;
	}
}
