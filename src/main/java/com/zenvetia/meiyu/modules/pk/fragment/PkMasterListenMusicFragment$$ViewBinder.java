/*
 * Binds the fragment's two views, recyclerView and ll_music, by looking each up as a required view
 * in the source and casting it into the target's package-visible field. unbind nulls both fields
 * so the fragment no longer holds the view tree.
 */
package com.zenvetia.meiyu.modules.pk.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class PkMasterListenMusicFragment$$ViewBinder<T extends PkMasterListenMusicFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_music, "field 'll_music'");
        target.ll_music = (LinearLayout) finder.castView(view, R.id.ll_music, "field 'll_music'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.ll_music = null;
    }
}
