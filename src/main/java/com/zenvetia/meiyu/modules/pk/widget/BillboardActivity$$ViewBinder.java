/*
 * Fills six view fields of BillboardActivity from its layout and nulls them on unbind. bind looks
 * up each id with findRequiredView, which throws when the id is missing. The quoted field name is
 * the label in that error. Each view is then cast to the field's type.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.WrapContentHeightViewPager;

public class BillboardActivity$$ViewBinder<T extends BillboardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
        // No cast is needed, because line_view is declared as a plain View.
        target.line_view = view;
        view = finder.findRequiredView(source, R.id.option_LL, "field 'option_LL'");
        target.option_LL = finder.castView(view, R.id.option_LL, "field 'option_LL'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity stop holding its views after unbinding.
        target.al_main = null;
        target.tabs = null;
        target.viewPager = null;
        target.line_view = null;
        target.option_LL = null;
        target.tv_share = null;
    }
}
