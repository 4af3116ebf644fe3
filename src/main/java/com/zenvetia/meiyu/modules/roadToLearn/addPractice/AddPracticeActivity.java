/*
 * Screen for adding a practice-activity record: the user picks a type and a date, fills in text
 * fields that change with the type, attaches images and video or audio, and submits through the
 * presenter. Images are compressed with Luban and uploaded to OSS one at a time, with their URLs
 * collected in mUploadList. Videos are either uploaded directly or compressed first, and
 * recordings are uploaded as they finish; their URLs go to mVideoAudioUploadList. mImageList is
 * the image grid's data and ends with the placeholder "默认" while fewer than 9 images are shown.
 * mVideoList is the video grid's data. On submit the URL lists are joined with '#' into the
 * request. The recorder is an app-wide singleton, so only the most recently created screen owns
 * its listeners.
 */
package com.zenvetia.meiyu.modules.roadToLearn.addPractice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.easyrecyclerview.MyRecycleView;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.vincent.videocompressor.VideoCompress;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.adapter.GridImageAdapter;
import com.zenvetia.meiyu.common.adapter.ImageUploadAdapter;
import com.zenvetia.meiyu.common.adapter.MainAdapter;
import com.zenvetia.meiyu.common.oss.ALiUploadManager;
import com.zenvetia.meiyu.common.popupwindow.CheckImgModeWindow;
import com.zenvetia.meiyu.common.popupwindow.SoundRecordWindow;
import com.zenvetia.meiyu.common.utils.DecimalDigitsInputFilter;
import com.zenvetia.meiyu.common.utils.FileSizeUtil;
import com.zenvetia.meiyu.common.utils.GlideEngines;
import com.zenvetia.meiyu.common.utils.VideoUtil;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.common.views.DialogTips;
import com.zenvetia.meiyu.modules.roadToLearn.request.AddPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.widget.PlayAudioActivity;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加实践活动
 */
public class AddPracticeActivity extends BaseActivity implements CheckImgModeWindow.OnCheckImgModeListener, MainAdapter.onItemOnclickListener, ImageUploadAdapter.OnUploadImgLinstener, AddPracticeView {
	/**
	 * Static so showPreviewDialog can be static; onPause dismisses it and onDestroy clears it.
	 */
	public static DialogPreviewFragment mDialogPreviewFragment;
	private static final String TAG = "AddPracticeActivity";
	private DialogTips mDialogTips;

	TextView tvPracticeType;
	TextView tvPartTime;
	EditText etPartAddress;
	LinearLayout linearPerformanceName;
	EditText etPerformanceName;
	LinearLayout linearPerformanceMechanism;
	EditText etPerformanceMechanism;
	LinearLayout linearActContent;
	EditText etActContent;
	TextView tvContentNumber;
	LinearLayout linearActMechanism;
	EditText etActMechanism;
	MyRecycleView myRecycleView;
	MyRecycleView myRecycleVideo;
	EditText etParentRating;
	EditText etParentEvaluate;
	TextView tvEvaluateNumber;


	private AddPracticePresenterImpl mPresenterImpl;
	private OptionsPickerView optionsPickerView1;
	private TimePickerView timePickerView;
	private List<String> options1Items = new ArrayList<>();
	/**
	 * Path of the photo the camera was asked to write, kept because the camera result intent does
	 * not carry it back.
	 */
	private String FILE_PATH;

	/**
	 * Request codes matched in onActivityResult; AUDIO is not matched there.
	 */
	private final int CAMERA = 1;
	private final int GALLERY = 2;
	private final int AUDIO = 3;
	private CheckImgModeWindow checkImgModeWindow;

	//图片上传
	private ImageUploadAdapter mImageUploadAdapter;
	/**
	 * Image limit; the grid holds up to this many real entries, and the placeholder is dropped
	 * once the count reaches it.
	 */
	private int mMaxUploadImg = 9;
	private ArrayList<String> mImageList = new ArrayList<String>();
	private ArrayList<String> mUploadList = new ArrayList<String>();

	private AddPracticeRequest mAddPracticeRequest;
	/**
	 * Set when the text reaches 29 characters and cleared once the 30-character toast is shown, so
	 * the toast fires only after passing through 29.
	 */
	private boolean islMaxContentCount;   //活动内容是否输入了30个字
	private boolean islMaxEvaluateCount;   //家长评价是否输入了30个字

	private String strImgFile = "";

	//视频或音频
	private String strVideoOrAudioFile = "";
	private GridImageAdapter mVideoUploadAdapter;
	private int mMaxUploadVideo = 9;
	private ArrayList<String> mVideoAudioUploadList = new ArrayList<>();
	private List<LocalMedia> mVideoList = new ArrayList<>();
	CheckImgModeWindow checkVideoAndAudio;
	SoundRecordWindow soundRecordWindow;

	/**
	 * Compared with FileSizeUtil.getFileOrFilesSize(path, 3) after compression; larger files are
	 * not uploaded.
	 */
	private int maxVideoSize = 100;    //视频大小

	/**
	 * Values 1 to 5 match picker indexes 0 to 4; 1 fits the visibility set in initView.
	 */
	private int currentPracticeType = 1;   //活动类型



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removing the saved fragment state means the fragment manager finds no old fragments to
		// recreate after a process restart, so stale dialogs are not brought back.
		if (savedInstanceState != null && clearFragmentsTag()) {
			savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs after super has written the state, so the key is there to remove.
		if (outState != null && clearFragmentsTag()) {
			outState.remove(BUNDLE_FRAGMENTS_KEY);
		}
	}

