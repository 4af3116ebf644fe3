/*
 * Copies five views from the fragment's layout into its package-visible fields when bound, and
 * sets those fields back to null when unbound. Each view is looked up with findRequiredView, so a
 * layout that lacks one of these ids fails at bind time. castView then casts the found view to the
 * field's declared type. The fields hold usable views only between bind and unbind.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvetia.meiyu.R;

public class ActivePartakeFragment$$ViewBinder<T extends ActivePartakeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The id and the quoted field name travel together in both calls. If the field is renamed,
        // the string must change too, or the failure message will name the wrong field.
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.bgarefresh, "field 'refreshLayout'"), R.id.bgarefresh, "field 'refreshLayout'");
        target.mRecycleView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mRecycleView'"), R.id.easyRecyclerView, "field 'mRecycleView'");
        target.mConstraintLayout = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.content_default, "field 'mConstraintLayout'"), R.id.content_default, "field 'mConstraintLayout'");
        target.imgNoData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_nodata, "field 'imgNoData'"), R.id.image_nodata, "field 'imgNoData'");
        target.tvNoData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_nodata, "field 'tvNoData'"), R.id.text_nodata, "field 'tvNoData'");
    }


    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.mRecycleView = null;
        target.mConstraintLayout = null;
        target.imgNoData = null;
        target.tvNoData = null;
    }
}
