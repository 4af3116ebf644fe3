/*
 * Hosts a CheckTrumpetFragment in the fl_content container under an app bar recolored to the
 * background color, and closes when the toolbar's back icon is tapped.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;

public class CheckActivity extends StudentBaseActivity {


    AppBarLayout al_main;
    @Override
    protected void initEvent() {
        // The back icon just finishes the activity, with no result set.
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_check);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        // replace swaps out whatever fragment is in fl_content, so each call to initView installs
        // a new CheckTrumpetFragment.
        fragmentManager.beginTransaction().replace(R.id.fl_content,new CheckTrumpetFragment()).commit();
    }


    @Override
    public void initPresenter() {

    }
}
