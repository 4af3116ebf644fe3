/*
 * Practice fragment that gives the testing base class the values it asks for. initData parses the
 * question's JSON into a TheHighAnswer with the shared Gson. It reads practiceBean.question_answer
 * when the activity type is 5, and practiceBean.answer for any other type. getDownloadUrl and
 * getBanzouUrl return background_file and banzou_file from that parsed object, so they depend on
 * initData having run first.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.TheHighAnswer;
import com.zenvetia.meiyu.utils.CommonUtils;

public class ThehighMoChangFragment extends BaseTestingFragment<TheHighAnswer> {

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String downloadUrl) {
        // The 4 passed here is the same value that getPracticeTypeConstants returns.
        downloadBean = new DownloadBean(downloadUrl, fileName, 4);
    }

    @Override
    public void initData() {
        super.initData();
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, TheHighAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, TheHighAnswer.class);
        }
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 4;
    }

    @Override
    public void timeEnd() {
        tb_time_remaining.clearTimer();
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_thehigh_mo_chang;
    }
}
