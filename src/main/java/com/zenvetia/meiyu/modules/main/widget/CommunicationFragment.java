/*
 * Supplies only the fragment_communication layout to its StudentBaseFragment base and leaves the
 * view, data and event setup hooks empty.
 */
package com.zenvetia.meiyu.modules.main.widget;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;

public class CommunicationFragment extends StudentBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_communication;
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
