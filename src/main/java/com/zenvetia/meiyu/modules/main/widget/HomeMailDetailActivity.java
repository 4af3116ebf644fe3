/*
 * Shows the screen opened when a HomeMailActivity row is tapped. initContentView sets the detail
 * layout, and initView runs the base class setup and then paints the toolbar and app bar with the
 * v6_color resource.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;

public class HomeMailDetailActivity extends BaseActivity {
    AppBarLayout al_main;
    TextView toolbar_title;
    private boolean isLoadError = false;

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_mail_detail);

    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));

    }


}
