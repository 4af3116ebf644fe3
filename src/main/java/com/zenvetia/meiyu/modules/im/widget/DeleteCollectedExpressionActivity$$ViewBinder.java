/*
 * ButterKnife binder for DeleteCollectedExpressionActivity. bind looks up the app bar, the
 * collected-expression grid and the delete button by id, casts each to its field type and stores
 * it on the activity. unbind clears the same three fields.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class DeleteCollectedExpressionActivity$$ViewBinder<T extends DeleteCollectedExpressionActivity> implements ButterKnife.ViewBinder<T> {
    public DeleteCollectedExpressionActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.al_main = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        // The field mEasyRecyclerView is filled from the id recyclerView_collected_expression; if
        // any of these three ids is missing from the layout, findRequiredView fails at bind time.
        target.mEasyRecyclerView = (EasyRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView_collected_expression, "field 'mEasyRecyclerView'"), R.id.recyclerView_collected_expression, "field 'mEasyRecyclerView'");
        target.text_delete = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_delete, "field 'text_delete'"), R.id.text_delete, "field 'text_delete'");
    }

    /**
     * Only references are dropped; this binder sets no listeners, so there are none to remove.
     */
    public void unbind(T target) {
        target.al_main = null;
        target.mEasyRecyclerView = null;
        target.text_delete = null;
    }
}
