/*
 * Fragment that only inflates the fragment_face layout; its event, data and view setup hooks do
 * nothing.
 */
package com.zenvetia.meiyu.modules.im.widget;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;

public class FaceFragment extends StudentBaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_face;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
