/*
 * Fragment that only supplies a layout, R.layout.fragment_check_device, to its base class. Its
 * view, data and event setup hooks are all empty.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;

public class TheLastPracticeDialogFragment extends StudentBaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_device;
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
