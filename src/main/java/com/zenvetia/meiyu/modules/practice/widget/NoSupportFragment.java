/*
 * Fallback testing fragment for question types with no dedicated screen. It shows its own layout,
 * returns zero as its practice type and empty strings for both URLs, and leaves the download and
 * performance hooks empty. Everything else comes from BaseTestingFragment.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.beans.BaseAnswer;

public class NoSupportFragment extends BaseTestingFragment<BaseAnswer>{


  @Override protected void generateDownloadBean(String path) {

  }

  @Override protected int getPracticeTypeConstants() {
    return 0;
  }

  @Override protected String getDownloadUrl() {
    return "";
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_no_support;
  }

  @Override public void initData() {
    super.initData();
  }

  @Override protected String getBanzouUrl() {
    return "";
  }

  @Override protected void initPerformanceBySubClass() {

  }

  @Override @Subscribe public void subscribeSubmitEvent(SubmitEvent event) {
    super.subscribeSubmitEvent(event);
  }
}
