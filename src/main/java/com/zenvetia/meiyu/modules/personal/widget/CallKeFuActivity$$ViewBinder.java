/*
 * Connects CallKeFuActivity's six TextView fields to the views in its layout by resource id, and
 * unbind clears them again.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * 自动生成 请勿修改。
 */
public class CallKeFuActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.personal.widget.CallKeFuActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field if the id is absent from
		// the source. castView converts the found view to the field's declared type.
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
		target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
		view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
		target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
		view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tv_wechat'");
		target.tv_wechat = finder.castView(view, R.id.tv_wechat, "field 'tv_wechat'");
		view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone'");
		target.tv_call_phone = finder.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'");
		view = finder.findRequiredView(source, R.id.tv_call_qq, "field 'tv_call_qq'");
		target.tv_call_qq = finder.castView(view, R.id.tv_call_qq, "field 'tv_call_qq'");
		view = finder.findRequiredView(source, R.id.tv_call_wechat, "field 'tv_call_wechat'");
		target.tv_call_wechat = finder.castView(view, R.id.tv_call_wechat, "field 'tv_call_wechat'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the activity's references to the views after unbinding.
		target.tv_phone = null;
		target.tv_qq = null;
		target.tv_wechat = null;
		target.tv_call_phone = null;
		target.tv_call_qq = null;
		target.tv_call_wechat = null;
	}
}
