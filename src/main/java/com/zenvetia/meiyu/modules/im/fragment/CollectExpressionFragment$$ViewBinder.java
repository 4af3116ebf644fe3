/*
 * Wires a CollectExpressionFragment's three view fields to its layout through ButterKnife: bind
 * looks each view up by id, casts it and stores it on the fragment, and unbind clears the fields
 * again.
 */
package com.zenvetia.meiyu.modules.im.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CirclePageIndicator;

public class CollectExpressionFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.im.fragment.CollectExpressionFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails on a missing id and names the field in its message, so a bind that
     * returns leaves none of these three fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mViewPager = (ViewPager)
                finder.castView((View) finder.findRequiredView(source, R.id.view_pager_static_face, "field 'mViewPager'"), R.id.view_pager_static_face, "field 'mViewPager'");
        target.page_indicator = (CirclePageIndicator)
                finder.castView((View) finder.findRequiredView(source, R.id.page_indicator, "field 'page_indicator'"), R.id.page_indicator, "field 'page_indicator'");
        target.text_no_collection = (TextView)
                finder.castView((View) finder.findRequiredView(source, R.id.text_no_collection, "field 'text_no_collection'"), R.id.text_no_collection, "field 'text_no_collection'");
    }

    /**
     * Nulling the fields drops the fragment's references to views of a layout that is going away.
     */
    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.page_indicator = null;
        target.text_no_collection = null;
    }
}
