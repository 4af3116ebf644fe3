/*
 * Fills the fragment's recycler view and search box fields from the inflated layout, and sets them
 * back to null on unbind.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CustomeEditText;

public class ExtraAppreciaMusicFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.performance.widget.ExtraAppreciaMusicFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws when the id is missing, and castView checks the view against the
		// field's type, so a layout change shows up here at bind time.
		target.mRecyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
		target.mCustomeEditText = (CustomeEditText) finder.castView((View) finder.findRequiredView(source, R.id.editText1, "field 'mCustomeEditText'"), R.id.editText1, "field 'mCustomeEditText'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the fragment's references to the views once they are released.
		target.mRecyclerView = null;
		target.mCustomeEditText = null;
	}
}
