/*
 * Binds the seven view fields of PaintPuzzleFragment to views in its layout, and later releases
 * them. bind must run before the fragment uses those fields. Each lookup goes through
 * findRequiredView, which fails when the id is absent, and then through castView to the field's
 * type. unbind sets every field back to null so the fragment no longer holds the views.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ArtPuzzleLayout;

public class PaintPuzzleFragment$$ViewBinder<T extends PaintPuzzleFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The text passed with each id names the field and is used only in the error raised when the
     * view is missing or has the wrong type. The single local view is reused for every lookup.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
        target.tv_answer = (TextView) finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
        target.ll_answer = (LinearLayout) finder.castView(view, R.id.ll_answer, "field 'll_answer'");
        view = finder.findRequiredView(source, R.id.iv_answer, "field 'iv_answer'");
        target.iv_answer = (ImageView) finder.castView(view, R.id.iv_answer, "field 'iv_answer'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.puzzleLayout, "field 'puzzleLayout'");
        target.puzzleLayout = (ArtPuzzleLayout) finder.castView(view, R.id.puzzleLayout, "field 'puzzleLayout'");
        view = finder.findRequiredView(source, R.id.iv_puzzle_right_anwer, "field 'iv_puzzle_right_anwer'");
        target.iv_puzzle_right_anwer = (ImageView) finder.castView(view, R.id.iv_puzzle_right_anwer, "field 'iv_puzzle_right_anwer'");
        view = finder.findRequiredView(source, R.id.image_load, "field 'image_load'");
        target.image_load = (ImageView) finder.castView(view, R.id.image_load, "field 'image_load'");
    }

    /**
     * Clears exactly the fields set in bind, so the two lists must be changed together.
     */
    @Override
    public void unbind(T target) {
        target.tv_answer = null;
        target.ll_answer = null;
        target.iv_answer = null;
        target.tv_right = null;
        target.puzzleLayout = null;
        target.iv_puzzle_right_anwer = null;
        target.image_load = null;
    }
}
