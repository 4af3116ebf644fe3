/*
 * Shows a screen that sets the activity_document layout and tints its toolbar with the v6 colour.
 * The binder fills the toolbar, refresh layout and list fields, and this class uses only the
 * toolbar.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;

public class ActivityDocumentActivity extends StudentBaseActivity {
    BGARefreshLayout swipe_layout;
    RecyclerView rv_main;
    MyToolBar mToolbar;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_document);
    }

    @Override
    protected void initView() {
        super.initView();
        // mToolbar is dereferenced directly, so it must already hold the bound view when initView
        // runs after the base setup.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }
}