	@Override
	protected void initEvent() {
		mImageUploadAdapter.setonItemOnclickListener(this);
		mImageUploadAdapter.setOnUploadImgLinstener(this);

		// Tapping a grid item previews it: audio opens PlayAudioActivity with the file path, video
		// opens the picture selector's video player.
		mVideoUploadAdapter.setOnItemClickListener((view, position) -> {
			List<LocalMedia> selectList = mVideoUploadAdapter.getData();
			if (selectList.size() > 0) {
				LocalMedia media = selectList.get(position);
				int mimeType = PictureMimeType.getMimeType(media.getMimeType());
				switch (mimeType) {
					case PictureConfig.TYPE_AUDIO:  //音频文件
						// 预览音频
						if (DoubleUtils.isFastDoubleClick()) {
							return;
						}
						if (media.getPath() != null && !media.getPath().equals("")) {
							Bundle bundle = new Bundle();
							bundle.putString("EXTRA_AUDIO_PATH", media.getPath());
							toActivity(PlayAudioActivity.class, bundle);
							overridePendingTransition(R.anim.picture_anim_enter, 0);
						}
						break;
					// The Android Q path, when present, is preferred over the original path for
					// playback.
					case PictureConfig.TYPE_VIDEO:  //视频文件
						// 预览视频
						PictureSelector.create(this)
								.themeStyle(R.style.picture_default_style)
								.externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
						break;
				}
			}
		});

		mVideoUploadAdapter.setOnItemDeleteClickListener(new GridImageAdapter.OnItemDeleteClickListener() {
			@Override
			public void itemDeleteCLick(int position) {
				// The position removes the uploaded URL at the same index as the grid item, so
				// both lists must be in the same order. An upload error takes the item that got no
				// URL off the grid.
				mVideoAudioUploadList.remove(position);
			}
		});

		//录音回调
		recordManager.setRecordResultListener(result -> {
			// Runs when recordManager.stop() produces a file; cancelRecord sets isCancelRecord
			// first, so a cancelled recording is neither uploaded nor shown.
			if (!isCancelRecord) {
				//录音上传
				uploadAudioFile(result.getAbsolutePath());

				// The length is read by preparing the file in a MediaPlayer; on IOException it
				// stays 0. The player is released in finally either way.
				MediaPlayer mediaPlayer = new MediaPlayer();
				int duration = 0;
				try {
					mediaPlayer.setDataSource(result.getAbsolutePath());
					mediaPlayer.prepare();
					duration = mediaPlayer.getDuration();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					mediaPlayer.release();
				}

				// The recording is appended as the last grid item, which is the position
				// uploadAudioFile's error handler removes.
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(result.getAbsolutePath());
				localMedia.setChooseModel(PictureMimeType.ofAudio());
				localMedia.setDuration(duration);
				localMedia.setMimeType("audio");
				mVideoList.add(localMedia);
				mVideoUploadAdapter.setList(mVideoList);
				mVideoUploadAdapter.notifyDataSetChanged();
			}
		});

		// Feeds the waveform in the recording popup while it is open.
		recordManager.setRecordFftDataListener(data -> {
			// Execute after obtaining the audio data
			soundRecordWindow.audioView.setWaveData(data);
		});

	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_add_practice);
		// Pan mode moves the window so the focused field stays visible above the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void initPresenter() {
		mPresenterImpl = new AddPracticePresenterImpl(this);
	}

	@Override
	protected void initView() {
		super.initView();
		mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
		// LengthFilter(3) caps the score at three characters, e.g. "4.5"; the 0-5 range itself is
		// checked on submit.
		etParentRating.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1), new
				InputFilter.LengthFilter(3)});

