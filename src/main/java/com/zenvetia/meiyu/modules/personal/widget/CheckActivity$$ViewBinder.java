/*
 * Binds CheckActivity's al_main field to the AppBarLayout with id al_main and clears the field on
 * unbind.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

/**
 * 自动生成 请勿修改。
 */
public class CheckActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.personal.widget.CheckActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A missing al_main id makes findRequiredView fail rather than leave the field null.
		view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
		target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
	}

	@Override
	public void unbind(T target) {
		target.al_main = null;
	}
}
