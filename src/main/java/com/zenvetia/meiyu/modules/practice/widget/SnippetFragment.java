/*
 * Runs a snippet practice page whose question holds a single SnippetAnswer. initData parses the
 * answer JSON, reading question_answer when the activity type is 5 and answer otherwise, and the
 * download and accompaniment URLs are then read from that object. The other overrides supply the
 * layout and type code 3 or defer to BaseTestingFragment.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.SnippetAnswer;
import com.zenvetia.meiyu.utils.CommonUtils;

public class SnippetFragment extends BaseTestingFragment<SnippetAnswer> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_snippet;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 3;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public void initEvent() {
        super.initEvent();
    }
    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }
    @Override
    protected void generateDownloadBean(String savePath) {
        // Uses the same type code 3 that getPracticeTypeConstants returns.
        downloadBean = new DownloadBean(savePath, fileName, 3);
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    public void initData() {
        super.initData();
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, SnippetAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, SnippetAnswer.class);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }
}