//	设置图片、视频选择弹窗
		checkImgModeWindow = new CheckImgModeWindow(this);
		checkImgModeWindow.setOnCheckImgModeListener(this);
		checkVideoAndAudio = new CheckImgModeWindow(this);
		soundRecordWindow = new SoundRecordWindow(this);

		ALiUploadManager.getInstance().init(this);

		//	图片适配器
		myRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
		// The placeholder is the "add" cell; onItemOnclick and onDeleteClick recognise it by this
		// exact string.
		mImageList.add("默认");
		mImageUploadAdapter = new ImageUploadAdapter(this, mImageList, R.layout.item_upload_image);
		myRecycleView.setAdapter(mImageUploadAdapter);

		//	视频
		myRecycleVideo.setLayoutManager(new GridLayoutManager(this, 4));
		// onAddPicClickListener is a field initialised before initView runs, so it is ready when
		// the adapter is made.
		mVideoUploadAdapter = new GridImageAdapter(this, onAddPicClickListener);
		mVideoUploadAdapter.setSelectMax(mMaxUploadVideo);
		myRecycleVideo.setAdapter(mVideoUploadAdapter);

		// Starting layout for type 1: content only.
		linearActContent.setVisibility(View.VISIBLE);
		linearPerformanceName.setVisibility(View.GONE);
		linearPerformanceMechanism.setVisibility(View.GONE);
		linearActMechanism.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		super.initData();
		// The recorder writes MP3 at 16000 Hz with 8-bit PCM encoding; the config is changed on
		// the shared singleton, so it also applies to other screens that use it.
		recordManager.init(AppContext.getInstance(), false);
		recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
		recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
		recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
		// Recordings go to Record/com.zenvetia.meiyu/ under the external storage root.
		String rootPath = String.format(Locale.getDefault(), "%s/Record/com.zenvetia.meiyu/", Environment.getExternalStorageDirectory().getAbsolutePath());
		recordManager.changeRecordDir(rootPath);
		mAddPracticeRequest = new AddPracticeRequest();
		// The student id is set once here; the other request fields are filled on each submit.
		mAddPracticeRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);

		options1Items.add("美育实践基地艺术活动");
		options1Items.add("社区文化艺术活动");
		options1Items.add("高雅文艺演出/展览");
		options1Items.add("学校组织校外艺术实践");
		options1Items.add("学习优秀民间艺术与知识");

		optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// Index 0-4 maps to type 1-5, e.g. picking the third entry (index 2) gives type 3.
				tvPracticeType.setText(options1Items.get(options1));
				if (options1 == 0) {
					currentPracticeType = 1;
				} else if (options1 == 1) {
					currentPracticeType = 2;
				} else if (options1 == 2) {
					currentPracticeType = 3;
				} else if (options1 == 3) {
					currentPracticeType = 4;
				} else if (options1 == 4) {
					currentPracticeType = 5;
				}

				// Types 1, 4 and 5 show content only; type 2 adds organisation; type 3 hides
				// content and shows performance name and organisation. click validates only the
				// visible sections.
				if (currentPracticeType == 1 || currentPracticeType == 4) {
					linearActContent.setVisibility(View.VISIBLE);
					linearPerformanceName.setVisibility(View.GONE);
					linearPerformanceMechanism.setVisibility(View.GONE);
					linearActMechanism.setVisibility(View.GONE);
				} else if (currentPracticeType == 2) {
					linearActContent.setVisibility(View.VISIBLE);
					linearPerformanceName.setVisibility(View.GONE);
					linearPerformanceMechanism.setVisibility(View.GONE);
					linearActMechanism.setVisibility(View.VISIBLE);
				} else if (currentPracticeType == 3) {
					linearActContent.setVisibility(View.GONE);
					linearPerformanceName.setVisibility(View.VISIBLE);
					linearPerformanceMechanism.setVisibility(View.VISIBLE);
					linearActMechanism.setVisibility(View.GONE);
				} else if (currentPracticeType == 5) {
					linearActContent.setVisibility(View.VISIBLE);
					linearPerformanceName.setVisibility(View.GONE);
					linearPerformanceMechanism.setVisibility(View.GONE);
					linearActMechanism.setVisibility(View.GONE);
				}

			}
		})
				.setTitleText("活动类型")
				.setCancelColor(getResources().getColor(R.color.v6_color))
				.setTitleBgColor(getResources().getColor(R.color.white))
				.setSubmitColor(getResources().getColor(R.color.v6_color))
				.build();

		// Single column picker: the second and third levels are null.
		optionsPickerView1.setNPicker(options1Items, null, null);

		initStartTimePicker();

	}

	private void initStartTimePicker() {
		Calendar nowTime = Calendar.getInstance();
		timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				// Only year, month and day are enabled, so the date is stored as yyyy-MM-dd, e.g.
				// 2020-05-01.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String currentTime = sdf.format(date);
				tvPartTime.setText(currentTime);

			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("", "", "", "", "", "")
				.isCenterLabel(false)
				.setTitleText("开始日期")
				.setTitleSize(20)
				.setTitleColor(getResources().getColor(R.color.black))
				.setCancelText("取消")
				.setCancelColor(getResources().getColor(R.color.v6_color))
				.setSubmitText("确定")
				.setSubmitColor(getResources().getColor(R.color.v6_color))
				.setContentTextSize(20)
				.setTextColorCenter(getResources().getColor(R.color.v6_color))
				.setLineSpacingMultiplier(1.8f)
				.setDividerColor(getResources().getColor(R.color.text_hint_color))
				.setDate(nowTime)
				.build();
	}


	public void click(View view) {
		switch (view.getId()) {
			case R.id.linearLayout1:
				optionsPickerView1.show();
				break;
			case R.id.linearLayout2:
				timePickerView.show();
				break;
			case R.id.button1:
				// Checks run in screen order and stop at the first failure, so only one error
				// toast shows.
				if (TextUtils.isEmpty(tvPartTime.getText())) {
					showErrorToast("请选择参与时间");
					return;
				}

				if (TextUtils.isEmpty(etPartAddress.getEditableText())) {
					showErrorToast("请选择参与地点");
					return;
				}
				if (linearPerformanceName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPerformanceName.getEditableText())) {
					showErrorToast("请填写演出/展览名称");
					return;
				}
				if (linearPerformanceMechanism.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPerformanceMechanism.getEditableText())) {
					showErrorToast("请填写演出/展览机构");
					return;
				}
				if (linearActContent.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etActContent.getEditableText())) {
					showErrorToast("请填写活动内容");
					return;
				}
				if (linearActMechanism.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etActMechanism.getEditableText())) {
					showErrorToast("请填写活动机构");
					return;
				}
				if (TextUtils.isEmpty(etParentRating.getEditableText())) {
					showErrorToast("请填写家长评分");
					return;
				}
				// Scores above 5 are rejected; 5 itself and values such as 4.5 pass.
				if (Double.parseDouble(etParentRating.getEditableText().toString()) > 5) {
					showErrorToast("家长评分0-5分");
					return;
				}
				if (TextUtils.isEmpty(etParentEvaluate.getEditableText())) {
					showErrorToast("请填写家长评价");
					return;
				}
				// Joins the uploaded image URLs with '#', then drops the trailing separator:
				// ["u1","u2"] gives "u1#u2#" and then "u1#u2". No URLs gives "".
				strImgFile = "";
				if (mUploadList.size() > 0) {
					for (int i = 0; i < mUploadList.size(); i++) {
						strImgFile = strImgFile + mUploadList.get(i) + "#";
					}
				}

				// Guarded because substring(0, -1) on an empty string would throw.
				if (!TextUtils.isEmpty(strImgFile)) {
					strImgFile = strImgFile.substring(0, strImgFile.length() - 1);
				}
				//视频路径
				strVideoOrAudioFile = "";
				if (mVideoAudioUploadList.size() > 0) {
					for (int i = 0; i < mVideoAudioUploadList.size(); i++) {
						strVideoOrAudioFile = strVideoOrAudioFile + mVideoAudioUploadList.get(i) + "#";
					}
				}
				if (!TextUtils.isEmpty(strVideoOrAudioFile)) {
					strVideoOrAudioFile = strVideoOrAudioFile.substring(0, strVideoOrAudioFile.length() - 1);
				}

				// The type is sent as its number string, e.g. "3".
				mAddPracticeRequest.setType(String.valueOf(currentPracticeType));
				mAddPracticeRequest.setPra_time(tvPartTime.getText().toString());
				mAddPracticeRequest.setPra_addr(etPartAddress.getEditableText().toString());

				mAddPracticeRequest.setParent_score(etParentRating.getEditableText().toString());
				mAddPracticeRequest.setParent_comment(etParentEvaluate.getEditableText().toString());
				mAddPracticeRequest.setPra_imgs(strImgFile);
				mAddPracticeRequest.setPra_video_audio(strVideoOrAudioFile);
				// All three type-dependent fields are nulled first so a value from an earlier type
				// choice is not sent with a later one.
				mAddPracticeRequest.setPra_context(null);
				mAddPracticeRequest.setPra_organi(null);
				mAddPracticeRequest.setPra_name(null);
				if (currentPracticeType == 1 || currentPracticeType == 4) {
					mAddPracticeRequest.setPra_context(etActContent.getEditableText().toString());
				} else if (currentPracticeType == 2) {
					mAddPracticeRequest.setPra_context(etActContent.getEditableText().toString());
					mAddPracticeRequest.setPra_organi(etActMechanism.getEditableText().toString());
				} else if (currentPracticeType == 3) {
					mAddPracticeRequest.setPra_organi(etPerformanceMechanism.getEditableText().toString());
					mAddPracticeRequest.setPra_name(etPerformanceName.getEditableText().toString());
				} else if (currentPracticeType == 5) {
					mAddPracticeRequest.setPra_context(etActContent.getEditableText().toString());
				}
				mPresenterImpl.savePracticeData(mAddPracticeRequest);
				break;
		}
	}

	/**
	 * 活动内容输入监听
	 *
	 * @param editable
	 */
	public void editTextDetailChange(Editable editable) {
		// Refreshes the counter as "length/30", e.g. "12/30".
		int length = editable.length();
		tvContentNumber.setText(length + "/30");
		// Typing to 29 arms the flag; the next edit to 30 shows the toast once and disarms it.
		// Jumping straight to 30, for example by pasting, shows no toast.
		if (length == 29) {
			islMaxContentCount = true;
		}
		if (length == 30 && islMaxContentCount) {
			showErrorToast("活动内容不能超过30个字");
			islMaxContentCount = false;
		}
	}

	/**
	 * 家长评价输入监听
	 *
	 * @param editable
	 */
	public void editEvaluateChange(Editable editable) {
		// Same counter and one-time toast as editTextDetailChange, for the parent evaluation.
		int length = editable.length();
		tvEvaluateNumber.setText(length + "/30");
		if (length == 29) {
			islMaxEvaluateCount = true;
		}
		if (length == 30 && islMaxEvaluateCount) {
			showErrorToast("家长评价不能超过30个字");
			islMaxEvaluateCount = false;
		}
	}

	/**
	 * 添加视频
	 */
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			// The popup is rebuilt and its listeners set again on each tap of the add cell.
			checkVideoAndAudio.initPopWindow();
			checkVideoAndAudio.showAtLocation(findViewById(R.id.relativeLayout), Gravity.NO_GRAVITY);
			checkVideoAndAudio.setInfoToText("录制视频", "打开视频库", "录制音频");

			checkVideoAndAudio.setOnCheckImgModeListener(new CheckImgModeWindow.OnCheckImgModeListener() {
				@Override
				public void openCamera(int position) {
					checkPermissionsVideo();
				}

				@Override
				public void openGallery(int position) {
					checkPermissionsCameraVideo();
				}
			});

			//弹窗选择音频
			checkVideoAndAudio.setOncheckAudioModeListener(new CheckImgModeWindow.OncheckAudioModeListener() {
				@Override
				public void openAudio() {
					checkPermissionsAudio();
				}
			});
		}
	};


	//图片删除
	@Override
	public void onDeleteClick(int position) {
		// The same position indexes the displayed list and the uploaded URL list, so both must
		// stay in the same order. An upload error takes the images that got no URL off the grid.
		mImageList.remove(position);
		mUploadList.remove(position);
		// After deleting from a full grid of 9, 8 remain with no placeholder, so it is added back;
		// when a placeholder is already last, nothing is added.
		if (mImageList.size() < mMaxUploadImg && mImageList.size() != 0) {
			if (!mImageList.get(mImageList.size() - 1).equals("默认")) {
				mImageList.add("默认");
			}
		}
		mImageUploadAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemOnclick(int position) {
		// The placeholder opens the camera/gallery chooser; a real image opens the preview at the
		// same index in the uploaded URL list.
		if (mImageList.get(position).equals("默认")) {
			checkImgModeWindow.initPopWindow();
			checkImgModeWindow.showAtLocation(findViewById(R.id.relativeLayout), position);
		} else {
			showPreviewDialog(mUploadList, position);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dialogs are dismissed with state loss allowed because state can be saved right after
		// onPause, when a plain dismiss would throw.
		if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible() && !isFinishing()) {
			mDialogPreviewFragment.dismissAllowingStateLoss();
		}
		if (mDialogTips != null && mDialogTips.isVisible() && !isFinishing()) {
			mDialogTips.dismissAllowingStateLoss();
		}
	}

	@Override
	protected void onDestroy() {
		// The recorder is one for the app: a screen closed after a newer one was made leaves the
		// newer one's listeners in place.
		if (mScreen == sScreens) {
			recordManager.setRecordResultListener(null);
			recordManager.setRecordFftDataListener(null);
		}
		super.onDestroy();
		// Runs after super.onDestroy; it clears the static reference even if the preview belonged
		// to another screen.
		mDialogPreviewFragment = null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While the recording popup is showing, every touch is dropped so the screen behind it
		// cannot be used mid-recording.
		if (soundRecordWindow.popupWindow != null && soundRecordWindow.popupWindow.isShowing()) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	public static void showPreviewDialog(ArrayList<String> imageList, int position) {
		// Each preview makes a new fragment and replaces the static reference.
		mDialogPreviewFragment = DialogPreviewFragment.newInstance(imageList, position);
		mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
			@Override
			public void onDismiss() {
				mDialogPreviewFragment.dismiss();
			}
		});
		DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
	}


	/**
	 * 显示缩放后提示
	 */
	public void showTipDialog() {
		// The tip dialog is created once and shown again on later calls.
		if (mDialogTips == null) {
			mDialogTips = DialogHelp.showDialogTips();
		}
		DialogHelp.showSpecifiedFragmentDialog(mDialogTips);
	}

	@Override
	public void openCamera(int position) {
		checkPermissionsCamera(position);

	}

	@Override
	public void openGallery(int position) {
		checkPermissionsGallery(position);
	}

	public void checkPermissionsCamera(int position) {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA},
				new PermissionsResultAction() {

					@Override
					public void onGranted() {
						if (isPaused) {
							return;
						}
						String fileBasePath = "";
						// Without mounted external storage, fileBasePath stays empty and the toast
						// below is shown instead of opening the camera.
						if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							fileBasePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xzmusic/Camera/";  // 手机存储卡根目录下保存的文件夹
							File file = new File(fileBasePath); //创建文件夹对象
							if (!file.exists()) {   //如果文件夹不存在,就创建文件夹
								file.mkdirs();
							}
						}
						if (StringUtils.isEmpty(fileBasePath)) {
							UIHelper.showToast(AddPracticeActivity.this, "无法保存照片，请检查SD卡是否挂载");
						} else {
							Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							String fileName = "music_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
							File file = new File(fileBasePath, fileName);
							Uri uri;
							if (Build.VERSION.SDK_INT < 24) {
								uri = Uri.fromFile(file);
							} else {
								uri = FileProvider.getUriForFile(AddPracticeActivity.this, getPackageName() + ".fileprovider", file);
							}
							// Stored so onActivityResult can add the photo, since the camera
							// writes to the given URI and returns no path.
							FILE_PATH = fileBasePath + fileName;   // 保存的确切路径
							imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
							startActivityForResult(imageCaptureIntent, CAMERA);
						}
					}

					@Override
					public void onDenied(String permission) {
						if (isPaused) {
							return;
						}
						showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
					}
				});
	}

	public void checkPermissionsGallery(int position) {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new PermissionsResultAction() {
					@Override
					public void onGranted() {
						if (isPaused) {
							return;
						}
						// The picker opens only when the tapped cell is the placeholder.
						if (mImageList.get(position).equals("默认")) {
							int maxPic = 0;
							// mImageList includes the placeholder, so with 3 images the size is 4
							// and maxPic = 9 + 1 - 4 = 6, allowing 9 in total.
							if (mImageList.size() <= mMaxUploadImg) {
								maxPic = mMaxUploadImg + 1 - mImageList.size();
							}
							Matisse.from(AddPracticeActivity.this)
									.choose(MimeType.ofImage())
									.countable(true)
									.maxSelectable(maxPic)
									.showSingleMediaType(true)
									.thumbnailScale(0.85f)
									.theme(R.style.Matisse_Zhihu)
									.imageEngine(new GlideEngine())
									.forResult(GALLERY);

						}
					}

					@Override
					public void onDenied(String permission) {
						if (isPaused) {
							return;
						}
						showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
					}
				});
	}

	//		弹出弹窗选择录制视频
	public void checkPermissionsVideo() {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
				new String[]{
						Manifest.permission.RECORD_AUDIO,
						Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE}
				, new PermissionsResultAction() {
					@Override
					public void onGranted() {
						if (isPaused) {
							return;
						}
						// The recorded video comes back to MyResultCallback, which uploads or
						// compresses it and adds it to the grid.
						PictureSelector.create(AddPracticeActivity.this)
								.openCamera(PictureMimeType.ofVideo())
								.imageEngine(GlideEngines.createGlideEngine())
								.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
								.closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
								.isPreviewVideo(true)
								.forResult(new MyResultCallback(mVideoUploadAdapter));
					}

					@Override
					public void onDenied(String permission) {
						if (isPaused) {
							return;
						}
						showToast("没有读取文件权限、视频录制权限,请到设置->应用管理 添加本应用的相关权限");
					}
				});

	}

	public void checkPermissionsCameraVideo() {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
				new String[]{
						Manifest.permission.RECORD_AUDIO,
						Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE}
				, new PermissionsResultAction() {
					@Override
					public void onGranted() {
						if (isPaused) {
							return;
						}
						// Single selection that returns at once, so onResult normally gets one
						// video.
						PictureSelector.create(AddPracticeActivity.this)
								.openGallery(PictureMimeType.ofVideo())
								.imageEngine(GlideEngines.createGlideEngine())
								.maxVideoSelectNum(mMaxUploadVideo)
								.selectionMode(PictureConfig.SINGLE)
								.isSingleDirectReturn(true)
								.isPreviewVideo(true)
								.isCamera(false)
								.closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
								.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
								.forResult(new MyResultCallback(mVideoUploadAdapter));
					}

					@Override
					public void onDenied(String permission) {
						if (isPaused) {
							return;
						}
						showToast("没有读取文件权限、视频录制权限,请到设置->应用管理 添加本应用的相关权限");
					}
				});
	}


	//		弹出弹窗选择录音
	public void checkPermissionsAudio() {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
						Manifest.permission.RECORD_AUDIO,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE}
				, new PermissionsResultAction() {
					@Override
					public void onGranted() {
						if (isPaused) {
							return;
						}
						// Recording starts before the popup appears; either popup button ends it
						// with stop(), and the result listener then decides from isCancelRecord.
						recordManager.start();
						soundRecordWindow.initPopWindow();
						soundRecordWindow.showAtLocation(findViewById(R.id.relativeLayout), Gravity.NO_GRAVITY);
						soundRecordWindow.setOnClickListener(new SoundRecordWindow.OnRecordClickListener() {
							@Override
							public void cancelRecord() {
								// Set before stop() so the result listener, which runs after stop,
								// already sees the choice.
								isCancelRecord = true;
								recordManager.stop();
							}

							@Override
							public void endRecord() {
								isCancelRecord = false;
								recordManager.stop();
							}
						});
					}

					@Override
					public void onDenied(String permission) {
						if (isPaused) {
							return;
						}
						showToast("没有读取文件权限、录音权限,请到设置->应用管理 添加本应用的相关权限");
					}
				});
	}

	/**
	 * getInstance returns the one recorder for the app, so its listeners outlive this screen
	 * unless onDestroy clears them.
	 */
	final RecordManager recordManager = RecordManager.getInstance();
	private static int sScreens;   //已创建的页面数，录音回调属于最新的页面
	/**
	 * Each new instance takes the next count, so the latest screen has mScreen equal to sScreens;
	 * onDestroy compares the two.
	 */
	private final int mScreen = ++sScreens;
	private boolean isCancelRecord = false;   //是否取消录音

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA && resultCode == RESULT_OK) {
			// Assumes the last entry is the placeholder the user tapped: ["a","默认"] becomes ["a",
			// photo, "默认"]. At 9 images no placeholder is re-added.
			mImageList.remove(mImageList.size() - 1);
			mImageList.add(FILE_PATH);
			if (mImageList.size() < mMaxUploadImg) {
				mImageList.add("默认");
			}
			ArrayList<String> imgArray = new ArrayList<String>();
			imgArray.add(FILE_PATH);
			showProgress(false, "图片正在上传，请稍等");
			UplodeImgFile(imgArray, 0);

			mImageUploadAdapter.notifyDataSetChanged();
		}
		if (requestCode == GALLERY && resultCode == RESULT_OK) {
			mImageList.remove(mImageList.size() - 1);
			// The grid shows content URIs as strings, while the upload below uses file paths from
			// obtainPathResult.
			List<Uri> mSelected = Matisse.obtainResult(data);
			for (Uri uri : mSelected) {
				mImageList.add(uri.toString());
			}
			if (mImageList.size() < mMaxUploadImg) {
				mImageList.add("默认");
			}
			showProgress(false, "图片正在上传，请稍等");
			// Starts the chain at index 0; later files are uploaded from the success callback.
			UplodeImgFile(Matisse.obtainPathResult(data), 0);
			mImageUploadAdapter.notifyDataSetChanged();
		}

		// 10004 returns a full replacement list, so both the grid and the URL list are rebuilt
		// from it and kept the same.
		if (requestCode == 10004 && resultCode == RESULT_OK) {
			mImageList.clear();
			ArrayList<String> imageList = data.getStringArrayListExtra("imageList");
			for (String file : imageList) {
				mImageList.add(file);
			}
			if (mImageList.size() < mMaxUploadImg) {
				mImageList.add("默认");
			}
			mUploadList.clear();
			mUploadList.addAll(imageList);
			mImageUploadAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * 音频上传
	 *
	 * @param audioFilePath
	 */
	public void uploadAudioFile(String audioFilePath) {
		// Used for recordings and videos alike; the progress dialog stays until the upload
		// succeeds or fails.
		showProgress(false, "正在上传");
		ALiUploadManager.getInstance().uploadFile(audioFilePath, new ALiUploadManager.ALiCallBack() {
			@Override
			public void process(long currentSize, long totalSize) {
			}

			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result, String accessUrl) {
				MyLogUtil.d("上传阿里云成功:" + accessUrl);
				// URLs are appended in the order uploads finish.
				putAudioAndVideo(accessUrl);
				hideProgress();
			}

			@Override
			public void onError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				hideProgress();
				//删除上传失败所占的位置
				mVideoUploadAdapter.remove(mVideoList.size() - 1);
				mVideoUploadAdapter.notifyDataSetChanged();
				MyLogUtil.e("上传阿里云失败clientExcepion:" + clientExcepion + ",serviceException:" + serviceException);
			}
		});
	}

	/**
	 * 获取当前上传的音频或视频地址
	 */
	public void putAudioAndVideo(String url) {
		// Appended in completion order; submit joins this list into the request.
		mVideoAudioUploadList.add(url);
		MyLogUtil.d("mUploadLidddst:", "" + mVideoAudioUploadList.size());
	}

	/**
	 * 获取音频或视频文件路径
	 *
	 * @param uri
	 * @return
	 */
	private String getAudioOrVideoFilePathFromUri(Uri uri) {
		Cursor cursor = getContentResolver()
				.query(uri, null, null, null, null);
		// Reads the _data column of the first row of the query result and closes the cursor before
		// returning.
		cursor.moveToFirst();
		String filePath = cursor.getString(cursor
				.getColumnIndex("_data"));
		cursor.close();
		return filePath;
	}

	/**
	 * 上传图片
	 *
	 * @param UploadFileList
	 * @param currentIndex
	 */
	public void UplodeImgFile(final List<String> UploadFileList, final int currentIndex) {
		// Uploads the file at currentIndex; the list must hold at least currentIndex + 1 entries.
		String filePath = UploadFileList.get(currentIndex);
		// Luban leaves files smaller than the ignoreBy threshold of 100 uncompressed and gives
		// back the original.
		Luban.with(this)
				.load(filePath)
				.ignoreBy(100)
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(final File file) {
						// The OSS upload is started from a new thread, off the main thread where
						// Luban delivers its result.
						Thread thread = new Thread() {
							@Override
							public void run() {
								super.run();
								ALiUploadManager.getInstance().uploadFile(file.getPath(), new ALiUploadManager.ALiCallBack() {
									@Override
									public void process(long currentSize, long totalSize) {

									}

									@Override
									public void onSuccess(PutObjectRequest request, PutObjectResult result, String accessUrl) {
										MyLogUtil.e("上传阿里云成功:" + accessUrl);
										putImage(accessUrl);
										// Images upload one at a time. Each success recurses to
										// the next index, so mUploadList gets URLs in selection
										// order. Progress is hidden only after the last file. An
										// error stops the chain and takes the files without a URL
										// off the grid.
										if ((UploadFileList.size() - 1) > currentIndex) {
											UplodeImgFile(UploadFileList, currentIndex + 1);
										} else {
											hideProgress();
										}
									}

									@Override
									public void onError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
										hideProgress();
										showErrorToast("上传失败");
										mImageUploadAdapter.keepFirst(mUploadList.size(), mMaxUploadImg);
										MyLogUtil.e("上传阿里云失败clientExcepion:" + clientExcepion + ",serviceException:" + serviceException);
									}
								});
							}
						};
						thread.start();
					}

					@Override
					public void onError(Throwable e) {
						// A compression failure ends the chain just as an upload failure does, so
						// later files are not uploaded.
						hideProgress();
						showErrorToast("上传失败");
						mImageUploadAdapter.keepFirst(mUploadList.size(), mMaxUploadImg);
					}
				}).launch();
	}

	/**
	 * 记录当前上传的图片路径
	 */
	public void putImage(String url) {
		// Appended in upload order; onDeleteClick and onItemOnclick index this list by grid
		// position.
		mUploadList.add(url);
		MyLogUtil.d("mUploadList:", "" + mUploadList.size());
	}

	/**
	 * Compressed videos are written to the public Downloads folder.
	 */
	private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();


	/**
	 * 临时视频文件目录
	 *
	 * @return
	 */
	private File getTempMovieDir() {
		File file = new File(getCacheDir(), "movie");
		file.mkdirs();
		return file;
	}


	private void compressVideoNewPlan(String srcPath) {
		showProgress(false, "正在压缩视频");
		// The output name holds the local time down to the second, e.g. VID_20200501_093000.mp4.
		final String destPath = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
		MyLogUtil.e(TAG, destPath);
		String sourceFile = srcPath;
		// From API 29 the path is a content URI, so the real file path is read from the media
		// store first.
		if (Build.VERSION.SDK_INT >= 29) {
			sourceFile = getAudioOrVideoFilePathFromUri(Uri.parse(srcPath));
		}
		VideoCompress.compressVideoLow(sourceFile, destPath, new VideoCompress.CompressListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess() {
				hideProgress();
				MyLogUtil.d(TAG, "视频压缩完大小：" + FileSizeUtil.getFileOrFilesSize(destPath, 3));
				// A compressed file still over maxVideoSize is not uploaded: the tip is shown and
				// the grid item added for it is removed.
				if (FileSizeUtil.getFileOrFilesSize(destPath, 3) > maxVideoSize) {
					showTipDialog();
					//						删除压缩时添加所占的位置
					mVideoUploadAdapter.remove(mVideoList.size() - 1);
					mVideoUploadAdapter.notifyDataSetChanged();
				} else {
					uploadAudioFile(destPath);
				}
			}

			@Override
			public void onFail() {
				hideProgress();
//					删除压缩时添加所占的位置
				mVideoUploadAdapter.remove(mVideoList.size() - 1);
				mVideoUploadAdapter.notifyDataSetChanged();
			}

			@Override
			public void onProgress(float percent) {
			}
		});
	}

	private Locale getLocale() {
		Configuration config = this.getResources().getConfiguration();
		// API 24 added the locale list; older versions only have the single, since deprecated,
		// locale field.
		return Build.VERSION.SDK_INT >= 24 ? getSystemLocale(config) : getSystemLocaleLegacy(config);
	}

	public static Locale getSystemLocaleLegacy(Configuration config) {
		return config.locale;
	}

	public static Locale getSystemLocale(Configuration config) {
		return config.getLocales().get(0);
	}

	private void compressVideo(String srcPath) {//压缩视频
		showProgress(false, "正在压缩视频");
		MyLogUtil.e(TAG, srcPath);
		final String destDirPath = VideoUtil.getTrimmedVideoDir(this, "small_video");
		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> emitter) {
				try {
					int desWidth = 480;
					int desHeight = 720;
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					if (Build.VERSION.SDK_INT >= 29) {
						retriever.setDataSource(getContentResolver().openFileDescriptor(Uri.parse(srcPath), "r").getFileDescriptor());
					} else {
						retriever.setDataSource(srcPath);
					}
					String string_width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//width
					String string_height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//height
					if (Integer.parseInt(string_width) > Integer.parseInt(string_height)) {
						desWidth = 720;
						desHeight = 480;
					}
					String compressVideo = srcPath;
					if (Build.VERSION.SDK_INT >= 29) {
						compressVideo = SiliCompressor.with(AddPracticeActivity.this).compressVideo(getAudioOrVideoFilePathFromUri(Uri.parse(srcPath)), destDirPath, desWidth, desHeight, 900000);
					} else {
						compressVideo = SiliCompressor.with(AddPracticeActivity.this).compressVideo(srcPath, destDirPath, desWidth, desHeight, 900000);
					}
					emitter.onNext(compressVideo);
				} catch (Exception e) {
					emitter.onError(e);
				}
				emitter.onComplete();
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(String result) {
				MyLogUtil.e(TAG, "compressVideo---onSuccess");
				MyLogUtil.e(TAG, result);
				hideProgress();
				if (FileSizeUtil.getFileOrFilesSize(result, 3) > maxVideoSize) {
					showTipDialog();
					//						删除压缩时添加所占的位置
					mVideoUploadAdapter.remove(mVideoList.size() - 1);
					mVideoUploadAdapter.notifyDataSetChanged();
				} else {
					uploadAudioFile(result);
				}
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				MyLogUtil.e(TAG, "compressVideo---onError:" + e.toString());
				hideProgress();
//					删除压缩时添加所占的位置
				mVideoUploadAdapter.remove(mVideoList.size() - 1);
				mVideoUploadAdapter.notifyDataSetChanged();
			}

			@Override
			public void onComplete() {

			}
		});
	}

	@Override
	public void getAddpracticeCallback(String msg) {
		showToast(msg);
		// Result code 2 with an empty intent tells the calling screen a record was added before
		// this screen closes.
		setResult(2, new Intent());
		finish();
	}

	@Override
	public void getAddpracticeErrorcallback() {

	}

	/**
	 * Protected so a subclass can return false and keep the saved fragments.
	 */
	protected boolean clearFragmentsTag() {
		return true;
	}


	/**
	 * Key under which the support FragmentActivity stores fragment state in the saved Bundle.
	 */
	private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

	/**
	 * 选择视频返回结果
	 */
	private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
		/**
		 * Holds the adapter weakly so the selector's callback does not keep it in memory after the
		 * screen is gone.
		 */
		private WeakReference<GridImageAdapter> mAdapterWeakReference;

		public MyResultCallback(GridImageAdapter adapter) {
			super();
			this.mAdapterWeakReference = new WeakReference<>(adapter);
		}

		@Override
		public void onResult(List<LocalMedia> result) {
			for (LocalMedia media : result) {
				MyLogUtil.i(TAG, "是否压缩:" + media.isCompressed());
				MyLogUtil.i(TAG, "压缩:" + media.getCompressPath());
				MyLogUtil.i(TAG, "原图:" + media.getPath());
				MyLogUtil.i(TAG, "是否裁剪:" + media.isCut());
				MyLogUtil.i(TAG, "裁剪:" + media.getCutPath());
				MyLogUtil.i(TAG, "是否开启原图:" + media.isOriginal());
				MyLogUtil.i(TAG, "原图路径:" + media.getOriginalPath());
				MyLogUtil.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
				MyLogUtil.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
				MyLogUtil.i(TAG, "Size: " + media.getSize());
				// Small videos are uploaded as they are, and on API 29+ through a file path read
				// from the content URI. Larger ones go through compressVideoNewPlan, which may
				// refuse them after compressing.
				if (FileSizeUtil.FormetFileSize(media.getSize(), 3) < 15) {
					//							视频大小小于15M,直接上传，不进行压缩
					if (Build.VERSION.SDK_INT >= 29) {
						uploadAudioFile(getAudioOrVideoFilePathFromUri(Uri.parse(media.getPath())));
					} else {
						uploadAudioFile(media.getPath());
					}
				} else {
//							视频大小大于15M,进行压缩后进行上传
					compressVideoNewPlan(media.getPath());
				}
				// The grid is updated only while the adapter is still reachable; the upload or
				// compression above has already started by then.
				if (mAdapterWeakReference.get() != null) {
					mVideoList.addAll(result);
					MyLogUtil.e("mVideoUploadAdapter:", "" + mVideoList.size());
					mAdapterWeakReference.get().setList(mVideoList);
					mAdapterWeakReference.get().notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onCancel() {
			MyLogUtil.i(TAG, "PictureSelector Cancel");
		}
	}
}
