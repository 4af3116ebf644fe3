/*
 * Binds the six widgets of the course detail layout to the fields of CourseDetailActivity, and
 * releases them again. bind resolves each id with a required lookup followed by a typed cast, and
 * unbind nulls the same six fields. CourseDetailActivity.setView therefore only works while the
 * activity is bound.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyScrollView;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.text_times = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_times, "field 'text_times'"), R.id.text_times, "field 'text_times'");
        target.text_duraction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_duraction, "field 'text_duraction'"), R.id.text_duraction, "field 'text_duraction'");
        target.text_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_type, "field 'text_type'"), R.id.text_type, "field 'text_type'");
        target.text_des = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_des, "field 'text_des'"), R.id.text_des, "field 'text_des'");
        target.text_yue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_yue, "field 'text_yue'"), R.id.text_yue, "field 'text_yue'");
        // The view is cast to the project's MyScrollView, so the layout element with this id must
        // be that class or a subclass of it.
        target.content_course_detail = (MyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.content_course_detail, "field 'content_course_detail'"), R.id.content_course_detail, "field 'content_course_detail'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set. A field added to bind but not cleared here
        // would keep its view referenced after unbinding.
        target.text_times = null;
        target.text_duraction = null;
        target.text_type = null;
        target.text_des = null;
        target.text_yue = null;
        target.content_course_detail = null;
    }
}
