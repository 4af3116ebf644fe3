/*
 * Shows the result screen after a piano game round. On start it takes the round's score from the
 * launching intent's "bundle" extra and uploads it through the presenter. The presenter's success
 * callback fills in the piece name, scores and rank, while its error callback closes the screen.
 * Buttons go back, open PanioMasterBillActivity, render and share an image of the result, or spend
 * power to replay the same piece. The fields piano_id, piano_name, powerNeed and mMingci carry
 * data from initialization and the upload response into the click handlers.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.CustomToast;
import com.zenvetia.meiyu.event.GameHonorEvent;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.pk.presenter.PanioMasterGameUploadPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.UploadPanioMasterResultView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUploadPanioMasterGameResultResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;

public class PanioMasterEndActivity extends StudentBaseActivity implements
		UploadPanioMasterResultView {

	LinearLayout parent;

	View img_paino_master_end_back;

	TextView tv_panio_master_end_name;

	TextView tv_panio_master_end_topscore;

	TextView tv_panio_master_end_curscore;

	TextView tv_panio_master_end_rank;

	ImageView img_panio_master_end_bill;

	ImageView img_panio_master_end_share;

	ImageView img_panio_master_play_again;

	TextView tv_panio_master_tili;

	TextView tv_panio_master_tili_anim;

	LinearLayout ll_animation;

	LinearLayout ll_panio_master_end_hasscore;

	LinearLayout ll_panio_master_end_noscore;

	/**
	 * Values copied from the intent bundle in initData. All are strings, and the numeric ones are
	 * parsed with parseInt only where they are used.
	 */
	String bpm;
	String xmljson;
	String piano_id;
	String piano_name;
	String my_score;
	String used_time;
	/**
	 * Device model and manufacturer, read in onCreate and checked again in hideSystemBar to pick
	 * out the one device that keeps a normal window.
	 */
	private String model;
	private String carrier;
	private GetUploadPanioMasterGameResultRequest mRequest;
	private PanioMasterGameUploadPresenterImpl mPresenter;
	/**
	 * Rank text from the last successful upload response; it stays null until that callback runs
	 * with code 0.
	 */
	private String mMingci;
	/**
	 * Power cost of a replay, kept as a string from the app-wide configuration. It is shown with a
	 * leading minus sign and parsed with parseInt when a replay is requested.
	 */
	private String powerNeed;
	private Toast power_toast;
	/**
	 * Path of the share image. It is assigned on the main thread just before the writer thread
	 * starts, and handler reads it later when sharing.
	 */
	private String fileName;

	@Override
	protected void initData() {
		super.initData();

		// Without a network the screen closes at once, and nothing is read from the bundle.
		if (!NetUtils.isNetworkConnected(this)) {
			com.zenvetia.meiyu.utils.Toast.makeTextError(this,
					getResources().getString(R.string.net_error),
					Toast.LENGTH_SHORT).show();
			this.finish();
		} else {
			bpm = getIntent().getBundleExtra("bundle").getString("bpm");
			xmljson = getIntent().getBundleExtra("bundle").getString("xmljson");
			piano_id = getIntent().getBundleExtra("bundle").getString(
					"piano_id");
			piano_name = getIntent().getBundleExtra("bundle").getString(
					"panioName");

			used_time = getIntent().getBundleExtra("bundle").getString(
					"used_time");
			my_score = getIntent().getBundleExtra("bundle").getString("my_score");

			powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_gangqin.physical;

			showProgress(false,
					getResources().getString(R.string.waiting_moment));
			// mRequest must already exist, so initPresenter has to run before this. piano_id,
			// my_score and used_time must be decimal integer strings, because parseInt throws
			// NumberFormatException otherwise.
			mRequest.piano_id = Integer.parseInt(piano_id);
			mRequest.score = Integer.parseInt(my_score);
			mRequest.used_time = Integer.parseInt(used_time);
			mPresenter.uploadPanioMasterGameResult(mRequest);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		model = Build.MODEL;
		carrier = Build.MANUFACTURER;

		// 除 GT-N7100 (samsung) 外均使用全屏
		if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
				|| !model.equals("GT-N7100") || !carrier.equals("samsung")) {
			// This branch also runs when the model or manufacturer string is empty.
			// requestWindowFeature must be called before any content view is set, which is why all
			// of this comes before super.onCreate.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			Window window = getWindow();
			window.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#000000")));
			WindowManager.LayoutParams lp = window.getAttributes();

			// Hides the navigation bar at the window level; hideSystemBar later applies a fuller
			// set of flags to the root view.
			lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE;
			window.setAttributes(lp);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reapplied on every resume, and again in the upload callback, using the same device check
		// as onCreate.
		hideSystemBar();
		// parent is hidden in onStop and shown again here.
		parent.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// power_toast is created in initView; cancelling it stops the low-power message from
		// staying on screen after the activity is paused.
		if (power_toast != null) {
			power_toast.cancel();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();

		parent.setVisibility(View.INVISIBLE);

	}

	@Override
	protected void initView() {
		super.initView();

		power_toast = CustomToast.getToast(this, "体力不足哟!");
		// Both labels show the replay cost with a minus sign; for example, powerNeed "5" gives
		// "-5".
		tv_panio_master_tili.setText("-" + powerNeed);
		tv_panio_master_tili_anim.setText("-" + powerNeed);
	}

	private void hideSystemBar() {

		if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
				|| !model.equals("GT-N7100") || !carrier.equals("samsung")) {
			// With IMMERSIVE_STICKY, a swipe brings the bars back briefly and they then hide again
			// on their own.
			parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LOW_PROFILE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION// hide
															// navigation
					// bar
					| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}

	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_panio_master_end);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	public void initPresenter() {
		// Creates the request and presenter that initData depends on, so this must run first.
		mRequest = new GetUploadPanioMasterGameResultRequest();
		mPresenter = new PanioMasterGameUploadPresenterImpl(this);
	}

	public void viewOnClick(View view) {
		// Dispatches on the four views that the view binder wires to this method; any other id
		// does nothing.
		switch (view.getId()) {
		case R.id.img_paino_master_end_back:
			this.finish();
			break;
		case R.id.img_panio_master_end_bill:
			Bundle data = new Bundle();
			// The name passed here may already have been replaced by music_name from the upload
			// response.
			data.putString("panioId", piano_id);
			data.putString("panioName", piano_name);
			toActivity(PanioMasterBillActivity.class, data);
			break;
		case R.id.img_panio_master_end_share:
			showProgress("正在生成图片，请稍后...");
			// After 100 ms, fileName is set to a new PNG path under G.STORAGEPATH named with the
			// current time in milliseconds. A new thread then renders and saves the image so the
			// main thread is not blocked.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					fileName = G.STORAGEPATH
							+ System.currentTimeMillis() + ".png";

					// 启动线程执行写图片到SD卡
					new Thread(new Runnable() {
						@Override
						public void run() {
							generateShareBitmap();
						}
					}).start();
				}
			}, 100);

			break;
		case R.id.img_panio_master_play_again:

			ll_animation.setVisibility(View.VISIBLE);

			// Moves the power-cost label down by 30 dp while fading it from opaque to transparent
			// over 500 ms.
			TranslateAnimation ta = new TranslateAnimation(
				    TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
				    TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
				    DisplayUtil.dp2px(this, 30f));
			AlphaAnimation aa = new AlphaAnimation(1, 0);
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(ta);
			set.addAnimation(aa);
			set.setInterpolator(new DecelerateInterpolator());
			set.setDuration(500);
			ll_animation.startAnimation(set);
			
			// Runs at 600 ms, after the 500 ms animation has ended. It hides the label, then
			// replays only if the user's power covers the cost. For example, with powerNeed "5", a
			// user_power of 3 shows the toast and stays on this screen. A user_power of 7 deducts
			// 5, opens PainoActivity with the same bpm, xmljson, id and name, and closes this
			// screen.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					ll_animation.setVisibility(View.GONE);

					if (AppContext.getInstance().getGameBean().user_power < Integer
							.parseInt(powerNeed)) {
						power_toast.show();
					} else {
						AppContext.getInstance().removeUserPawer(
								Integer.parseInt(powerNeed));

						Bundle data = new Bundle();
						data.putString("bpm", bpm);
						data.putString("xmljson", xmljson);
						data.putString("piano_id", piano_id);
						data.putString("panioName", piano_name);
						toActivity(PainoActivity.class, data);

						PanioMasterEndActivity.this.finish();
					}

				}
			}, 600);

			break;
		default:
			break;
		}
	}

	/** 图片保存完成后隐藏进度并分享图片 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message hides the progress and shares the file at fileName; the message contents
			// are not read.
			super.handleMessage(msg);
			hideProgress();
			ShareUtil.shareNativeImage(PanioMasterEndActivity.this, fileName);
		}
	};

	private void generateShareBitmap() {

		// Runs on the writer thread. The share layout is inflated with no parent and is never
		// attached to a window; it is only measured, laid out and drawn into its drawing cache.
		View view = this.getLayoutInflater().inflate(
				R.layout.layout_share_pk_master, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

		SpannableString msp = new SpannableString("我在晨星艺苑学生端中，大钢琴师中获得胜利，快来和我一起学习吧！！");
		// Colors characters 2 to 8 and 18 to 19 yellow; the end index is exclusive, so any change
		// to the text needs these offsets changed too.
		msp.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18,
				20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv_title.setText(msp);

		ImageView image_game_bg = (ImageView) view
				.findViewById(R.id.image_game_bg);
		image_game_bg.setBackgroundResource(R.mipmap.image_paino_master_share_bg);

		TextView tv_my_rank = (TextView) view.findViewById(R.id.tv_my_rank);
		tv_my_rank.setText("当前排名：" + mMingci);

		view.setDrawingCacheEnabled(true);
		// Forces an exact size of 640 x 360 dp, converted to pixels, so the image does not depend
		// on the screen size. layout must follow measure before the cache is built.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY);
		view.measure(widthMeasureSpec, heightMeasureSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();

		try {
			// handler is passed to saveImageToSD, whose message to it starts the share. On
			// IOException the failure handling is posted to handler, because hideProgress and the
			// toast must run on the main thread.
			ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
		} catch (IOException e) {
			e.printStackTrace();
			handler.post(new Runnable() {
				@Override
				public void run() {
					hideProgress();
					com.zenvetia.meiyu.utils.Toast.makeTextError(
							PanioMasterEndActivity.this, "图片生成失败",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
		// On versions below Lollipop the cached bitmap is recycled once saving has returned.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			bitmap.recycle();
		}
	}

	@Subscribe
	public void subscribeShareToFriend(ShareGameToFriendEvent event) {
		Intent intent = new Intent(this, ForwardToAllActivity.class);
		Bundle bundle = new Bundle();
		MsgData msgData = new MsgData();
		GameShareData data = new GameShareData("大钢琴师", "", "我演奏了"
				+ my_score + "分,快来挑战我吧!", "", "");
		msgData.datas.add(data);
		ChatBean chatBean = new ChatBean();
		chatBean.content = MessageUtil.generateMessageContent(msgData);
		chatBean.uid = AppContext.getStudentUserId();
		chatBean.timeLog = System.currentTimeMillis();
		chatBean.createTime = System.currentTimeMillis();
		bundle.putParcelable("chatBean", chatBean);
		bundle.putInt("fromType", 1);

		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}

	@Override
	public void uploadPanioMasterGameResultCallback(
			GetUploadPanioMasterGameResultResponse response) {

		// Reapplies the immersive flags first, whether or not the upload succeeded.
		hideSystemBar();

		// Only a response with code 0 and non-null data updates the screen; otherwise the labels
		// keep whatever the layout gave them.
		if (response.code == 0 && response.data != null) {
			piano_name = response.data.music_name;
			tv_panio_master_end_name.setText(piano_name);
			tv_panio_master_end_topscore
					.setText("历史最高分: " + response.data.max_score);
			tv_panio_master_end_curscore.setText("本次分数: " + response.data.score);

			mMingci = response.data.now_ranking;

			// An empty rank or "0" counts as no rank, and the no-score panel takes the place of
			// the rank panel. For example, now_ranking "12" shows 12, while "0" hides the rank
			// panel.
			if (StringUtils.isEmpty(mMingci) || mMingci.equals("0")) {
				ll_panio_master_end_hasscore.setVisibility(View.GONE);
				ll_panio_master_end_noscore.setVisibility(View.VISIBLE);
			} else {
				ll_panio_master_end_hasscore.setVisibility(View.VISIBLE);
				ll_panio_master_end_noscore.setVisibility(View.GONE);

				tv_panio_master_end_rank.setText(mMingci);
			}

			// A non-empty honor_name is sent on as a GameHonorEvent together with its icon and sub
			// id.
			if (!StringUtils.isEmpty(response.data.honor_name)) {
				sendEvent(new GameHonorEvent(response.data.honor_name,
						response.data.honor_icon, response.data.honor_sub_id));
			}

		}

	}

	@Override
	public void uploadPanioMasterGameResultError() {
		// Closes the screen 500 ms after an upload failure. The posted Runnable runs by itself and
		// never reaches handleMessage, so no share is started.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PanioMasterEndActivity.this.finish();

			}
		}, 500);
	}

}
