/*
 * A practice fragment that only supplies its layout, fragment_fillin, and practice type 0. Every
 * other hook is empty or returns null, so it has no download or accompaniment URL and builds no
 * download bean. initView and initEvent do not call super, so the base class does none of its view
 * or event setup.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;

/**
 * 费尔赢讲题模式
 */

public class FIllinFragment extends BaseTestingFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void generateDownloadBean(String downloadurl) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fillin;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}
