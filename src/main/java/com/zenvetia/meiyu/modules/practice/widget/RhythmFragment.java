/*
 * Runs a rhythm-tapping practice question inside the shared testing-fragment flow. The answer data
 * comes from JSON in the practice bean, and its background file, rhythm file and bpm feed both the
 * download step and the tapping screen. toBit stops playback and timers, then either starts
 * tapping at once when the background file is already on disk, or waits for the host activity to
 * download it. After submission, or for type 5, a visual view built from a stored answer string is
 * shown.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.VisualBitView;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.event.functionEvent.RhythmFinishEvent;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.RhythmAnswer;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;

public class RhythmFragment extends BaseTestingFragment<RhythmAnswer> implements IPracticeDownloadView {

	ImageView iv_high;
	VisualBitView visual_bit;
	LinearLayout fl_visual_bit;
	@Override
	public void initData() {
		super.initData();
		// Type 5 reads the answer from question_answer, and every other type reads it from answer.
		if(mActivity.getType() == 5){
			mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, RhythmAnswer.class);
		}else{
			mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, RhythmAnswer.class);
		}

	}

	@Override
	public void initView() {
		super.initView();

		// Type 5 shows the stored upload_answer at once, and type 3 hides the analysis block.
		if(mActivity.getType() == 5){
			showVisualBitView(practiceBean.upload_answer);
		}

		if(mActivity.getType() == 3){
			ll_analysis.setVisibility(View.GONE);
		}

	}

	private void showVisualBitView(String str){
		// Skips empty input and the "-1" marker. Otherwise it reveals the panel and fills it from
		// the given string, the rhythm file and the question detail.
		if(StringUtils.isEmpty(str) || "-1".equals(str)){
			return;
		}
		fl_visual_bit.setVisibility(View.VISIBLE);
		visual_bit.setViewData(str, mAnswer.rhythm_file, practiceBean.detail);
	}

	@Override
	protected void initPerformanceBySubClass() {
		// Analysis is hidden when collection is 1 and shown for any other value.
		if(mTActivity.collection == 1){
			ll_analysis.setVisibility(View.GONE);
		}else{
			ll_analysis.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected String getBanzouUrl() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_rhythm;
	}



	@Override
	protected int getPracticeTypeConstants() {
		// The same 8 is passed to DownloadBean in generateDownloadBean.
		return 8;
	}

	/**
	 * Stops playback, locks the pager, and ends the timer, animation and pending runnable before
	 * the file check decides how tapping starts.
	 */
	@Override
	public void toBit() {
		mTActivity.realseMediaPlayer();
		mTActivity.viewpager.setNoScroll(true);
		tb_time_remaining.clearTimer();
		operatingAnim.end();
		releaseRunnable();
		checkIfFileExist();

	}

	private void checkIfFileExist() {
		final String url = mAnswer.background_file;
		// The file is expected under G.APP_MUSIC, named after the last part of the URL. If it is
		// present, tapping starts and pausing is blocked. If it is absent, pausing is allowed, a
		// wait state is shown and the download begins.
		File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
		if (file.exists()) {
			mTActivity.canPause(false);
			tb_time_remaining.setStaticText("答题中...");
			realToBit();
		} else {
			mTActivity.canPause(true);
			waitMoment();
			tb_time_remaining.setStaticText(getString(R.string.wait_moment));
			mTActivity.setCurrStateBit();
			mTActivity.downloadMusic(url);
		}
	}


	private void realToBit() {
		Bundle b = new Bundle();
		// The host receives the three answer values in this order under "flag", together with the
		// page index, question type and numeric id. The id must parse as an int, or parseInt
		// throws.
		String t[] = {mAnswer.background_file ,mAnswer.rhythm_file , mAnswer.bpm};
		b.putStringArray("flag", t);
		b.putInt("index", getIndex());
		b.putInt("type", practiceBean.question_type);
		b.putInt("id", Integer.parseInt(practiceBean.id));
		mTActivity.realToBit(b);
	}

	@Override
	protected String getDownloadUrl() {
		return mAnswer != null ? mAnswer.background_file : "http://test.static.file1.edu-app.example/2016/04/20/ca5fe5d72abc.mp3";
	}

	@Override
	protected void generateDownloadBean(String filePath) {
		downloadBean = new DownloadBean(filePath, fileName,mAnswer.rhythm_file, mAnswer.bpm, 8);
	}


	@Override
	public void timeEnd() {
		super.timeEnd();
		tb_time_remaining.clearTimer();
	}

	@Subscribe
	public void subscribeRhythmFinishEvent(RhythmFinishEvent rhythmFinishEvent){
		// Only the fragment whose index matches the event reacts; other subscribed fragments
		// ignore it.
		if(index == rhythmFinishEvent.index){
			ib_replay.setVisibility(View.VISIBLE);
			iv_rotate.setVisibility(View.GONE);
			setPlayTextStatus();
		}
	}




	@Override
	@Subscribe
	public void subscribeSubmitEvent(SubmitEvent submitEvent) {
		super.subscribeSubmitEvent(submitEvent);
		showVisualBitView(practiceBean.select);
	}

}
