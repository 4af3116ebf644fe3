/*
 * Binds the six view fields of GuessWordTreeActivity to views in its layout through ButterKnife's
 * Finder, and clears them again on unbind.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class GuessWordTreeActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.GuessWordTreeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView and then cast with castView to its field's type.
     * The description string names the field in the error ButterKnife raises when the ID is
     * missing or the view has another type. Field names need not match IDs: mFrameLayout comes
     * from fragment_guess_word, and tips comes from image_tips.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview_guess_tree, "field 'listview_guess_tree'");
        target.listview_guess_tree = (RecyclerView) finder.castView(view, R.id.listview_guess_tree, "field 'listview_guess_tree'");
        view = (View) finder.findRequiredView(source, R.id.lv_background, "field 'lv_background'");
        target.lv_background = (ListView) finder.castView(view, R.id.lv_background, "field 'lv_background'");
        view = (View) finder.findRequiredView(source, R.id.fragment_guess_word, "field 'mFrameLayout'");
        target.mFrameLayout = (FrameLayout) finder.castView(view, R.id.fragment_guess_word, "field 'mFrameLayout'");
        view = (View) finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
        target.image_back = (ImageView) finder.castView(view, R.id.image_back, "field 'image_back'");
        view = (View) finder.findRequiredView(source, R.id.tv_defeat, "field 'tv_defeat'");
        target.tv_defeat = (TextView) finder.castView(view, R.id.tv_defeat, "field 'tv_defeat'");
        view = (View) finder.findRequiredView(source, R.id.image_tips, "field 'tips'");
        target.tips = (ImageView) finder.castView(view, R.id.image_tips, "field 'tips'");
    }

    /**
     * Nulls every bound field so the activity no longer holds its views; the fields stay null
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.listview_guess_tree = null;
        target.lv_background = null;
        target.mFrameLayout = null;
        target.image_back = null;
        target.tv_defeat = null;
        target.tips = null;
    }
}
