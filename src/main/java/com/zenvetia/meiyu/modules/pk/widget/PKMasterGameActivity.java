/*
 * Runs one head-to-head quiz round: it flattens the received question groups into one ordered
 * list, shows each question in a fragment, plays audio through a bound service, animates attacks
 * between two figures and uploads each answer. Control moves through integer codes: currState
 * names the playing stage, the completion callback turns that stage into a Handler message, and
 * handleMessage calls back into the current fragment. Otto events drive the round: a selection
 * event plays the answer animations, and a change event starts a countdown, then ten seconds later
 * uploads the answer and swaps in the next question. After the last upload the result screen
 * opens.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.skin_uitls.SkinResourcess;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.BaseTag;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.SingTag;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.PKAttackProgressLayout;
import com.zenvetia.meiyu.common.views.PKAttackRightProgressLayout;
import com.zenvetia.meiyu.event.InviteScoreEvent;
import com.zenvetia.meiyu.event.PkMasterChangeEvent;
import com.zenvetia.meiyu.event.PkMasterOptionSelectedEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.pk.adapter.PkMasterFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.pk.bean.InviteScoreBean;
import com.zenvetia.meiyu.modules.pk.fragment.BasePkMasterFragment;
import com.zenvetia.meiyu.modules.pk.fragment.PkMasterListenMusicFragment;
import com.zenvetia.meiyu.modules.pk.presenter.PkMasterQuitPresenterImpl;
import com.zenvetia.meiyu.modules.pk.presenter.PkMasterUploadAnwPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.PkMasterQuitView;
import com.zenvetia.meiyu.modules.pk.view.PkMasterUploadView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRequest;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRespose;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterUploadAnwRequest;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterUploadAnwRespose;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeDownloadPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.MediaUtils;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

public class PKMasterGameActivity extends StudentBaseActivity implements IPracticeDownloadView, PkMasterQuitView, PkMasterUploadView, OnClickCancleListener, OnClickOkListener {

	/**
	 * indexAnsw, answStr and useTime are copied into the upload request by changeFragmentRunnable;
	 * indexAnsw equal to the question count marks the last answer.
	 */
	public int indexAnsw;
	public String answStr;
	public int useTime;
	public TestingService mTestingService;
	/**
	 * Screen coordinates of the centers of the left and right attack views. They are filled after
	 * layout in initView and used as the start and end points of the flying attack note.
	 */
	int[] leftAttackLocation = new int[2];
	int[] rightAttackLocation = new int[2];
	ObjectAnimator personAttackAnimator;
	int leftWidth;
	int leftHeight;
	int rightWidth;
	int rightHeight;
	/**
	 * The frame animations are kept in fields so later steps can stop or restart them; the person
	 * drawables are replaced each time a figure's background changes.
	 */
	AnimationDrawable prepareAnimationDrawable;
	AnimationDrawable attackAnimationDrawable;
	AnimationDrawable leftPAnimationDrawable;
	AnimationDrawable rightPAnimationDrawable;
	AnimationDrawable cutTimeDrawable;
	/**
	 * Holds the side last chosen by attackShow; the delayed hide reads this field rather than a
	 * local.
	 */
	ImageView attackView;
	private int type;
	private int room_id;
	@Bind(R.id.fl_pk_master_layout)
	LinearLayout fl_pk_master_layout;
	@Bind(R.id.img_pk_master_cutout)
	ImageView img_pk_master_cutout;
	@Bind(R.id.im_pk_master_attack_note)
	ImageView im_pk_master_attack_note;
	@Bind(R.id.im_pk_game_left_person)
	ImageView im_pk_game_left_person;
	@Bind(R.id.im_pk_game_left_attack)
	ImageView im_pk_game_left_attack;
	@Bind(R.id.im_pk_game_right_person)
	ImageView im_pk_game_right_person;
	@Bind(R.id.im_pk_game_right_attack)
	ImageView im_pk_game_right_attack;
	@Bind(R.id.lin_pk_master_answer_state)
	LinearLayout lin_pk_master_answer_state;
	@Bind(R.id.pg_pk_master_mine)
	PKAttackProgressLayout pg_pk_master_mine;
	@Bind(R.id.pg_pk_master_rival)
	PKAttackRightProgressLayout pg_pk_master_rival;
	@Bind(R.id.tv_pk_master_left_attacknum)
	TextView tv_pk_master_left_attacknum;
	@Bind(R.id.tv_pk_master_right_attacknum)
	TextView tv_pk_master_right_attacknum;
	@Bind(R.id.im_pk_game_prepare)
	ImageView im_pk_game_prepare;
	@Bind(R.id.tv_pkmaster_game_minename)
	TextView tv_pkmaster_game_minename;
	@Bind(R.id.tv_pkmaster_game_othername)
	TextView tv_pkmaster_game_othername;
	@Bind(R.id.im_pk_game_cut_time)
	ImageView im_pk_game_cut_time;
	private List<GoldPowerConfBean.DataBean.ConfBean.GameConfBean.xinzhigamePKBean.AttackValBean> mAttackValList;
	private String mFriendName;
	private LoadPracticesResponse.Data data;
	private PkMasterUploadAnwPresenterImpl mPresenter;
	private PkMasterUploadAnwRequest mRequest;
	private String sex;
	private PkMasterQuitPresenterImpl mQuitPresenter;
	private PkMasterQuitRequest mQuitRequest;
	private boolean isEnd;
	private boolean isRobot;
	private boolean isfinish;
	private DialogFragmentWithConfirm mQuitDialog;
	private IPracticeDownloadPresenter mIPracticeDownloadPresenter;
	private DialogFragmentWithConfirm mNetErrorDialog;
	/**
	 * Holds the most recent download; a finished download whose URL differs from this one is
	 * ignored in downloadMp3Callback.
	 */
	private volatile BaseTag currTag;
	private ValueAnimator colorAnim;
	public BasePkMasterFragment mBasePkMasterFragment;
	private PkMasterFragmentPagerAdapter adapter;
	/**
	 * Gates every start in canStartPlay and downloadMp3Callback; it is set back to true when the
	 * stage 11 audio completes.
	 */
	private volatile boolean canPlayAudio = true;
	private boolean isAudioPlayDone = false;
	private boolean isServiceConnected = false;

	public int getRoom_id() {
		return room_id;
	}

	public void setUseTime(int useTime) {
		this.useTime = useTime;
	}

	public void setIndexAnsw(int indexAnsw) {
		this.indexAnsw = indexAnsw;
	}

	public void setAnswStr(String answStr) {
		this.answStr = answStr;
	}

	@Override
	public int getType() {
		return type;
	}

	/**
	 * Binding completes asynchronously, and mTestingService is usable only once onServiceConnected
	 * runs. That callback goes straight into the wait stage, which calls the current fragment, so
	 * a question fragment must be in place by then.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			isServiceConnected = true;
			mTestingService = ((TestingService.MyBinder) service).getService();
			waitFive();
		}

		public void onServiceDisconnected(ComponentName className) {
			isServiceConnected = false;
		}
	};

	public void bindServiceConnection() {
		Intent intent = new Intent(this, TestingService.class);
		Log.d("BaseFragment", "Service-bindService");
		bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * Both overloads dereference mTestingService without a check, so they may only run after the
	 * service has connected. realseMediaPlayer below tolerates a missing service.
	 */
	public void initMediaPlayer(int resId) {
		mTestingService.initMediaPlayer(resId);
	}
	
	public void initMediaPlayer(String url) {
		mTestingService.initMediaPlayer(url);
	}

	public void realseMediaPlayer() {
		if (mTestingService != null) {
			mTestingService.releaseMediaPlayer();
		}
	}

	public void downloadMusic(String url) {
		// The flag is reset and currTag is recorded before the permission check, so currTag names
		// this URL even when permission is missing.
		cancelDownByHand = false;
		currTag = new SingTag(url);
		// From API 23, storage access needs runtime grants. Without both grants this asks for them
		// with request code 1001 and neither enqueues nor starts the download; this method starts
		// nothing more in that case.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				// The tag is added to urlRequests before the download starts, so cancelTags can
				// reach it.
				urlRequests.add(currTag);
				mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
			} else {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
			}
		} else {
			urlRequests.add(currTag);
			mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
		}
	}

	private void cancelTags() {
		// Marks the cancel as manual before any tag is cancelled.
		cancelDownByHand = true;
		int size = urlRequests.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				// Each tag is cancelled separately, and the listener deletes the partial file for
				// that tag; deleteDownloadedFile keeps a file whose tag is marked downloaded.
				mIPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
					@Override
					public void onTagCalcel(Object object) {
						// 取消下载后删除未下载完的文件
						deleteDownloadedFile((BaseTag) object);
					}
				}, urlRequests.get(i));
			}

		}
		// The list is cleared after all cancels are issued, so a later call never cancels the same
		// tag again.
		urlRequests.clear();

	}

	/**
	 * 需要把这些请求加入到一个TAG集合里边，这样我们后边才有可能取消这个TAG从而阻止本次请求
	 */
	protected List<BaseTag> urlRequests = new ArrayList<>();
	public boolean cancelDownByHand = false;

	/**
	 * 去掉mp3音频下载列表里边与url对应的一项
	 */
	public void removeTags(String url) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		// Only the first tag with a matching URL is removed. Returning right after remove also
		// avoids reading past the shortened list. An empty url leaves the list unchanged.
		int size = urlRequests.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				if (urlRequests.get(i).url.equals(url)) {
					urlRequests.remove(i);
					return;
				}
			}
		}

	}

	// 删除未下载完的缓存mp3文件
	private void deleteDownloadedFile(BaseTag baseTag) {
		// The path is the app music folder plus the file name taken from the tag's URL. A fully
		// downloaded file is kept.
		if (!baseTag.isDownloaded) {
			File f = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(baseTag.url));
			if (f.exists()) {
				f.delete();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the status and navigation bars right after creation.
		setSystemBarHide();
	}

	private void waitFive() {
		// Stage 91 marks the wait phase, and the fragment draws its waiting UI.
		currState = 91;
		mBasePkMasterFragment.waitFiveUI();
	}

	@Override
	protected void initData() {
		super.initData();
		// Without login info the screen closes at once, and the rest of this setup is skipped.
		if (mLoginInfo == null) {
			finish();
			return;
		}

		// The configured attack values supply both the progress peak and the robot score pool.
		// Entry 0 is read below, so the list needs at least one entry.
		mAttackValList = AppContext.goldPowerConfBean.data.conf.game_conf.getxinzhigame_pk()
				.getAttack_val();
		sex = mLoginInfo.sex;
		practiceBeanArrayList = new ArrayList<PracticeBean>();
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			data = bundle.getParcelable("questions");
			room_id = bundle.getInt("roomId");
			type = bundle.getInt("type");
			mFriendName = bundle.getString("friendName");
			isRobot = bundle.getBoolean("isRobot", false);
		}

		// scorePond holds "0" followed by each configured value, and scoreRand is its length, so
		// Random.nextInt(scoreRand) picks any entry with equal chance. For example, values "10"
		// and "20" give ["0","10","20"] and a scoreRand of 3.
		scoreRand = mAttackValList.size() + 1;
		scorePond = new String[mAttackValList.size() + 1];
		scorePond[0] = "0";
		for (int i = 0; i < mAttackValList.size(); i++) {
			scorePond[i + 1] = mAttackValList.get(i).getVal();
		}

		setupData();
		// The peak equals the first attack value times the question count; "10" with 5 questions
		// gives 50. Both bars use the same peak, and setupData must run first to fill the list.
		int attackNum = Integer.parseInt(mAttackValList.get(0).getVal()) * practiceBeanArrayList.size();
		pg_pk_master_mine.setPeakValue(attackNum);
		pg_pk_master_rival.setPeakValue(attackNum);
		// mRequest and mQuitRequest are created in initPresenter, so that method must have run
		// before this one.
		mRequest.room_id = room_id;
		mRequest.type = type;
		mQuitRequest.room_id = room_id;
		mQuitRequest.type = type;
	}

	@Override
	protected void initEvent() {
		// The exit button and the back key both lead to this quit dialog.
		img_pk_master_cutout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showQuitDialog();
			}
		});
	}

	private void showQuitDialog() {
		// The dialog is built once and reused. Only its cancel-side listener is set here, and
		// onClickCancle handles it under the tag "quit".
		if (mQuitDialog == null) {
			mQuitDialog = new DialogFragmentWithConfirm();
			mQuitDialog.setCancel("确定");
			mQuitDialog.setOk("取消");
			mQuitDialog.setMessage("是否确定退出挑战?");
			mQuitDialog.setOnClickCancleListener(this);
			mQuitDialog.setTag("quit");
		}

		DialogHelp.showSpecifiedFragmentDialog(mQuitDialog, fragmentManager, "quit");
	}

	@Override
	protected void initView() {
		super.initView();
		// initData has already called finish() without login info; nothing here applies then.
		if (mLoginInfo == null) return;
		tv_pkmaster_game_minename.setText(mLoginInfo.name);
		tv_pkmaster_game_othername.setText(mFriendName);
		// post defers the measurement until the view has been laid out, when the size and
		// getLocationOnScreen give real values. The center is the top-left plus half the size, so
		// x 100 with width 60 gives 130.
		im_pk_game_left_attack.post(new Runnable() {
			@Override
			public void run() {
				int[] locationL = new int[2];
				im_pk_game_left_attack.getLocationOnScreen(locationL);
				leftWidth = im_pk_game_left_attack.getWidth();
				leftHeight = im_pk_game_left_attack.getHeight();
				leftAttackLocation[0] = locationL[0] + leftWidth / 2;
				leftAttackLocation[1] = locationL[1] + leftHeight / 2;
			}
		});
		im_pk_game_right_attack.post(new Runnable() {
			@Override
			public void run() {
				int[] locationR = new int[2];
				im_pk_game_right_attack.getLocationOnScreen(locationR);
				rightWidth = im_pk_game_right_attack.getWidth();
				rightHeight = im_pk_game_right_attack.getHeight();
				rightAttackLocation[0] = locationR[0] + rightWidth / 2;
				rightAttackLocation[1] = locationR[1] + rightHeight / 2;
			}
		});
		// Links each progress bar to the text view that shows its attack number.
		pg_pk_master_mine.setAttackTextView(tv_pk_master_left_attacknum);
		pg_pk_master_rival.setAttackTextView(tv_pk_master_right_attacknum);
		// Start-up runs in two 500 ms steps. First the ready animation and both idle figure
		// animations start; then the ready image hides and the fragment for question 0 is added,
		// about one second after this call.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				prepareAnimationDrawable = (AnimationDrawable) im_pk_game_prepare.getDrawable();
				prepareAnimationDrawable.start();

				leftPAnimationDrawable = (AnimationDrawable) im_pk_game_left_person.getBackground();
				leftPAnimationDrawable.start();

				rightPAnimationDrawable = (AnimationDrawable) im_pk_game_right_person.getBackground();
				rightPAnimationDrawable.start();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						prepareAnimationDrawable.stop();
						im_pk_game_prepare.setVisibility(View.INVISIBLE);
						// mBasePkMasterFragment stays null until this runs, so callbacks that use
						// the fragment, such as waitFive, must not arrive earlier.
						BasePkMasterFragment pkMasterFragment = BasePkMasterFragment.newInstance(new PkMasterListenMusicFragment(), practiceBeanArrayList.get(0), 0);
						fragmentManager.beginTransaction()
								.add(R.id.content, pkMasterFragment)
								.commitAllowingStateLoss();
						mBasePkMasterFragment = pkMasterFragment;
					}
				}, 500);

			}
		}, 500);
	}

	private ArrayList<PracticeBean> practiceBeanArrayList;

	private void setupData() {
		// Group keys are sorted in ascending order, so question order follows the group number
		// rather than the map's iteration order.
		Integer[] keys = data.questions.keySet().toArray(new Integer[]{});
		Arrays.sort(keys, new Comparator<Integer>() {
			@Override
			public int compare(Integer i1, Integer i2) {
				return i1 - i2;
			}
		});
		// offset counts the questions already placed, so every PracticeBean gets an index equal to
		// its position in practiceBeanArrayList. Example: a group with type 1 (two items) and type
		// 4 (three items) gives merged keys 1 and 3, indexes 0 and 1, then 2 to 4, and offset ends
		// at 5.
		int offset = 0;
		for (int i = 0, j = keys.length; i < j; i++) {
			LinkedHashMap<Integer, ArrayList<PracticeBean>> questionMap = data.questions.get(keys[i]);
			TreeMap<Integer, ArrayList<PracticeBean>> integrateMap = generateIntegrate(questionMap);

			for (Integer key : integrateMap.keySet()) {
				ArrayList<PracticeBean> value = integrateMap.get(key);
				int size = value.size();
				for (int w = 0; w < size; w++) {
					PracticeBean practiceBean = value.get(w);
					practiceBeanArrayList.add(practiceBean);
					value.get(w).index = offset + w;
				}
				offset += size;
			}
		}
	}

	/**
	 * The first list for a key is copied into a new ArrayList, so later merges never add into the
	 * lists held by the question map.
	 */
	private void putArray(TreeMap<Integer, ArrayList<PracticeBean>> newMap, Integer type, ArrayList<PracticeBean> value) {
		if (newMap.get(type) == null) {
			ArrayList<PracticeBean> list = new ArrayList<>();
			list.addAll(value);
			newMap.put(type, list);
		} else {
			newMap.get(type).addAll(value);
		}
	}

	/**
	 * Types 3 to 7 merge under key 3, and types 8 and 9 merge under key 8. Types 1, 2, 10 and 11
	 * keep their own key, and any other type is dropped. The TreeMap returns the merged groups in
	 * ascending key order.
	 */
	private TreeMap<Integer, ArrayList<PracticeBean>> generateIntegrate(LinkedHashMap<Integer, ArrayList<PracticeBean>> questionMap) {
		// 把相关题型合并到同一组
		TreeMap<Integer, ArrayList<PracticeBean>> newMap = new TreeMap<>();
		for (Integer key : questionMap.keySet()) {
			switch (key) {
				case 1:
					putArray(newMap, key, questionMap.get(key));
					break;
				case 2:
					putArray(newMap, key, questionMap.get(key));
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					putArray(newMap, 3, questionMap.get(key));
					break;
				case 8:
				case 9:
					putArray(newMap, 8, questionMap.get(key));
					break;
				case 10:
					putArray(newMap, key, questionMap.get(key));
					break;
				case 11:
					putArray(newMap, key, questionMap.get(key));
					break;
			}
		}
		return newMap;
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_pkmaster_game);
	}

	@Override
	public void initPresenter() {
		mIPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
		mRequest = new PkMasterUploadAnwRequest();
		mPresenter = new PkMasterUploadAnwPresenterImpl(this);
		mQuitRequest = new PkMasterQuitRequest();
		mQuitPresenter = new PkMasterQuitPresenterImpl(this);
	}

	private void setSystemBarHide() {
		// Turns on sticky immersive mode with fullscreen and hidden navigation. The layout flags
		// keep content from shifting when the bars reappear.
		fl_pk_master_layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
	}

	private void mainAudio() {
		// Runs when message 311 or 211 arrives.
		mBasePkMasterFragment.checkIfBackGroundFileExist();
	}

	public void realMainAudio(String url) {
		// The player is created in the service first. A null player means loading failed: a
		// message is shown, and no listener is set and nothing starts.
		initMediaPlayer(url);
		mBasePkMasterFragment.realMainAudioUI();
		if (mTestingService.getmMediaPlayer() == null) {
			showToast("音频加载失败");
			return;
		}
		// The completion listener sends the end of playback through onCompletionCallback, which
		// picks the next message from currState.
		mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				onCompletionCallback(mp);
			}
		});

		canStartPlay();
	}

	private void canStartPlay() {
		if (canPlayAudio) {
			// isAudioPlayDone is cleared before each start. When canPlayAudio is false nothing
			// plays and the flag keeps its value.
			isAudioPlayDone = false;
			mTestingService.getmMediaPlayer().start();
		}
	}

	private void firstPassAudio() {
		// The stage 21 clip uses its own listener, which posts 211 and so leads to mainAudio;
		// onCompletionCallback is not used for this clip.
		currState = 21;
		initMediaPlayer(R.raw.first_pass_femail);
		mBasePkMasterFragment.firstPassAudioUI();
		mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mHandler.obtainMessage(211).sendToTarget();
			}
		});
		canStartPlay();
	}

	private void waitFiveAudio() {
		// Single-fragment items skip the intro clip: stage 81 is set and the fragment checks its
		// file, and the end of stage 81 finishes the item through message 811. Ligature items
		// start nothing here; every other item plays the intro clip.
		PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
		if (StringUtils.isSingleFragment(practiceBean)) {
			currState = 81;
			mBasePkMasterFragment.checkIfBackGroundFileExist();
			return;
		}
		if (!StringUtils.isLigature(practiceBean)) {
			firstPassAudio();
		}

	}

	private void singleBgEnd() {
		mBasePkMasterFragment.endExamUI();
	}

	// 按当前播放阶段发出对应的完成消息
	private void onCompletionCallback(final MediaPlayer mp) {
		// The finished player is released before the next stage, so each stage creates a new
		// player. Stages 21 and 31 both map to 411, and stages 61, 131 and 151 all map to 611.
		// Stage 11 also re-enables playback, and any unlisted stage sends nothing.
		MediaUtils.release(mp);
		switch (currState) {

			case 11:
				canPlayAudio = true;
				mHandler.obtainMessage(111).sendToTarget();
				break;
			case 21:
			case 31:
				mHandler.obtainMessage(411).sendToTarget();
				break;
			case 51:
				mHandler.obtainMessage(511).sendToTarget();
				break;
			case 61:
				mHandler.obtainMessage(611).sendToTarget();
				break;
			case 71:
				mHandler.obtainMessage(711).sendToTarget();
				break;
			case 81:
				mHandler.obtainMessage(811).sendToTarget();
				break;
			case 101:
				mHandler.obtainMessage(1011).sendToTarget();
				break;
			case 111:
				mHandler.obtainMessage(1111).sendToTarget();
				break;
			case 131:
				mHandler.obtainMessage(611).sendToTarget();
				break;
			case 151:
				mHandler.obtainMessage(611).sendToTarget();
				break;
			case 161:
				mHandler.obtainMessage(1611).sendToTarget();
				break;
			default:
				break;

		}
	}

	public void removeCallbacksAndMessages() {
		// Drops every pending stage message by its code. Runnables posted with postDelayed are not
		// removed by these calls.
		mHandler.removeMessages(2000);
		mHandler.removeMessages(611);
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
	 * The Handler is created on the main thread along with the activity, so every message and
	 * posted Runnable runs on the UI thread. currItem is read before the switch, so it must index
	 * a loaded question whenever a message arrives.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PracticeBean practiceBeanCurr = practiceBeanArrayList.get(currItem);
			switch (msg.what) {

				case 311:
					mainAudio();
					break;
				case 211:
					mainAudio();
					break;
				case 811:
					singleBgEnd();
					break;
				case 911:
					waitFiveAudio();
					break;
				case 1311:
					mBasePkMasterFragment.checkIfBackGroundFileExist();
					break;
				case 1111:
					//至此，准备工作完成，开始答题
					mBasePkMasterFragment.performanceDoneUI();
					break;
				// Sets stage 31 and forwards to 411, the same code that stage 21 and stage 31
				// completions produce.
				case 1411:
					currState = 31;
					mHandler.obtainMessage(411).sendToTarget();
					break;
				case 1011:
					mBasePkMasterFragment.resetRecycleViewItemStatus();
					break;
				case 1511:
					mBasePkMasterFragment.checkIfBackGroundFileExist();
					break;
				default:
					break;
			}
		}
	};

	// 当前播放阶段，决定播放完成后发出的消息
	public volatile int currState = 11;
	/**
	 * The question index the handler reads; it changes only when the next fragment is added in
	 * changeFragmentRunnable.
	 */
	private int currItem = 0;

	/**
	 * 下载结束回调
	 */
	@Override
	public void downloadMp3Callback(String loadPath, Object tag) {
		// Stage 101 ignores every finished download. Otherwise only the download matching currTag
		// plays, so a late result from an earlier URL cannot replace the current audio; playback
		// also requires canPlayAudio.
		if (currState == 101) {
			return;
		}
		if (((SingTag) tag).url.equals(currTag.url)) {
			if (canPlayAudio) {
				realMainAudio(StringUtils.getHttpFileName(loadPath));
			}
		}
	}

	@Override
	public void downloadMp3ErrorCallback(Object object) {
		// On failure the partial file is deleted and the fragment is told which URL failed.
		BaseTag tag = (BaseTag) object;
		deleteDownloadedFile(tag);
		mBasePkMasterFragment.downloadFailUI(tag.url);
	}

	public void waitCallback() {
		// Posts 911 so that waitFiveAudio runs on the main thread.
		mHandler.obtainMessage(911).sendToTarget();
	}

	public void answerBgAnim(boolean correct) {
		if (correct) {
			// The background color runs from the base color to a highlight and back; correct and
			// wrong answers differ only in the highlight.
			colorAnim = ObjectAnimator.ofInt(new int[]{Color.parseColor("#246598"), Color.parseColor("#23BC6B"), Color.parseColor("#246598")});
		} else {
			colorAnim = ObjectAnimator.ofInt(new int[]{Color.parseColor("#246598"), Color.parseColor("#F94A3D"), Color.parseColor("#246598")});
		}

		colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (int) animation.getAnimatedValue();
				lin_pk_master_answer_state.setBackgroundColor(value);
			}
		});
		// The animation lasts 560 ms after a 40 ms delay. ArgbEvaluator blends each color channel;
		// without it the ints would be interpolated as plain numbers and pass through unrelated
		// colors.
		colorAnim.setDuration(700 - 140);
		colorAnim.setEvaluator(new ArgbEvaluator());
		colorAnim.setStartDelay(40);
		colorAnim.start();
	}

	@Subscribe
	public void optionSelected(PkMasterOptionSelectedEvent event) {
		// A correct pick sends the note from left to right and a wrong pick from right to left.
		// changeFragmentRunnable also calls this with false when nothing was selected.
		if (event.state) {
			answerBgAnim(true);
			getOption();
			attackNoteAnim(true);
		} else {
			answerBgAnim(false);
			missOption();
			attackNoteAnim(false);
		}
	}
	
	private void getOption(){
		// Skin drawables are looked up by name in the skin resources. The left figure gets its
		// success animation and the right figure its failure one; missOption swaps the two.
		int leftPerson = SkinResourcess.getInstance().getSkinResources().getIdentifier("pk_master_left_person_right_gif", "drawable", "com.oreo.feng.skinapp");
		Drawable drawableLeft = SkinResourcess.getInstance().getSkinResources().getDrawable(leftPerson);
		im_pk_game_left_person.setBackground(drawableLeft);
		leftPAnimationDrawable = (AnimationDrawable) im_pk_game_left_person.getBackground();
		leftPAnimationDrawable.start();
		
		int rightPerson = SkinResourcess.getInstance().getSkinResources().getIdentifier("pk_master_right_person_error_gif", "drawable", "com.oreo.feng.skinapp");
		Drawable drawableRight = SkinResourcess.getInstance().getSkinResources().getDrawable(rightPerson);
		im_pk_game_right_person.setBackground(drawableRight);
		rightPAnimationDrawable = (AnimationDrawable) im_pk_game_right_person.getBackground();
		rightPAnimationDrawable.start();
	}

	private void missOption() {
		int leftPerson = SkinResourcess.getInstance().getSkinResources().getIdentifier("pk_master_left_person_error_gif", "drawable", "com.oreo.feng.skinapp");
		Drawable drawableLeft = SkinResourcess.getInstance().getSkinResources().getDrawable(leftPerson);
		im_pk_game_left_person.setBackground(drawableLeft);
		leftPAnimationDrawable = (AnimationDrawable) im_pk_game_left_person.getBackground();
		leftPAnimationDrawable.start();
		
		int rightPerson = SkinResourcess.getInstance().getSkinResources().getIdentifier("pk_master_right_person_right_gif", "drawable", "com.oreo.feng.skinapp");
		Drawable drawableRight = SkinResourcess.getInstance().getSkinResources().getDrawable(rightPerson);
		im_pk_game_right_person.setBackground(drawableRight);
		rightPAnimationDrawable = (AnimationDrawable) im_pk_game_right_person.getBackground();
		rightPAnimationDrawable.start();
	}

	private void attackShow(int type) {
		// Type 1 selects the left attack view and type 2 the right one; any other value reuses
		// whatever attackView last held. The view hides again after 240 ms.
		switch (type) {
			case 1:
				attackView = im_pk_game_left_attack;
				break;
			case 2:
				attackView = im_pk_game_right_attack;
				break;
		}
		if (attackView != null) {
			attackView.setVisibility(View.VISIBLE);
			attackAnimationDrawable = (AnimationDrawable) attackView.getDrawable();
			attackAnimationDrawable.start();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					attackView.setVisibility(View.GONE);
				}
			}, 320 - 80);
		}
	}

	private void attackNoteAnim(boolean aswOptiion) {

		ObjectAnimator objectAnimatorX;
		ObjectAnimator objectAnimatorY;
		// The path is split into four equal steps along x. With centers at 130 and 930 the step is
		// 200, which gives x keyframes 130, 330, 530, 730 and then the target minus 12 dp. Along y
		// the note wobbles by plus and minus 20 before landing at the other side's height.
		int speed = (rightAttackLocation[0] - leftAttackLocation[0]) / 4;
		if (aswOptiion) {
			objectAnimatorX = new ObjectAnimator();
			objectAnimatorX = ObjectAnimator.ofFloat(im_pk_master_attack_note, "translationX", leftAttackLocation[0], leftAttackLocation[0] + speed, leftAttackLocation[0] + speed * 2,
					leftAttackLocation[0] + speed * 3, rightAttackLocation[0] - DisplayUtil.dp2px(this, 12));
			objectAnimatorY = new ObjectAnimator();
			objectAnimatorY = ObjectAnimator.ofFloat(im_pk_master_attack_note, "translationY", leftAttackLocation[1], leftAttackLocation[1] + 20, leftAttackLocation[1] - 20,
					leftAttackLocation[1] + 20, rightAttackLocation[1]);
			// On a correct pick the right figure is nudged by +10 px; on a wrong pick the left
			// figure is nudged by -10 px.
			personAttackAnimator = ObjectAnimator.ofFloat(im_pk_game_right_person, "translationX", 10);
		} else {
			objectAnimatorX = new ObjectAnimator();
			objectAnimatorX = ObjectAnimator.ofFloat(im_pk_master_attack_note, "translationX", rightAttackLocation[0] - DisplayUtil.dp2px(this, 12), rightAttackLocation[0] - speed,
					rightAttackLocation[0] - speed * 2, rightAttackLocation[0] - speed * 3, leftAttackLocation[0] - DisplayUtil.dp2px(this, 12));
			objectAnimatorY = new ObjectAnimator();
			objectAnimatorY = ObjectAnimator.ofFloat(im_pk_master_attack_note, "translationY", rightAttackLocation[1], rightAttackLocation[1] + 20, rightAttackLocation[1] - 20,
					rightAttackLocation[1] + 20, leftAttackLocation[1]);
			personAttackAnimator = ObjectAnimator.ofFloat(im_pk_game_left_person, "translationX", -10);
		}
		// The nudge lasts 100 ms. CycleInterpolator(0.5f) follows sin(pi t), rising to the full
		// offset and falling back to zero, so the figure returns to its place. It starts 540 ms
		// into the 640 ms flight, just before the note arrives.
		personAttackAnimator.setDuration(640 - 540);
		personAttackAnimator.setInterpolator(new CycleInterpolator(0.5f));
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				personAttackAnimator.start();
			}
		}, 1040 - 500);

		// Both axes run together for 640 ms. When they end, the note hides and the receiving
		// side's attack frames play.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
		animatorSet.setDuration(640);
		im_pk_master_attack_note.setVisibility(View.VISIBLE);

		animatorSet.start();
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				im_pk_master_attack_note.setVisibility(View.GONE);
				if (aswOptiion) {
					attackShow(2);// 右边动画
				} else {
					attackShow(1);// 左边动画
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	@Override
	public void pkMasterQuitGameCallback(PkMasterQuitRespose pkMasterQuitRespose) {
		// Setting isfinish stops gotoPkMasterClearing from opening the result screen after a
		// successful quit.
		if (pkMasterQuitRespose.code == 0) {
			finish();
			isfinish = true;
		} else {
			showErrorToast(pkMasterQuitRespose.msg);
		}
	}

	private void startCommonAnim() {
		// Restores the idle animation on both figures before the next question.
		int leftPerson = SkinResourcess.getInstance().getSkinResources().getIdentifier("pk_master_left_person_normal_gif", "drawable", "com.oreo.feng.skinapp");
		Drawable drawableLeft = SkinResourcess.getInstance().getSkinResources().getDrawable(leftPerson);
		im_pk_game_left_person.setBackground(drawableLeft);
		leftPAnimationDrawable = (AnimationDrawable) im_pk_game_left_person.getBackground();
		leftPAnimationDrawable.start();
		
		int rightPerson = SkinResourcess.getInstance().getSkinResources().getIdentifier("pk_master_right_person_normal_gif", "drawable", "com.oreo.feng.skinapp");
		Drawable drawableRight = SkinResourcess.getInstance().getSkinResources().getDrawable(rightPerson);
		im_pk_game_right_person.setBackground(drawableRight);
		rightPAnimationDrawable = (AnimationDrawable) im_pk_game_right_person.getBackground();
		rightPAnimationDrawable.start();
	}

	@Subscribe
	public void changeFragment(PkMasterChangeEvent event) {
		// Records the finished question, starts the countdown image, and schedules the answer
		// upload and fragment swap for 10 seconds later.
		currentIndex = event.index;
		showCutTimeAnim();
		mHandler.postDelayed(changeFragmentRunnable, 10000);
	}

	private Runnable changeFragmentRunnable = new Runnable() {
		@Override
		public void run() {
			// Uploads whatever indexAnsw, useTime and answStr hold at this moment. indexAnsw equal
			// to the question count (for example 5 of 5) marks the last answer, so the upload
			// callback can open the result screen.
			if (indexAnsw == practiceBeanArrayList.size()) {
				isEnd = true;
			}
			mRequest.sort = indexAnsw;
			mRequest.used_time = useTime;
			mRequest.answer = answStr;
			mPresenter.pkMasterUploadAnw(mRequest);
			// Against a robot, a random entry of scorePond becomes the robot's score for this
			// question. It is kept in machScore for the result screen and added to the running
			// total shown on the rival bar.
			if (isRobot) {
				int num = new Random().nextInt(scoreRand);
				String machineScore = scorePond[num];
				machScore.add(machineScore);
				machCurrentScore += Integer.parseInt(machineScore);
				machInviteScore(machCurrentScore);
			}
			if (!mBasePkMasterFragment.isSelected()) {
				optionSelected(new PkMasterOptionSelectedEvent(false));
			}

			// Runs only when another question remains: restore the idle figures, remove the
			// current fragment, show the ready animation and stop the countdown. After 500 ms the
			// next fragment is added and currItem moves forward. After the last question nothing
			// is swapped.
			if (currentIndex + 1 < practiceBeanArrayList.size()) {
				startCommonAnim();
				fragmentManager.beginTransaction().remove(mBasePkMasterFragment).commitAllowingStateLoss();
				im_pk_game_prepare.setVisibility(View.VISIBLE);
				im_pk_game_cut_time.setVisibility(View.INVISIBLE);

				if (cutTimeDrawable != null && cutTimeDrawable.isRunning()) {
					cutTimeDrawable.stop();
				}
				// Fetches the ready drawable only if start-up has not done so yet.
				if (prepareAnimationDrawable != null) {
					prepareAnimationDrawable.start();
				} else if (prepareAnimationDrawable == null) {
					prepareAnimationDrawable = (AnimationDrawable) im_pk_game_prepare.getDrawable();
					prepareAnimationDrawable.start();
				}
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						prepareAnimationDrawable.stop();
						im_pk_game_prepare.setVisibility(View.INVISIBLE);
						BasePkMasterFragment pkMasterFragment = BasePkMasterFragment.newInstance(new PkMasterListenMusicFragment(), practiceBeanArrayList.get(currentIndex + 1), currentIndex + 1);
						fragmentManager.beginTransaction()
								.add(R.id.content, pkMasterFragment)
								.commitAllowingStateLoss();
						mBasePkMasterFragment = pkMasterFragment;
						currItem = currentIndex + 1;
					}
				}, 500);

			}
		}
	};

	private int currentIndex;

	@Subscribe
	public void inviteScore(InviteScoreEvent event) {
		// The rival bar grows only for a positive total that belongs to this room; scores from
		// other rooms are ignored.
		InviteScoreBean inviteScoreBean = JsonUtils.deserialize(event.josnString, InviteScoreBean.class);
		if (inviteScoreBean.sum_attack_val > 0) {
			if (inviteScoreBean.getRoom_id() == room_id) {
				pg_pk_master_rival.setAttackAdd(inviteScoreBean.sum_attack_val);
			}
		}
	}

	private int scoreRand;
	private String[] scorePond;
	private int machCurrentScore;
	private ArrayList<String> machScore = new ArrayList<>();

	/**
	 * Receives the robot's running total; a total of zero or less changes nothing.
	 */
	public void machInviteScore(int machProgress) {
		if (machProgress > 0) {
			pg_pk_master_rival.setAttackAdd(machProgress);
		}
	}

	@Override
	public void pkMasterUploadCallback(PkMasterUploadAnwRespose uploadAnwRespose) {

		// On success the answer fields are reset for the next question, and a positive attack
		// value is added to the player's bar. Both outcomes go on to gotoPkMasterClearing, which
		// acts only after the last answer.
		if (uploadAnwRespose.code == 0) {
			useTime = 0;
			answStr = "";
			PkMasterUploadAnwRespose.answBean uploadAnwBean = uploadAnwRespose.data;
			if (uploadAnwBean.now_attack_val > 0) {
				pg_pk_master_mine.setAttackAdd(uploadAnwBean.now_attack_val);
			}
			gotoPkMasterClearing();
		} else {
			gotoPkMasterClearing();
		}
	}

	@Override
	public void pkMasterUploadError() {
		// A failure on the last answer opens a retry dialog; earlier failures only show the
		// network error message.
		if (isEnd) {
			netErrorDialogShow();
		} else {
			hideProgressFailure(getResources().getString(R.string.net_error));
		}
	}

	private void netErrorDialogShow() {
		// The dialog is built once. setCancelable(false) keeps it open until one of its buttons is
		// used, and retry resends the same mRequest.
		if (mNetErrorDialog == null) {
			mNetErrorDialog = new DialogFragmentWithConfirm();
			mNetErrorDialog.setCancel("重试");
			mNetErrorDialog.setOk("退出");
			mNetErrorDialog.setMessage("答案上传失败!");
			mNetErrorDialog.setOnClickCancleListener(this);
			mNetErrorDialog.setOnClickOkListener(this);
			mNetErrorDialog.setTag("net");
			mNetErrorDialog.setCancelable(false);
		}

		DialogHelp.showPkMasterNetFragmentDialog(mNetErrorDialog, fragmentManager, "net");
	}

	private void gotoPkMasterClearing() {
		// One second later this opens the result screen with the opponent's name, the type and the
		// room; against a robot it also passes the per-question scores. It then closes this
		// screen.
		if (isEnd && !isfinish) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Bundle bundle = new Bundle();
					bundle.putString("other_name", mFriendName);
					bundle.putInt("type", type);
					bundle.putInt("roomId", room_id);
					if (isRobot) {
						bundle.putBoolean("isRobot", true);
						bundle.putStringArrayList("robotSocre", machScore);
					} else {
						bundle.putBoolean("isRobot", false);
					}
					toActivity(PKMasterClearingActivity.class, bundle);
					finish();
				}
			}, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending stage messages, the delayed swap and all other callbacks are removed so nothing
		// runs on the destroyed screen; machScore is dropped only after that.
		removeCallbacksAndMessages();
		mHandler.removeCallbacks(changeFragmentRunnable);
		mHandler.removeCallbacksAndMessages(null);
		machScore = null;
	}

	@Override
	public void onClickCancle(String tag) {
		// Each dialog's cancel-side button carries its action. For "quit" the game is left through
		// the server when online, or the screen closes at once when offline; for "net" the last
		// answer is uploaded again.
		switch (tag) {
			case "quit":
				if (NetUtils.isNetworkConnected(this)) {
					mQuitPresenter.pkMasterQiutGame(mQuitRequest);
				} else {
					finish();
				}
				break;
			case "net":
				mPresenter.pkMasterUploadAnw(mRequest);
				break;
		}
	}

	@Override
	public void onCLickOk(String tag) {
		// In this class this is registered as the ok listener only on the network-error dialog,
		// where it closes the screen.
		finish();
	}

	@Override
	public void loadMp3Callback(DownloadBean data, String path) {

	}

	@Override
	public void onBackPressed() {
		// Back opens the quit dialog through the exit button when that button is enabled. super is
		// not called, so back never closes the screen directly.
		if (img_pk_master_cutout.isEnabled()) {
			img_pk_master_cutout.performClick();
		}
	}

	private void showCutTimeAnim() {
		// Shows the countdown image and starts its frames; changeFragmentRunnable later hides it
		// and stops them.
		im_pk_game_cut_time.setVisibility(View.VISIBLE);
		cutTimeDrawable = (AnimationDrawable) im_pk_game_cut_time.getDrawable();
		cutTimeDrawable.start();
	}
}
