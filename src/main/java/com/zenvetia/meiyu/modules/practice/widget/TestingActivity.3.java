package com.zenvetia.meiyu.modules.practice.widget;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.popupwindow.AppreciatyPopupWindow;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.event.UploadMusicEvent;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookResponse;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.UpdateAppreciationRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.GetReviewResultResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.UpdateAppreciationResponse;
import com.zenvetia.meiyu.modules.performance.widget.AnalysisActicity;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.UpdateAppreciationPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.response.CheckVoiceResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.EBookTestResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.UploadDelErrorResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView,
		OnClickCancleListener, OnClickOkListener, ITestingView,
		IUploadGameView, View.OnClickListener,
		LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener,
		IReviewSubmitView, IPracticeDownloadView,
		TutorialFragment.OnTutorialClickListener, IReviewAnalysisView,
		IEBookTestView, CheckVoiceView, OperatingBookView, UpdateAppreciationView {

	private DialogFragmentWithConfirm uploadDialogFragment;

	TestingViewPager viewpager;

	private PracticeFragmentPagerAdapter adapter;
	
	ImageView iv_single_success;

	public BaseTestingFragment mBaseTestingFragment;
	
	int isMineBook;
	private int strUpdateAppInfo;
	private boolean isTimerFinish = false;
	String appreciaScoreInfo = "";
	Handler updateAppreciayHandler = new Handler();
	private int currErrorNum = 0;

	private String homeworkId;
	private String recordId;
	private String practice_id;

	private ArrayList<PracticeBean> practiceBeanArrayList;

	private LoadPracticesResponse.Data data;
	
	ValueAnimator mAnimation_time;
	
	private UpdateAppreciationPresenterImpl mUpdateAppreciationPresenterImpl;
	private UpdateAppreciationRequest mUpdateAppreciationRequest;

	private AppreciatyPopupWindow mAppreciatyPopupWindow;

	private Runnable mStopRecordRunnable;

	RelativeLayout rel_tool_bar;

	private boolean isClickQuick = false;

	private int currItem = 0;

	private int lastVisiableItem = 0;

	private long startTime;
	FrameLayout ll_review;
	LinearLayout ll_review_my_pass;
	private int total;

	private DialogFragmentWithConfirm quitPracticeDialogFragment;

	private int del_done;
	private int del_error_gold;

	private boolean isClickFinish = false;

	private boolean isHomeKeyPressed = false;

	private boolean isStoped = false;

	private DialogFragmentWithConfirm checkMusicFragment;
	PowerManager.WakeLock wakeLock = null;

	public int isGame = 0;

	/**
	 * Keyed by question position, so a TreeMap iterates uploads in question order. Entries are
	 * removed once a voice check settles the result and kept, marked CHECKFAILED, when it fails.
	 */
	private Map<Integer, Upload> mUploadList = new TreeMap<>();

	private Runnable mDelayed2ScatronRunnable = new Runnable() {
		@Override
		public void run() {
			// Skipped while paused, so the scantron is never opened behind a paused screen.
			if (!isPaused) {
				hideProgress();
				toScantron();
			}
		}
	};

	/**
	 * Posts message 2000 rather than acting directly, so removeMessages(2000) cancels the
	 * follow-up even if this runnable has already run.
	 */
	private Runnable mAnimationEndRunnable = new Runnable() {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(2000);
		}
	};

	private Runnable mVoiceLineRunnable = new Runnable() {
		@Override
		public void run() {
			mBaseTestingFragment.voiceLine.setVisibility(View.VISIBLE);
		}
	};

	private boolean isServiceConnected = false;
	Handler reviewHandle = new Handler();
	private boolean isFromScantron = false;
	public boolean cancelDownByHand = false;
	private volatile boolean canPlayAudio = true;
	private boolean isPauseStatus = false;

	public enum UploadState {
		UPLOADFAILED(1), UPLOADED(2), UPLOADING(3), CHECKING(4), CHECKFAILED(5);

		public int value;

		UploadState(int value) {
			this.value = value;
		}
	}

	public class Upload {
		public int index;
		public long contentLength;
		public String wavPath;
		public UploadState state;
		public long currentBytes;
		public String musicUrl;
		public boolean isUploaded;
	}

	@Override
	public void getReviewResultCallback(GetReviewResultResponse response) {
		Bundle bundle = new Bundle();
		bundle.putString("practice_id", practice_id);
		bundle.putString("homeworkId", homeworkId);
		bundle.putString("recordId", recordId);
		bundle.putInt("type", 1008);
		bundle.putSerializable("data", response);
		toActivity(AnalysisActicity.class, bundle);
		finish();
	}

	@Override
	public void uploadDelErrorCallback(UploadDelErrorResponse response) {
		hideProgress();
		if (response.code == 0) {
			del_done = response.getData().getDone();
			int add_gold = response.getData().getAdd_gold();
			if (add_gold > 0) {
				del_error_gold = add_gold;
			}
			gameSetSubmitGray();
			AppContext.getInstance().updateGameGold(response.getData().getMine_gold_num());
			practiceBeanArrayList.get(currItem).isSubmit = 1;
			ll_review.setVisibility(View.VISIBLE);
			iv_single_success.setVisibility(View.GONE);
			canPause(false);
			setDelErrorLLColor(response);
			reviewHandle.postDelayed(new Runnable() {
				@Override
				public void run() {
					canPause(true);
					ll_review_my_pass.setVisibility(View.GONE);
					ll_review.setVisibility(View.GONE);
					// With total 5, currItem 3 moves to item 4, while currItem 4 finishes the
					// activity.
					if (total > currItem + 1) {
						viewpager.setCurrentItem(currItem + 1);
					} else {
						finishDelError();
						finish();
					}
				}
			},800);

		} else {
			showErrorToast(response.msg);
		}
	}

	@Override
	public void uploadDelError() {
		hideProgressFailure(getResources().getString(R.string.net_error));
	}

	@Override
	public void getEBookTest(EBookTestResponse response) {
		hideProgress();
		if (response != null) {
			LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> level2Questions = new LinkedHashMap<>();
			if (response.data != null) {
				if (response.data.questions.size() > 0) {
					Bundle bundle = new Bundle();
					LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
					level2Questions.put(practiceBeanArrayList.get(currItem).stype, response.data.questions);
					data.questions = level2Questions;
					bundle.putInt("type", 11);
					bundle.putParcelable("questions", data);
					toActivity(TestingActivity.class, bundle);
				} else {
					showErrorToast("暂无此类题目");
				}
			} else {
				showErrorToast("数据解析异常");
			}
		}
	}

	@Override
	public void getEBookTestError() {
		hideProgressFailure(getResources().getString(R.string.net_error));
	}

	/**
	 * Built once and reused. It cannot be cancelled, so the user must pick one of the two buttons.
	 */
	public void showCheckVoicePop() {
		if (checkMusicFragment == null) {
			checkMusicFragment = DialogHelp.newInstance("音量过小，录入成绩会受影响，是否调节设备后重唱?",
					"继续答题", "已调好,重唱",this, this,"CHECK_VOICE");
			checkMusicFragment.setCancelable(false);
		}
		DialogHelp.showSpecifiedFragmentDialog(checkMusicFragment, fragmentManager, "CHECK_VOICE");
	}

	@Override
	public void checkVoiceCallBack(CheckVoiceResponse response, Object obj) {
		hideProgress();
		int position = StringUtils.parseInt((String) obj);
		if (StringUtils.isSingleUploadAnswer(isGame, type)) {
			if (response.code == 0) {
				if (response.getData().getResult() == 1) { // 音量正常
					mUploadList.remove(position);
					practiceBeanArrayList.get(position).voice_low = 0;
				} else if (response.getData().getResult() == 2) { // 丢文件
					showErrorToast("检测文件失败");
				} else if (response.getData().getResult() == 3) { // 音量小
					mUploadList.remove(position);
					practiceBeanArrayList.get(position).voice_low = 1;
					showCheckVoicePop();
				}
			} else {
				showErrorToast(response.msg);
			}
		} else {
			if (response.code == 0) {
				if (response.getData().getResult() == 1) { // 音量正常
					mUploadList.remove(position);
					practiceBeanArrayList.get(position).voice_low = 0;
				} else if (response.getData().getResult() == 2) { // 丢文件
					// A missing file keeps its entry with CHECKFAILED so it still shows as failed,
					// while voice_low stays 0.
					Upload upload = mUploadList.get(position);
					if(upload!=null){
						upload.state = UploadState.CHECKFAILED;
					}
					practiceBeanArrayList.get(position).voice_low = 0;
				} else if (response.getData().getResult() == 3) { // 音量小
					mUploadList.remove(position);
					practiceBeanArrayList.get(position).voice_low = 1;
				}
			} else {
				// A non-zero code is treated like a missing file: the entry stays and is marked
				// failed.
				Upload upload = mUploadList.get(position);
				if(upload!=null){
					upload.state = UploadState.CHECKFAILED;
				}
			}
			showUploadState();
			sendEvent(new UploadMusicEvent(mUploadList));
		}
	}

	@Override
	public void checkVoiceError(Object obj) {
		hideProgress();
		int position = StringUtils.parseInt((String) obj);
		practiceBeanArrayList.get(position).voice_low = 0;
		if (StringUtils.isSingleUploadAnswer(isGame, type)) {
			showErrorToast(getResources().getString(R.string.net_error));
		} else {
			Upload upload = mUploadList.get(position);
			if(upload!=null){
				upload.state = UploadState.CHECKFAILED;
			}
			showUploadState();
			sendEvent(new UploadMusicEvent(mUploadList));
		}
	}


	@Override
	public void OperatingBookCallBack(OperatingBookResponse mOperatingBookResponse) {
		hideProgress();
		isMineBook = 1;
	}

	@Override
	public void OperatingBookError() {
		hideProgress();
	}

	@Override
	public void getUpdateAppreciaCallBack(UpdateAppreciationResponse mUpdateAppreciationResponse) {
		if(mUpdateAppreciationResponse!=null){
			strUpdateAppInfo = mUpdateAppreciationResponse.getType();
			if(!isTimerFinish){
				if(strUpdateAppInfo == 4){
					setQuitPracticeDialogFragment("未到三分钟，暂时获取不到赏析分哦","继续","退出");
					DialogHelp.showSpecifiedFragmentDialog(quitPracticeDialogFragment, fragmentManager, "QUIT_EXTRA");
				}else{
					finish();
				}
			}else{
				if(strUpdateAppInfo == 2 || strUpdateAppInfo == 3){
					appreciaScoreInfo = "本学期赏析任务分已达上限";
				}else if(strUpdateAppInfo == 0){
					appreciaScoreInfo = "赏析任务分加0.5，再接再厉！";
				}
				// The popup is only shown in portrait. changePortrait shows it again after a
				// rotation.
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&  !TextUtils.isEmpty(appreciaScoreInfo)){
					mAppreciatyPopupWindow.show(rel_tool_bar,appreciaScoreInfo);
				}
			}
		}
	}
	
	public void changePortrait(){
		if(isTimerFinish &&  !TextUtils.isEmpty(appreciaScoreInfo)){
			mAppreciatyPopupWindow.show(rel_tool_bar,appreciaScoreInfo);
		}
	}
	
	public void changeLand(){
		// Dismisses only an open popup, and only once the timer has finished.
		if(isTimerFinish &&  mAppreciatyPopupWindow.popupWindow.isShowing()){
			mAppreciatyPopupWindow.popupWindow.dismiss();
		}
	}
	
	@Override
	public void getUpdateAppreciaErrorCallBack() {
		if(currErrorNum == 2){
			hideProgress();
			showErrorToast("网络异常");
		}else{
			currErrorNum++;
			updateAppreciayHandler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	showProgress("请稍等");
	            	// Clears queued requests for this activity first, so a stale request does not
	            	// run alongside the retry.
	            	OkHttpNetCenter.getInstance().clearRequestQueue(TestingActivity.this);
	            	mUpdateAppreciationPresenterImpl.getUpdateAppreciation(mUpdateAppreciationRequest);
	            }
	        }, 500);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		canPlayAudio = true;
		wakeLock.acquire();
		speakerMode();
		isClickQuick = false;
		// Set only on the first resume, so the elapsed time counts from first display, not from
		// the latest resume.
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
		}
		if (isServiceConnected) {
			resetRecordStatus();
			// Description audio restarts only when the service is connected and this resume is
			// neither a return from the scantron nor a paused state.
			if((!isFromScantron && !isPauseStatus)){
				viewpager.setNoScroll(false);
				descriptionAudio();
			}
		}
		// These flags only describe the resume just handled, so they are cleared after it.
		isFromScantron = false;
		isClickFinish = false;
		this.isStoped = false;
		isHomeKeyPressed = false;
		cancelDownByHand = false;
		//答题结束后不可左右滑
		setReviewNoScroll();
	}

	private void setReviewNoScroll() {
		// Types 8 and 9 lock swiping once answering is over.
		if(8 == this.type || 9 == this.type){
			viewpager.setNoScroll(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.isStoped = true;
		removeCallbacksAndMessages();
	}

	@Override
	protected void onPause() {
		super.onPause();
		cancelTags();
		dealPauseStatus();
		// mAnimation_time may be null if no timing animation has started.
		if (null != mAnimation_time) {
			mAnimation_time.cancel();
			mBaseTestingFragment.iv_animation.clearAnimation();
		}
		if (uploadDialogFragment != null && uploadDialogFragment.isVisible()) {
			// Allows state loss so the dismiss does not throw if the state was already saved.
			uploadDialogFragment.dismissAllowingStateLoss();
		}
		// Remembered so the same question can be restored on return.
		lastVisiableItem = viewpager.getCurrentItem();
	}

	/**
	 * Every runnable and message code posted to mHandler must be listed here, or it can still fire
	 * after onStop. This also covers the 2000 message that mAnimationEndRunnable may already have
	 * sent.
	 */
	public void removeCallbacksAndMessages() {
		mHandler.removeCallbacks(mStopRecordRunnable);
		mHandler.removeCallbacks(mDelayed2ScatronRunnable);
		mHandler.removeCallbacks(mAnimationEndRunnable);
		mHandler.removeMessages(2000);
		mHandler.removeCallbacks(mVoiceLineRunnable);
		mHandler.removeMessages(611);
		mHandler.removeMessages(2001);
		mHandler.removeMessages(211);
		mHandler.removeMessages(311);
		mHandler.removeMessages(111);
		mHandler.removeMessages(711);
		mHandler.removeMessages(411);
		mHandler.removeMessages(811);
		mHandler.removeMessages(511);
		mHandler.removeMessages(1011);
		mHandler.removeMessages(911);
		mHandler.removeMessages(1111);
		mHandler.removeMessages(1311);
		mHandler.removeMessages(1411);
		mHandler.removeMessages(1511);
		mHandler.removeMessages(1611);
		mHandler.removeMessages(1211);
	}

	/**
	 * Chooses what to stop from the question type and the current page's stype. For types 5 to 9,
	 * stype 2 needs nothing stopped. Unknown types fall back to stopping the recording. The page
	 * is taken from viewpager, not currItem.
	 */
	private void pauseStatus(int currentType, boolean isNeedKeepRecord) {
		this.removeCallbacksAndMessages();
		switch (currentType) {
		case 1:
		case 2:
			pauseSingle();
			break;
		case 3:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {
				pauseSingle();
			} else if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseRecord(isNeedKeepRecord);
			}
			break;
		case 4:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {
				pauseLigature();
			} else if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseRecord(isNeedKeepRecord);
			}
			break;
		case 5:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

			} else if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseRecord(isNeedKeepRecord);
			}
			break;
		case 6:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

			} else if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseRecord(isNeedKeepRecord);
			}
			break;
		case 7:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

			} else if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseRecord(isNeedKeepRecord);
			}
			break;
		case 8:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

			} else if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseRhythm();
			}
			break;
		case 9:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

			} else if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseRhythm();
			}
			break;
		case 10:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

			} else if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseSingle();
			}
			break;
		case 11:
			if (this.practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
				pauseLigature();
			}
			break;
		default:
			pauseRecord(isNeedKeepRecord);
			break;
		}
	}

	

	private void pauseSingle() {
		mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
		mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
	}

	private void pauseLigature() {
		adapter.getItem(viewpager.getCurrentItem()).resetSubClassStatus();
	}

	private void pauseRecord(boolean isNeedKeepRecord) {
		// When isNeedKeepRecord is true, the recording keeps running and only the controls are
		// reset.
		if (!isNeedKeepRecord) {
			stopRecord(0, 0);
		}
		// Non-performance types return to a disabled start-exam button. Performance types keep
		// their own layout.
		if (!StringUtils.isPerformance(type)) {
			mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
			mBaseTestingFragment.fl_record.setVisibility(View.GONE);
			mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
			mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
			mBaseTestingFragment.iv_start_exam.setEnabled(false);
			mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
			// Type 10 questions whose own type is 3 have no bottom bar, so it stays hidden.
			if (type == 10 && 3 == StringUtils.parseInt(practiceBeanArrayList.get(currItem).type)) {
				mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
				mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
			}
			setEBookStartTextColor();
		}
	}

}
