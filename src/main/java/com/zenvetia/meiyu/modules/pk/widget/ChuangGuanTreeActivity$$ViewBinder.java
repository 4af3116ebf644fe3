/*
 * Looks up the four views that the tree screen's fields need inside the given source, then assigns
 * each one, cast to its field's type, to the target; unbind clears the same four fields.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class ChuangGuanTreeActivity$$ViewBinder<T extends ChuangGuanTreeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is fetched as required, so a layout lacking any of these ids fails here, and the
     * quoted string names the field in that failure.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview_chuangguan_tree, "field 'listview_chuangguan_tree'");
        target.listview_chuangguan_tree = (RecyclerView) finder.castView(view, R.id.listview_chuangguan_tree, "field 'listview_chuangguan_tree'");
        view = finder.findRequiredView(source, R.id.lv_background, "field 'lv_background'");
        target.lv_background = (ListView) finder.castView(view, R.id.lv_background, "field 'lv_background'");
        view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
        target.image_back = (ImageView) finder.castView(view, R.id.image_back, "field 'image_back'");
        view = finder.findRequiredView(source, R.id.image_music_control, "field 'image_music_control'");
        target.image_music_control = (ImageView) finder.castView(view, R.id.image_music_control, "field 'image_music_control'");
    }

    /**
     * Nulls exactly the fields that bind set, so the target keeps no view references afterwards.
     */
    @Override public void unbind(T target) {
        target.listview_chuangguan_tree = null;
        target.lv_background = null;
        target.image_back = null;
        target.image_music_control = null;
    }
}
