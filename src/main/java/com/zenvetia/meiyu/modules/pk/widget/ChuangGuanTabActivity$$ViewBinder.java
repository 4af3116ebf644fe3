/*
 * Binds four views of the activity's layout to the activity's fields by resource id when bind
 * runs, and unbind sets the same four fields back to null.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

import magicindicator.MagicIndicator;

public class ChuangGuanTabActivity$$ViewBinder<T extends ChuangGuanTabActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so a layout without one of these ids fails
        // during binding rather than leaving a field null; castView then casts the view to the
        // field's type.
        target.al_main = finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.mTablayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.img_review_reward_tips = finder.castView((View) finder.findRequiredView(source, R.id.img_review_reward_tips, "field 'img_review_reward_tips'"), R.id.img_review_reward_tips, "field 'img_review_reward_tips'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields after unbind means any later use of them throws a
        // NullPointerException instead of reaching a detached view.
        target.al_main = null;
        target.mTablayout = null;
        target.viewpager = null;
        target.img_review_reward_tips = null;
    }
}
