/*
 * Binds the views of an ActiveApplyActivity to its package-private fields and sends clicks on one
 * button to its click method, using ButterKnife's Finder on the given source. bind looks up each
 * view by resource id and casts it to the field's type. unbind sets the same fields back to null
 * so the activity no longer refers to those views. The layout must already be set when bind runs,
 * because every lookup is required.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;

@SuppressWarnings("unchecked")
public class ActiveApplyActivity$$ViewBinder<T extends ActiveApplyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails during bind
     * instead of leaving a field null. The quoted description names the field or method that the
     * failure message refers to.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvToolbarTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'tvToolbarTitle'"), R.id.toolbar_title, "field 'tvToolbarTitle'"));
        target.tvTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView1, "field 'tvTitle'"), R.id.textView1, "field 'tvTitle'"));
        target.imgDetail = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView1, "field 'imgDetail'"), R.id.imageView1, "field 'imgDetail'"));
        target.tvActiveInfo = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView2, "field 'tvActiveInfo'"), R.id.textView2, "field 'tvActiveInfo'"));
        target.tvRequirements = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView3, "field 'tvRequirements'"), R.id.textView3, "field 'tvRequirements'"));
        target.tvRecruitmentScope = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView4, "field 'tvRecruitmentScope'"), R.id.textView4, "field 'tvRecruitmentScope'"));
        target.tvRecruitmentNumber = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView5, "field 'tvRecruitmentNumber'"), R.id.textView5, "field 'tvRecruitmentNumber'"));
        target.tvActiveTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView6, "field 'tvActiveTime'"), R.id.textView6, "field 'tvActiveTime'"));
        target.tvDeadline = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView7, "field 'tvDeadline'"), R.id.textView7, "field 'tvDeadline'"));
        target.tvSponsor = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView8, "field 'tvSponsor'"), R.id.textView8, "field 'tvSponsor'"));
        target.tvTip = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView9, "field 'tvTip'"), R.id.textView9, "field 'tvTip'"));
        // Both grids are MyRecycleView instances: myRecycleView1 keeps its own name, and the view
        // with id myRecycleView2 becomes myUploadRecycleView, which the activity fills with upload
        // thumbnails.
        target.myRecycleView1 = ((MyRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.myRecycleView1, "field 'myRecycleView1'"), R.id.myRecycleView1, "field 'myRecycleView1'"));
        target.myUploadRecycleView = ((MyRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.myRecycleView2, "field 'myUploadRecycleView'"), R.id.myRecycleView2, "field 'myUploadRecycleView'"));
        target.mLinearLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout1, "field 'mLinearLayout'"), R.id.linearLayout1, "field 'mLinearLayout'"));
        target.mUploadImgLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout2, "field 'mUploadImgLayout'"), R.id.linearLayout2, "field 'mUploadImgLayout'"));
        ((View) finder.findRequiredView(source, R.id.button1, "method 'click'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick
                    // double tap on button1 does not reach click twice in a row.
                    @Override public void doClick(
                            View view
                    ) {
                        // The clicked view is passed on so click can switch on its id; button1 is
                        // the only view wired here.
                        target.click(view);
                    }
                });
    }

    /**
     * Clears exactly the fields that bind assigns. The click listener stays on the button view and
     * is not removed here.
     */
    @Override public void unbind(T target) {
        target.tvToolbarTitle = null;
        target.tvTitle = null;
        target.imgDetail = null;
        target.tvActiveInfo = null;
        target.tvRequirements = null;
        target.tvRecruitmentScope = null;
        target.tvRecruitmentNumber = null;
        target.tvActiveTime = null;
        target.tvDeadline = null;
        target.tvSponsor = null;
        target.tvTip = null;
        target.myRecycleView1 = null;
        target.myUploadRecycleView = null;
        target.mLinearLayout = null;
        target.mUploadImgLayout = null;
    }
}
