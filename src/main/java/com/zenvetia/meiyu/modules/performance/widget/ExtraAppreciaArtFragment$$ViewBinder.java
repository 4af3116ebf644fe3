/*
 * Binds the art fragment's list and search box by resource id onto its package-visible fields, and
 * clears both references again on unbind.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CustomeEditText;

public class ExtraAppreciaArtFragment$$ViewBinder<T extends ExtraAppreciaArtFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the layout lacks the id, so
        // both ids must exist in the bound layout.
        target.mRecyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mCustomeEditText = (CustomeEditText) finder.castView((View) finder.findRequiredView(source, R.id.editText1, "field 'mCustomeEditText'"), R.id.editText1, "field 'mCustomeEditText'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mCustomeEditText = null;
    }
}
