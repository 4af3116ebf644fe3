/*
 * Connects PainoActivity's layout views to its fields through Butter Knife. bind looks up each id
 * in source, fails with the field description given if the id is missing, checks the view against
 * the field's type, and stores it. unbind sets the same fields back to null. Every view is
 * required, so the activity's layout must contain all fourteen ids.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CountDownTimeTextView;

/**
 * Generic over subclasses of PainoActivity, so one binder fills the package-private fields of the
 * activity or of any subclass passed as target.
 */
public class PainoActivity$$ViewBinder<T extends PainoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is independent, so the order of assignments does not matter. A missing or
     * wrongly typed view throws at that field, and any fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ll_content =
                (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'"),
                        R.id.ll_content, "field 'll_content'");
        target.image_cur_paino_key =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_cur_paino_key, "field 'image_cur_paino_key'"),
                        R.id.image_cur_paino_key, "field 'image_cur_paino_key'");
        target.image_animation_paino_bg =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_animation_paino_bg, "field 'image_animation_paino_bg'"),
                        R.id.image_animation_paino_bg, "field 'image_animation_paino_bg'");
        target.image_animation_paino_bg_wrong =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_animation_paino_bg_wrong, "field 'image_animation_paino_bg_wrong'"),
                        R.id.image_animation_paino_bg_wrong, "field 'image_animation_paino_bg_wrong'");
        target.image_animation_zha =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_animation_zha, "field 'image_animation_zha'"),
                        R.id.image_animation_zha, "field 'image_animation_zha'");
        target.text_perfect =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_perfect, "field 'text_perfect'"),
                        R.id.text_perfect, "field 'text_perfect'");
        target.text_score =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_score, "field 'text_score'"),
                        R.id.text_score, "field 'text_score'");
        target.image_back =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_back, "field 'image_back'"),
                        R.id.image_back, "field 'image_back'");
        target.image_pause =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_pause, "field 'image_pause'"),
                        R.id.image_pause, "field 'image_pause'");
        // text_three is bound as an ImageView because the activity shows its countdown digits as
        // image backgrounds on it.
        target.text_three =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.text_three, "field 'text_three'"),
                        R.id.text_three, "field 'text_three'");

        target.fl_paodao =
                (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_paodao, "field 'fl_paodao'"),
                        R.id.fl_paodao, "field 'fl_paodao'");
        target.fl_image_back =
                (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_image_back, "field 'fl_image_back'"),
                        R.id.fl_image_back, "field 'fl_image_back'");
        target.fl_image_pause =
                (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_image_pause, "field 'fl_image_pause'"),
                        R.id.fl_image_pause, "field 'fl_image_pause'");

        // The app's own timer view. The activity sets, pauses, restarts and finally destroys it
        // through this field.
        target.tv_timer =
                (CountDownTimeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'"),
                        R.id.tv_timer, "field 'tv_timer'");
    }

    /**
     * Nulls every bound field so the activity keeps no view references after unbinding. It does
     * not stop the timer view; the activity's onDestroy does that.
     */
    @Override
    public void unbind(T target) {
        target.ll_content = null;
        target.image_cur_paino_key = null;
        target.image_animation_paino_bg = null;
        target.image_animation_paino_bg_wrong = null;
        target.image_animation_zha = null;
        target.text_perfect = null;
        target.text_score = null;
        target.image_back = null;
        target.image_pause = null;
        target.text_three = null;
        target.fl_paodao = null;
        target.fl_image_back = null;
        target.fl_image_pause = null;
        target.tv_timer = null;
    }
}
