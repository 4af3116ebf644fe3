/*
 * Inflates fragment_is_need_headset_dialog and adds no view, data or event setup of its own,
 * because all three init hooks are empty.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;

/**
 * 耳麦使用提示
 */

public class IsNeedHeadsetDialogFragment extends StudentBaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_is_need_headset_dialog;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
