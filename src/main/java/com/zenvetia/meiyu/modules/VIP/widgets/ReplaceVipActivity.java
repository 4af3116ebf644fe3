/*
 * Describes the screen for changing VIP membership, which only sets its layout; its data, event
 * and presenter hooks add nothing.
 */
package com.zenvetia.meiyu.modules.VIP.widgets;

import android.os.Bundle;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

/**
 * 描述：更换vip
 */

public class ReplaceVipActivity extends StudentBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * activity_replace_vip is the only resource this screen uses.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_replace_vip);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }
}
