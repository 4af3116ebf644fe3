/*
 * Connects each widget in the category shop screen's layout to the matching field on
 * CategoryShopActivity, and clears those fields again. bind looks up fourteen views by resource id
 * and casts each one to its field's type. unbind sets the same fourteen fields to null, so the two
 * methods must always list the same fields.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

/**
 * T is bounded by CategoryShopActivity, so the binder also fills these inherited fields on any
 * subclass of that activity.
 */
public class CategoryShopActivity$$ViewBinder<T extends CategoryShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source instead of returning null, and
        // castView checks the view against the field type. The quoted field name is the label
        // these calls use when reporting a failure, so a broken layout names the field that could
        // not be bound.
        target.recyclerView_shop = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_shop, "field 'recyclerView_shop'"), R.id.recyclerView_shop, "field 'recyclerView_shop'");
        target.text_city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_city, "field 'text_city'"), R.id.text_city, "field 'text_city'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        // The four LinearLayout rows belong to the filter tab bar. The activity attaches click
        // listeners to three of them and uses ll_filter_up only as the anchor for its pop-ups.
        target.ll_around_up = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_around_up, "field 'll_around_up'"), R.id.ll_around_up, "field 'll_around_up'");
        target.ll_sort_up = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sort_up, "field 'll_sort_up'"), R.id.ll_sort_up, "field 'll_sort_up'");
        target.ll_filter_child_up = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_filter_child_up, "field 'll_filter_child_up'"), R.id.ll_filter_child_up, "field 'll_filter_child_up'");
        target.ll_filter_up = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_filter_up, "field 'll_filter_up'"), R.id.ll_filter_up, "field 'll_filter_up'");
        target.text_around = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_around, "field 'text_around'"), R.id.text_around, "field 'text_around'");
        target.image_around = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_around, "field 'image_around'"), R.id.image_around, "field 'image_around'");
        target.text_sort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_sort, "field 'text_sort'"), R.id.text_sort, "field 'text_sort'");
        target.image_sort = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_sort, "field 'image_sort'"), R.id.image_sort, "field 'image_sort'");
        target.text_filter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_filter, "field 'text_filter'"), R.id.text_filter, "field 'text_filter'");
        target.clear_editText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.clear_editText, "field 'clear_editText'"), R.id.clear_editText, "field 'clear_editText'");
        target.image_filter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_filter, "field 'image_filter'"), R.id.image_filter, "field 'image_filter'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be collected once the screen is torn down, even if
        // the activity object is still held. Any later use of these fields in the activity would
        // then throw NullPointerException.
        target.recyclerView_shop = null;
        target.text_city = null;
        target.toolbar_title = null;
        target.ll_around_up = null;
        target.ll_sort_up = null;
        target.ll_filter_child_up = null;
        target.ll_filter_up = null;
        target.text_around = null;
        target.image_around = null;
        target.text_sort = null;
        target.image_sort = null;
        target.text_filter = null;
        target.clear_editText = null;
        target.image_filter = null;
    }
}
