/*
 * Runs one harmonica rhythm question inside the testing flow of BaseTestingFragment. initData
 * parses the answer JSON into mAnswer, and the later steps read it: the download URL and bean, the
 * visual bit view, and the bundle handed to the activity. toBit stops playback, the countdown and
 * the animation. It then starts answering at once if the background file is already on disk, or
 * triggers its download first. Bus events restore the replay button for the matching index and,
 * after submit, draw the result spectrum.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonSyntaxException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.VisualBitView;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.event.functionEvent.RhythmFinishEvent;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.RhythmMonicaAnswer;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

/**
 * 口琴考试
 */
public class RhythmMonicaFragment extends BaseTestingFragment<RhythmMonicaAnswer> {

    VisualBitView visual_bit;
    LinearLayout fl_visual_bit;

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        // mAnswer is null until initData has parsed an answer, so the base class gets no URL when
        // parsing failed.
        return mAnswer == null ? null : mAnswer.background_file;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 9;
    }

    @Override
    protected void generateDownloadBean(String backgroundFileUrl) {
        // Without a parsed answer no DownloadBean is built, and downloadBean keeps its previous
        // value.
        if (mAnswer != null) {
            downloadBean = new DownloadBean(backgroundFileUrl, fileName, mAnswer.rhythm_file, mAnswer.bpm, 9);
        }
    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Type 5 reads the answer from question_answer and every other type reads it from
            // answer. On malformed JSON the error is only logged and mAnswer stays unset.
            if (mActivity.getType() == 5) {
                mAnswer = JsonUtils.deserialize(practiceBean.question_answer, RhythmMonicaAnswer.class);
            } else {
                mAnswer = JsonUtils.deserialize(practiceBean.answer, RhythmMonicaAnswer.class);
            }
        } catch (JsonSyntaxException e) {
            MyLogUtil.e(TAG, "initData: \n解析报错");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rhythm_monica;
    }

    @Override
    public void initView() {
        super.initView();
        if (mActivity.getType() == 5) {
            showVisualBitView(practiceBean.upload_answer);
        }
    }

    private void showVisualBitView(String spectrum) {
        // Draws only when the answer parsed and the spectrum is neither empty nor "-1". Otherwise
        // the container keeps its layout visibility.
        if (mAnswer != null && !StringUtils.isEmpty(spectrum) && !"-1".equals(spectrum)) {
            fl_visual_bit.setVisibility(View.VISIBLE);
            visual_bit.setViewData(spectrum, mAnswer.rhythm_file, practiceBean.detail);
        }
    }

    @Override
    protected void initPerformanceBySubClass() {
        if (mTActivity.collection == 1) {
            ll_analysis.setVisibility(View.GONE);
        } else {
            ll_analysis.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toBit() {
        // Playback, paging, the countdown, the animation and the pending runnable are all stopped
        // before the file check either starts answering or starts a download.
        mTActivity.realseMediaPlayer();
        mTActivity.viewpager.setNoScroll(true);
        tb_time_remaining.clearTimer();
        operatingAnim.end();
        releaseRunnable();
        checkIfFileExist();
    }

    private void checkIfFileExist() {
        final String url = mAnswer.background_file;
        //先检查文件有没有下载
        File loadFile = new File(G.APP_MUSIC +
                File.separator + StringUtils.getHttpFileName(url));
        // The local name is derived from the URL, so a file with that name in G.APP_MUSIC counts
        // as already downloaded.
        if (loadFile.exists()) {
            //已经下载过了,直接开始作答
            mTActivity.canPause(false);
            tb_time_remaining.setStaticText("答题中...");
            realToBit();
        } else {
            //显示等待中
            mTActivity.canPause(true);
            waitMoment();
            tb_time_remaining.setStaticText(getString(R.string.wait_moment));
            mTActivity.setCurrStateBit();
            //下载文件
            mTActivity.downloadMusic(url);
        }
    }

    private void realToBit() {
        Bundle bundle = new Bundle();
        // Passed as one string array in the order background file, rhythm file, bpm.
        // practiceBean.id must be numeric text for parseInt.
        bundle.putStringArray("flag", new String[]{mAnswer.background_file, mAnswer.rhythm_file, mAnswer.bpm
        });
        bundle.putInt("index", getIndex());
        bundle.putInt("type", practiceBean.question_type);
        bundle.putInt("id", Integer.parseInt(practiceBean.id));
        mTActivity.realToBit(bundle);
    }

    @Subscribe
    public void subscribeRhythmFinishEvent(RhythmFinishEvent event) {
        // The bus delivers the event to every registered subscriber, so only the fragment whose
        // index matches restores its replay button and play text.
        if (event.index == index) {
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            setPlayTextStatus();
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        showVisualBitView(practiceBean.select);
    }
}
