/*
 * Looks up each of the fragment's eight view fields by resource id in the given source, casts it
 * to the field's type and assigns it on the target, and unbind clears all eight again. bind must
 * run before the fragment touches any of these fields.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;

public class PaintFillColorFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.practice.widget.PaintFillColorFragment> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is stored on the target right
        // after it is found.
        View view;
        view = finder.findRequiredView(source, R.id.image_fill, "field 'image_fill'");
        target.image_fill = (ImageView) finder.castView(view, R.id.image_fill, "field 'image_fill'");

        view = finder.findRequiredView(source, R.id.image_p, "field 'image_p'");
        target.image_p = (ImageView) finder.castView(view, R.id.image_p, "field 'image_p'");

        view = finder.findRequiredView(source, R.id.list_fill, "field 'list_fill'");
        target.list_fill = (MyGridView) finder.castView(view, R.id.list_fill, "field 'list_fill'");

        view = finder.findRequiredView(source, R.id.fl_fill, "field 'fl_fill'");
        target.fl_fill = (FrameLayout) finder.castView(view, R.id.fl_fill, "field 'fl_fill'");

        view = finder.findRequiredView(source, R.id.analysis_fl_fill, "field 'analysis_fl_fill'");
        target.analysis_fl_fill = (FrameLayout) finder.castView(view, R.id.analysis_fl_fill, "field 'analysis_fl_fill'");

        view = finder.findRequiredView(source, R.id.analysis_image_p, "field 'analysis_image_p'");
        target.analysis_image_p = (ImageView) finder.castView(view, R.id.analysis_image_p, "field 'analysis_image_p'");

        view = finder.findRequiredView(source, R.id.analysis_image_fill, "field 'analysis_image_fill'");
        target.analysis_image_fill = (ImageView) finder.castView(view, R.id.analysis_image_fill, "field 'analysis_image_fill'");

        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    }

    @Override
    public void unbind(T target) {
        target.image_fill = null;
        target.image_p = null;
        target.list_fill = null;
        target.fl_fill = null;
        target.analysis_fl_fill = null;
        target.analysis_image_p = null;
        target.analysis_image_fill = null;
        target.tv_right = null;
    }
}
