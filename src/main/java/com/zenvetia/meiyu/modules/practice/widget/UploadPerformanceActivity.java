package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.UDPMessage;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.HideNotificaationEvent;
import com.zenvetia.meiyu.event.ReadEvent;
import com.zenvetia.meiyu.event.RefreshErrorPracticeEvent;
import com.zenvetia.meiyu.event.RefreshHomeWorkEvent;
import com.zenvetia.meiyu.event.RerWeekHomeWorkEvent;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.modules.performance.beans.PracticePerformanceBean;
import com.zenvetia.meiyu.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.presenter.IReviewAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IHomeworkAnalyzeView;
import com.zenvetia.meiyu.modules.performance.view.IPerformanceAnalysisView;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewResultRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.GetReviewResultResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.widget.AnalysisActicity;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.UploadDelErrorResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class UploadPerformanceActivity extends StudentBaseActivity implements
		IPerformanceAnalysisView, IHomeworkAnalyzeView, IReviewAnalysisView {
	private static final int SINGLE = 1;
	private static final int ERROR = 2;
	private static final int ALL = 3;
	AppBarLayout al_main;
	TextView tv_done;
	TextView tv_look_detail;
	TextView tv_0;

	@Override
	protected void initEvent() {
		tv_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Type 7 refreshes the homework list, using homeWorkType 0 for ordinary homework
				// and 1 for weekly homework. Type 12 refreshes the error-practice list. Every type
				// then closes the screen.
				if (type == 7) {
					if (homeWorkType == 0) {
						BusProvider.getBusInstance().post(new RefreshHomeWorkEvent(3, 1));
					} else if (homeWorkType == 1) {
						BusProvider.getBusInstance().post(new RerWeekHomeWorkEvent());
					}
				} else if (type == 12) {
					sendEvent(new RefreshErrorPracticeEvent());
				}
				toMainActivity();
			}
		});
		tv_look_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PerformanceAnalysisRequest request = new PerformanceAnalysisRequest();
				// Types 1000 and 1006 break out to the practice-record request after the switch.
				// Every other listed case returns after its own request. Any other type, such as 1
				// or 6, does nothing on this click.
				switch (type) {
					case 1000:
					case 1006:
						break;
					case 2:
					case 1003:
						request.paper_id = practice_id;
						iPerformanceAnalysisPresenter.testResultAnalyze(request);
						return;
					case 12:
						toAnalysisActivity();
						sendEvent(new RefreshErrorPracticeEvent());
						return;
					case 8:
					case 1008:
						iReviewAnalysisPresenter.getReviewResult(new GetReviewResultRequest(StringUtils.parseInt(practice_id)));
						return;
					case 7:
					case 1002:
					case 1007:
						if (type == 7) {
							if (homeWorkType == 0) {
								BusProvider.getBusInstance().post(new RefreshHomeWorkEvent(3, 1));
							} else if (homeWorkType == 1) {
								BusProvider.getBusInstance().post(new RerWeekHomeWorkEvent());
							}
						}
						// Reads the ids again from the intent; these are the same values initData
						// stored in homeworkId and recordId.
						String homeworkId = getIntent().getBundleExtra("bundle").getString("homeworkId");
						String recordId = getIntent().getBundleExtra("bundle").getString("recordId");
						if (homeWorkType == 0) {
							iHomeworkAnalysisPresenter.homeworkResultAnalyze(new HomeworkAnalysisRequest(homeworkId, recordId));
						} else if (homeWorkType == 1) {
							iHomeworkAnalysisPresenter.weekHomeworkResultAnalyze(new WeekHomeworkAnalysisRequest(StringUtils.parseInt(homeworkId), StringUtils.parseInt(recordId), StringUtils.parseInt(practice_id), 3));
						}
						return;
					default:
						return;
				}
				request.practice_id = practice_id;
				iPerformanceAnalysisPresenter.loadPracticeRecord(request);
			}
		});
		mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
			@Override
			public void onBackNavigationIconClick() {
				// Toolbar back and system back both go through the "done" listener, so leaving the
				// screen always posts the same refresh events. For type 12 the button is GONE, but
				// performClick still runs its listener.
				tv_done.performClick();
			}
		});
	}

	private void toMainActivity() {
		finish();
	}

	@Override
	protected void initData() {
		super.initData();
		// The intent must carry a "bundle" extra, or this throws. The "flag" parcelable may be
		// absent; practiceAllCallback then falls back to practice_id.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		homeworkId = bundle.getString("homeworkId");
		recordId = bundle.getString("recordId");
		practice_id = bundle.getString("practice_id");
		homeWorkType = bundle.getInt("homeWorkType");
		practicePerformanceBean = bundle.getParcelable("flag");
		type = bundle.getInt("type");
		// Only these types replace the layout's default text. Type 12 also hides the "done"
		// button, leaving back navigation as the way to close.
		switch (type) {
			case 2:
				tv_0.setText("考试成绩已提交，正在审卷\n稍后到考试记录中查看");
				break;
			case 1006:
			case 6:
				tv_0.setText("练习成绩已提交，正在审卷\n稍后到练习记录中查看");
				break;
			case 7:
				tv_0.setText("作业成绩已提交，正在审卷\n稍后到作业记录中查看");
				break;
			case 12:
				tv_0.setText("错题组卷成绩已提交，\n可点击“查看成绩”进入成绩分析");
				tv_done.setVisibility(View.GONE);
				break;
			case 8:
				tv_0.setText("复习成绩已提交，\n可点击“查看成绩”进入成绩分析");
				break;
		}
		redDb = DBUtil.initHave_DESKTOPRED_DB(this);
		iPerformanceAnalysisPresenter = new PerformanceAnalysisPresenterImpl(this);
		iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
		iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_upload_performance);
	}

	@Override
	public void initPresenter() {

	}

	private PracticePerformanceBean practicePerformanceBean;
	private PerformanceAnalysisResponse scantro;
	private String homeworkId;
	private String recordId;
	private int homeWorkType;
	private int type;
	private String practice_id;
	private DbUtils redDb;
	private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;
	private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
	private IReviewAnalysisPresenter iReviewAnalysisPresenter;

	@Override
	protected void initView() {
		super.initView();
		al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
	}

	@Override
	public void onBackPressed() {
		tv_done.performClick();
	}

	@Override
	public void uploadDelError() {

	}

	@Override
	public void uploadDelErrorCallback(UploadDelErrorResponse response) {

	}

	@Override
	public void getPerformanceAnalysisError() {

	}

	@Override
	public void getPracticeAllQuestionAnalyzeCallback(ArrayList<PracticeBean> practiceBeanArrayList) {

	}

	@Override
	public void getPracticeErrorQuestionAnalyzeCallback(ArrayList<PracticeBean> practiceBeanArrayList) {

	}

	@Override
	public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse simulationAllQuestionAnalyzeResponse) {

	}

	@Override
	public void getHomeworkAnalyzeError() {

	}

	@Override
	public void getHomeworkErrorQuestionAnalyzeCallback(ArrayList<PracticeBean> practiceBeanArrayList) {

	}

	@Override
	public void getHomeworkAllQuestionAnalyzeCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions) {

	}

	@Override
	public void homeworkResultAnalyzeCallback(PerformanceAnalysisResponse response) {
		analysisCallback(response);
	}

	@Override
	public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data data) {
		practiceAllCallback(response.data, data);
	}

	@Override
	public void testResultAnalyzeCallback(PerformanceAnalysisResponse response) {
		analysisCallback(response);
	}

	@Override
	public void loadPracticeRecordCallback(LoadPracticeRecordResponse response) {
		// A code of 0 means success. Only a non-empty question list opens the analysis. An empty
		// or absent list shows "正在审卷", and any other code shows the server message.
		if (response.code == 0) {
			if (response.data != null && response.data.questions != null && response.data.questions.size() > 0) {
				toAnalysisActivity();
			} else {
				showToast("正在审卷");
			}
		} else {
			showToast(response.msg);
		}
	}

	private void analysisCallback(PerformanceAnalysisResponse response) {
		// A null response, a null list and an empty list are all treated as "still under review".
		if (response != null && response.questions != null && response.questions.size() > 0) {
			toAnalysisActivity();
		} else {
			showToast("正在审卷");
		}
	}

	/**
	 * Only outer keys 1 and 2 count toward emptiness. For example, key 1 holding 2 entries and key
	 * 2 holding 3 gives size 5. The whole map is still passed on unchanged.
	 */
	private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions, WeekHomeWorkAnalysisResponse.Data data) {
		int size = 0;
		if (questions.get(1) != null) {
			size = size + questions.get(1).size();
		}
		if (questions.get(2) != null) {
			size = size + questions.get(2).size();
		}
		if (size > 0) {
			Bundle bundle = new Bundle();
			LoadPracticesResponse.Data dataResponse = new LoadPracticesResponse.Data();
			// The bean id takes precedence over practice_id from the bundle.
			if (practicePerformanceBean == null) {
				dataResponse.practice_id = practice_id;
			} else {
				dataResponse.practice_id = practicePerformanceBean.id;
			}
			dataResponse.questions = questions;
			bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
			bundle.putParcelable("questions", dataResponse);
			PerformanceAnalysisResponse response = new PerformanceAnalysisResponse();
			response.questions = data.data;
			bundle.putParcelable("scantro", response);
			// Weekly homework opens TestingActivity in PERFORMANCE mode rather than
			// AnalysisActicity, and this screen stays open.
			toActivity(TestingActivity.class, bundle);
		} else {
			showToast("作业成绩计算中");
		}
	}

	/**
	 * Opening the analysis also clears the matching desktop red dot and notification, then closes
	 * this screen.
	 */
	private void toAnalysisActivity() {
		try {
			Bundle bundle = new Bundle();
			bundle.putString("practice_id", practice_id);
			bundle.putString("homeworkId", homeworkId);
			bundle.putString("recordId", recordId);
			// exam, review and error-practice results open the analysis in their own modes
			switch (type) {
				case 2:
					bundle.putInt("type", 1003);
					break;
				case 8:
					bundle.putInt("type", 1008);
					break;
				case 12:
					bundle.putInt("type", 1009);
					break;
				default:
					// Types not listed above pass through unchanged, e.g. 1003 stays 1003.
					bundle.putInt("type", type);
			}
			toActivity(AnalysisActicity.class, bundle);


			// The red-dot record is looked up by the user id as a string. A DbException here is
			// caught below after the analysis screen has already been started, so ReadEvent,
			// HideNotificaationEvent and finish() are then skipped.
			DesktopRedBean desktopRedBean = redDb.findById(DesktopRedBean.class, "" + AppContext.getStudentUserId());
			if (desktopRedBean != null) {
				// Only exam, practice and homework types remove a queued message and decrement a
				// counter. Other types such as 8 or 12 still save the record unchanged and still
				// send the read events.
				switch (type) {
					case 2:
					case 1003:
						//消息通知
						UDPMessage.removeMessages(202);
						desktopRedBean.examRed--;
						break;
					case 1:
					case 1000:
					case 1006:
						//消息通知
						UDPMessage.removeMessages(201);
						desktopRedBean.practiceRed--;
						break;
					case 7:
					case 1002:
						//消息通知
						UDPMessage.removeMessages(205);
						desktopRedBean.homeworkRecordRed--;
						break;
				}
				redDb.saveOrUpdate(desktopRedBean);
			}
			sendEvent(new ReadEvent());
			//消息通知,角标通知
			sendEvent(new HideNotificaationEvent(HideNotificaationEvent.TYPE_HOMEPAGE));
			finish();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getReviewResultCallback(ArrayList<ReviewErrorAnalysisResponse> reviewErrorAnalysisResponseArrayList) {

	}

	@Override
	public void getReviewResultCallback(GetReviewResultResponse response) {
		if (response != null && response.questions != null && response.questions.size() > 0) {
			toAnalysisActivity();
		} else {
			showToast("正在审卷");
		}

	}

	@Override
	public void getReviewAnalysisError() {

	}
}
