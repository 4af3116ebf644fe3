/*
 * Fills the five view fields of AppreciationRecordActivity from its layout and clears them again.
 * bind looks up each view by id and casts it to the field's type. The quoted field name is the
 * label used in the error raised when an id is not found.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyToolBar;

public class AppreciationRecordActivity$$ViewBinder<T extends AppreciationRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when R.id.toolbar is absent, so the
        // field is never left unset after bind.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.total_num, "field 'total_num'");
        target.total_num = finder.castView(view, R.id.total_num, "field 'total_num'");
        view = finder.findRequiredView(source, R.id.bgarefresh, "field 'swipe_layout'");
        target.swipe_layout = finder.castView(view, R.id.bgarefresh, "field 'swipe_layout'");
        view = finder.findRequiredView(source, R.id.rv_main, "field 'rv_main'");
        target.rv_main = finder.castView(view, R.id.rv_main, "field 'rv_main'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to the views once they are unbound.
        target.mToolbar = null;
        target.num = null;
        target.total_num = null;
        target.swipe_layout = null;
        target.rv_main = null;
    }
}
