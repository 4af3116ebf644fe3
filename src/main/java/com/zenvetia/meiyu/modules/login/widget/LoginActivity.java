/*
 * Runs the login screen. It refills the account fields from saved preferences, enables the login
 * button only while both fields hold non-blank text, and checks for an app update on startup. A
 * login first goes through an account-check presenter, and a non-negative student id lets the
 * login presenter run. Its success callback saves the login info and credentials, registers a push
 * alias and, if this screen is still on top, fetches the game config. The config callback caches
 * the config, reconciles sign-in and stamina values, starts the UDP service with the credentials
 * and opens the main screen.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.jgPush.ExampleUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.Config;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.net.download.DownloadPresenterImpl;
import com.zenvetia.meiyu.common.service.UdpService;
import com.zenvetia.meiyu.common.task.InitConfigAsync;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogProgressFragment;
import com.zenvetia.meiyu.common.views.LoginConfirmDialog;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.interfaces.IDownloadPersenter;
import com.zenvetia.meiyu.interfaces.IDownloadView;
import com.zenvetia.meiyu.interfaces.InitListen;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.presenter.CompatibleStudentAccountPresenterImpl;
import com.zenvetia.meiyu.modules.login.presenter.DoLoginPresenterImpl;
import com.zenvetia.meiyu.modules.login.view.CompatibleStudentAccountView;
import com.zenvetia.meiyu.modules.login.view.IDoLoginView;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.main.presenter.GetGameConfPresenterImp;
import com.zenvetia.meiyu.modules.main.view.IGetGameConfView;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameConfRequest;
import com.zenvetia.meiyu.modules.main.vo.response.UpdateInfo;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.utils.CheckUpdateUtil;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SdCardUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TDevice;
import com.zenvetia.meiyu.utils.Toast;
import com.zenvetia.meiyu.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

import java.util.List;
import java.util.Set;

/**
 * @desc 登录
 */
	@SuppressWarnings("unused")
public class LoginActivity extends StudentBaseActivity implements IDoLoginView,
		View.OnClickListener, CustomeEditText.OnClearCallback, IGetGameConfView,
		CompatibleStudentAccountView,
		OnClickOkListener, OnClickCancleListener, IDownloadView,TextWatcher {
	/**
	 * These view fields are filled by the generated view binder, so they are null before binding
	 * and after unbinding.
	 */
	CustomeEditText et_name;
	CustomeEditText et_password;
	TextView tv_login;
	TextView tv_toregist;
	TextView tv_forget;
	TextView tv_pass_visiable;
	TextView text_version;
	TextView tv_chushi;
	TextView toolbar_title;
	TextView tvServiceAgreement;

	/**
	 * True while the password is masked. It starts true and the visibility button flips it.
	 */
	private boolean isHidden = true;
	/**
	 * isNameEmpty and isPassEmpty record whether each field is blank after trimming. They are
	 * recomputed on every text change and decide whether the login button is enabled.
	 */
	private boolean isNameEmpty = true;
	private boolean isPassEmpty = true;
	/**
	 * Captured by doLogin and reused by realLogin, by the preference writes after login and by the
	 * service bundle. The password is held as typed and hashed each time it is sent.
	 */
	private String name;
	private String password;
	private DoLoginPresenterImpl mLoginPresenter;
	private String msg = "";
	private IDownloadPersenter mIDownloadPersenter;
	private String mRegId;
	/**
	 * Taken from the launch intent's bundle in initData. initView toasts it only if it is
	 * non-empty by then.
	 */
	private String mAutoLoginTip;
	/**
	 * Non-Wi-Fi download confirmation. It is created on first use with the download tag and reused
	 * afterwards.
	 */
	DialogFragmentWithConfirm dialogFragmentWithConfirm;
	/**
	 * Upgrade confirmation. It is created once as non-cancelable with the upDate tag and reused on
	 * later checks.
	 */
	DialogFragmentWithConfirm upDateDialogFragmentWithConfirm;
	/**
	 * The version found by the last update check. The download path reads it when the user
	 * confirms.
	 */
	private UpdateInfo updateInfo;
	/**
	 * Download progress dialog. It is created on the first download and shown again only when it
	 * is neither visible nor added.
	 */
	private DialogProgressFragment mProgressDialog;
	// 初始化游戏内容
	private GetGameConfPresenterImp getGameConfPresenterImp;
	/**
	 * Opened in initData and read for the user's GameBean in initGameConf and saveGameBean, so
	 * initData must run before a login completes.
	 */
	private DbUtils imDB;


	// 极光推送
	private static final int MSG_SET_ALIAS = 1001;

	/**
	 * Posts the alias request to mHandler instead of calling the push API here, so the first
	 * attempt and the delayed retry in mAliasCallback both go through handleMessage. An empty id,
	 * or one rejected by isValidTagAndAlias, returns without posting anything.
	 */
	private void setAlias(String student_id) {
		if (TextUtils.isEmpty(student_id)) {
			Toast.makeText(LoginActivity.this, "", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!ExampleUtil.isValidTagAndAlias(student_id)) {
			Toast.makeText(LoginActivity.this, "", Toast.LENGTH_SHORT).show();
			return;
		}
		// 调用 Handler 来异步设置别名
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, student_id));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Login can start from the button or from the keyboard action on the password field. The clear
	 * callbacks and both text watchers also point back at this activity.
	 */
	@Override
	protected void initEvent() {
		et_name.setOnClearCallback(this);
		et_password.setOnClearCallback(this);
		tv_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doLogin();
			}
		});
		tv_forget.setOnClickListener(this);
		tv_toregist.setOnClickListener(this);
		tv_pass_visiable.setOnClickListener(this);
		tvServiceAgreement.setOnClickListener(this);
		et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The done, go and unspecified actions all start a login. The listener returns
				// true for every action, so the keyboard's default handling never runs.
				if(actionId == EditorInfo.IME_ACTION_DONE ||
						actionId == EditorInfo.IME_ACTION_GO ||
						actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					doLogin();
				}
				return true;
			}
		});
		// Fills the password with the account name itself. This is refused when the name is empty,
		// and refused for phone numbers, which the toast says have no initial password.
		tv_chushi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String nameStr = et_name.getText().toString();
				if(StringUtils.isEmpty(nameStr)){
					showErrorToast("请输入账号");
				}else if(StringUtils.isTelNumber(nameStr)){
					showErrorToast("手机号无法获取初始密码，请输入系统帐号");
				}else{
					et_password.setText(nameStr);
				}
			}
		});
		// Both fields share this activity as their TextWatcher, so onTextChanged re-checks both
		// fields whichever one changed.
		et_name.addTextChangedListener(this);
		et_password.addTextChangedListener(this);
	}



	/**
	 * Validates the fields, saves them, checks the network, then starts the account check. The
	 * check's callback, compatibleStudentAccount, decides whether realLogin runs. The password
	 * leaves this method only as its MD5 hash.
	 */
	private void doLogin() {
		name = et_name.getText().toString();
		password = et_password.getText().toString();
		// When either field is empty, exactly one of the three inner branches matches and returns.
		// Example: name "abc" with an empty password reaches the third branch and shows the
		// password prompt.
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(password)) {
			if (StringUtils.isEmpty(name) && StringUtils.isEmpty(password)) {
				showToast("请填写帐号/密码");
				return;
			} else if (StringUtils.isEmpty(name)) {
				showToast("请填写帐号");
				return;
			} else if (StringUtils.isEmpty(password)) {
				showToast("请填写密码");
				return;
			}
		} else {
			// Saved before the network check, so initUAndP refills the fields even if this attempt
			// goes no further.
			SharedPreferencesUtils.setParam(this, "account", name);
			SharedPreferencesUtils.setParam(this, "password", password);

			if (!NetUtils.isNetworkConnected(this)) {
				showErrorToast(this.getResources().getString(R.string.net_error));
				return;
			}

			showProgress("正在登录");
			// The request carries the name and the MD5 of the password. The presenter calls back
			// into compatibleStudentAccount or compatibleStudentAccountError.
			CompatibleStudentAccountRequest compatibleStudentAccountRequest = new CompatibleStudentAccountRequest(name, MD5.getMD5Code(password));
			CompatibleStudentAccountPresenterImpl compatibleStudentAccountPresenterImpl = new CompatibleStudentAccountPresenterImpl(
					this);
			compatibleStudentAccountPresenterImpl
					.check(compatibleStudentAccountRequest);

		}

	}

	/**
	 * Uses the name and password captured by the most recent doLogin. It is called only after the
	 * account check returns a non-negative student id.
	 */
	private void realLogin() {
		LoginRequest loginRequest = new LoginRequest(name,
				MD5.getMD5Code(password));
		mLoginPresenter.login(loginRequest);
	}

	private void startRightService(Bundle bundle) {
		// The bundle comes from getGameConfViewCallBack and holds cmd, username, the hashed
		// password and, when present, regId.
		startService(UdpService.class, bundle);
	}

	// 检查运行进程
	private boolean shouldInit() {
		// Returns true only when a running process has both this process's pid and the package
		// name as its process name, meaning the code runs in the app's main process.
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am
				.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void initData() {
		// Order matters. The fields are restored first, the update check starts, and imDB is
		// opened here because initGameConf later reads from it.
		initUAndP();
		// 检测更新
		checkUpdate();
		// 初始化数据库
		imDB = DBUtil.initIM_DB(this);
		// The bundle extra is optional. Without it mAutoLoginTip stays null and no tip is shown.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			mAutoLoginTip = bundle.getString("loginTip");
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Refills the fields when an existing instance is brought back. The new intent's bundle is
		// not read here.
		super.onNewIntent(intent);
		initUAndP();
	}

	private void initUAndP() {
		// Reads the account and password written by doLogin, with empty strings as defaults.
		String accountShow = (String) SharedPreferencesUtils.getParam(
				LoginActivity.this, "account", "");
		String passwordShow = (String) SharedPreferencesUtils.getParam(
				LoginActivity.this, "password", "");
		et_name.setText(accountShow);
		et_password.setText(passwordShow);

		// Focus goes to the account field when it is empty and to the password field otherwise.
		if (StringUtils.isEmpty(et_name.getText().toString())) {
			et_name.requestFocus();
		} else {
			et_password.requestFocus();
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	public void initPresenter() {
		// Must run before doLogin or onCLickOk, because both use these presenters.
		mIDownloadPersenter = new DownloadPresenterImpl(this);
		mLoginPresenter = new DoLoginPresenterImpl(this);
	}

	@Override
	protected void initView() {
		super.initView();
		requestPermission();
		// The account field accepts only ASCII letters and digits. Every other character is
		// rejected by the key listener.
		et_name.setKeyListener(DigitsKeyListener.getInstance("0123456789" +
				"abcdefghijklmnopqrstuvwxyz" +
				"ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
		toolbar_title.setText(getResources().getString(R.string.login));
		// The listener is empty, so the toolbar back icon does nothing. The back key instead exits
		// through onBackPressed.
		mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
			@Override
			public void onBackNavigationIconClick() {

			}
		});
		text_version.setText("版本号：V" + TDevice.getVersionName());
		if(!StringUtils.isEmpty(mAutoLoginTip)) {
			// Shows the launch tip 800 ms later on a fresh Handler.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showToast(mAutoLoginTip);
				}
			}, 800);
		}
		// Sets the starting button state. The button is disabled only when both fields are empty,
		// so one filled field enables it here. Later edits go through onTextChanged, which
		// requires both fields.
		if(TextUtils.isEmpty(et_name.getText()) && TextUtils.isEmpty(et_password.getText())){
			isNameEmpty = true;
			isPassEmpty = true;
			tv_login.setEnabled(false);
			tv_login.setBackground(
					getResources().getDrawable(R.drawable.btn_login_normal));
		}else{
			isNameEmpty = false;
			isPassEmpty = false;
			tv_login.setEnabled(true);
			tv_login.setBackground(
					getResources().getDrawable(R.drawable.v6));
		}
	}

	@Override
	public void loginCallback(LoginInfo loginInfo) {
		BaseApplication.isLogOut=false;
		// The stored login must be read before saveLoginInfo2Db below overwrites it, so the old
		// and new popup fields can be compared.
		LoginInfo loginInfo2=AppContext.getInstance().getLoginInfoFromDb();
		// version_tip_show is reset to false in four cases. They are: no stored login; a stored
		// login without popup content or URL; a new non-empty popup content that differs from the
		// stored one; or a new non-empty popup URL that differs.
		if(loginInfo2==null){
			SharedPreferencesUtils.setParam(this, "version_tip_show", false);
		}else if (loginInfo2.popup_content==null||loginInfo2.popup_url==null){
			SharedPreferencesUtils.setParam(this, "version_tip_show", false);
		}else {
			if (loginInfo != null) {
				if (!StringUtils.isEmpty(loginInfo.popup_content) && !loginInfo2.popup_content.equals(loginInfo.popup_content)) {
					SharedPreferencesUtils.setParam(this, "version_tip_show", false);
				}
				if (!StringUtils.isEmpty(loginInfo.popup_url) && !loginInfo2.popup_url.equals(loginInfo.popup_url)) {
					SharedPreferencesUtils.setParam(this, "version_tip_show", false);
				}
			}
		}

		// 登陆成功
		if(BaseApplication.loginMap.values().toArray(new Integer[0]).length>0){
			if(BaseApplication.loginMap.values().toArray(new Integer[0])[0]==1){
				SharedPreferencesUtils.setParam(this, "system_id", loginInfo.account);
				AppContext.getInstance().loginSuccess(loginInfo);
				BaseApplication.loginMap.values().toArray(new Integer[0])[0]=2;
				//说明 是第一次登陆 原有的值为1
			}

		}
		// 保存用户名/密码
		BaseApplication.getPreferences().edit().putString("username", name)
				.putString("password", password).commit();

		// 保存信息到数据库
		AppContext.getInstance().saveLoginInfo2Db(loginInfo);

		//极光推送
		setAlias(loginInfo.student_id);

		// When another activity is on top, the login info is still saved, but no config fetch,
		// service start or navigation happens.
		if (AppManager.getAppManager().currentActivity() instanceof LoginActivity) {
			// 取游戏配置，回调中启动服务并进入主页
			initGameConf();
		}


	}

	@Override
	public void loginErrorCallback(int errCode, String errMsg) {
		// When the first loginMap value is 1, the whole map is cleared.
		if(BaseApplication.loginMap.values().toArray(new Integer[0]).length>0){
			if(BaseApplication.loginMap.values().toArray(new Integer[0])[0]==1){
				BaseApplication.loginMap.clear();
			}else{
				BaseApplication.loginMap.values().toArray(new Integer[0])[0].intValue();
			}
		}
		// A dialog appears only for a non-empty message. The toast below is added whenever this
		// screen is on top, so both can show for one failure.
		if (!StringUtils.isEmpty(errMsg)) {
			showLoginDialog(StringUtils.isEmpty(errMsg) ? "帐号或者密码错误" : errMsg);
		}

		if (AppManager.getAppManager().currentActivity() instanceof LoginActivity) {
			showToast("请求失败");
		}
	}

	@Override
	public void onClick(View v) {
		// The login button has its own listener, so only the agreement, forgot, visibility and
		// register views arrive here. A fresh bundle is built for every click.
		int id = v.getId();
		Bundle bundle = new Bundle();
		switch (id) {
			case R.id.textView_service_agreement:
				toActivity(ServiceAgreementActivity.class);
				break;
			// The forgot link and the register link open the same RegistActivity. They are told
			// apart by flag 2, which carries the typed account as tel, and flag 1.
			case R.id.tv_forget:
				bundle.putString("tel", et_name.getText().toString());
				bundle.putInt("flag", 2);
				toActivity(RegistActivity.class, bundle);
				break;
			case R.id.tv_pass_visiable:
				// isHidden true means masked, so the first tap reveals the text. The flag flips
				// after the transformation method is swapped.
				if (isHidden) {
					// 设置EditText文本为可见的
					et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					// 设置EditText文本为隐藏的
					et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				isHidden = !isHidden;
				et_password.postInvalidate();
				// 切换后将EditText光标置于末尾
				CharSequence charSequence = et_password.getText();
				// Selection works only on Spannable text. Any other text is left with its current
				// cursor.
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
				break;
			case R.id.tv_toregist:
				bundle.putInt("flag", 1);
				toActivity(RegistActivity.class, bundle);
				break;
		}
	}

	@Override
	public void onClear() {
		// Clearing either field through its clear control empties the password, so the old
		// password never stays next to a cleared account.
		et_password.setText("");
	}

	@Override
	public void onBackPressed() {

		// Back exits the whole app through AppManager instead of returning to a previous screen.
		AppManager.getAppManager().appExit(this);
	}

	/**
	 * 极光推送
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {

			// Code 0 is success. 6002, which the log describes as a timeout, re-posts the same
			// alias after 1000 * 60 = 60 000 ms. Any other code is only logged and not retried.
			switch (code) {
				case 0:
					Log.i(TAG, "Set tag and alias success");
					break;

				case 6002:
					Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
					// 延迟 60 秒来调用 Handler 设置别名
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
					break;

				default:
					String logs = "Failed with errorCode = " + code;
					Log.e(TAG, logs);
			}
		}

	};
	/**
	 * Created as an activity field, so it uses the UI thread's looper. It calls the push API with
	 * the alias carried in msg.obj and reports to mAliasCallback.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case MSG_SET_ALIAS:
					Log.d(TAG, "Set alias in handler.");
					JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
					break;

				default:
					Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Drops pending messages, including a delayed alias retry, so the handler does not
			// fire after the activity is destroyed.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void compatibleStudentAccount(
			CompatibleStudentAccountResponse compatibleStudentAccountResponse) {
		// 说明当前的帐号没有被注销
		if (StringUtils.parseInt(compatibleStudentAccountResponse
				.getStudent_id()) >= 0) {

			realLogin();
		} else {
			showLoginDialog("登录失败");
		}
	}

	@Override
	public void compatibleStudentAccountError(int code, String msg) {
		// A positive code shows the server message and a re-enter prompt in a dialog. Zero or
		// negative codes show a generic failure toast.
		if (code > 0) {
			showLoginDialog(msg+"请重新输入");
		} else
			showErrorToast("登录失败");
	}

	/**
	 * 检查新版本
	 */
	private void checkUpdate() {
		// Loads config.xml asynchronously. The version check runs only after a successful load and
		// only with a network. A newer version opens the upgrade dialog, whose buttons report to
		// onCLickOk and onClickCancle with the upDate tag.
		final InitConfigAsync config = new InitConfigAsync(this);
		config.setInitListener(new InitListen() {

			@Override
			public void initSuccess(Config result) {
				MyLogUtil.d("初始化配置成功");
				config.cancel(false);
				if (NetUtils.isNetworkConnected(LoginActivity.this)) {
					new CheckUpdateUtil().doCheckNetVersion(LoginActivity.this,
							URLs.CHECK_UPDATE,
							new CheckUpdateUtil.CheckVersionCallback() {

								@Override
								public void noversion() {
									hideProgress();
									MyLogUtil.d("没有新版本");
								}

								@Override
								public void newversion(UpdateInfo info) {
									updateInfo = info;
									hideProgress();
									MyLogUtil.d("有新版本:" + info.number);
									// Created once and marked non-cancelable, so the user must
									// choose one of the two buttons. Later checks reuse the same
									// fragment.
									if (null == upDateDialogFragmentWithConfirm) {
										upDateDialogFragmentWithConfirm = DialogHelp
												.newInstance("当前版本过低哦，是否选择升级？",
														"升级", "以后", LoginActivity.this,
														LoginActivity.this, "upDate");
										upDateDialogFragmentWithConfirm
												.setCancelable(false);
									}

									DialogHelp.showSpecifiedFragmentDialog(
											upDateDialogFragmentWithConfirm,
											fragmentManager, "upDate");

								}

							});
				}

			}

			@Override
			public void initFailed(String msg) {
				MyLogUtil.d("初始化配置失败");
				// A failed config load ends the process with System.exit(0).
				System.exit(0);
				config.cancel(false);
			}
		});
		config.execute(new String[]{"config.xml"});
	}

	/**
	 * 下载新版本安装包
	 */
	private void downloadApk(final UpdateInfo info) {

		// Asks for external write permission first, and the download starts only in onGranted.
		// Both callbacks return at once while the activity is paused.
		PermissionsManager pm = PermissionsManager.getInstance();
		pm.requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
			@Override
			public void onGranted() {
				if (isPaused)
					return;
				// The package is stored on the SD card, so the download stops with a toast when no
				// SD path is available.
				if (SdCardUtil.getSDPath() == null) {
					UIHelper.showToast(LoginActivity.this, "SD卡不存在");
					return;
				}
				try {
					// The dialog is shown only when it is neither visible nor already added. This
					// avoids adding the same fragment twice under the download tag.
					if (mProgressDialog == null) {
						mProgressDialog = new DialogProgressFragment();
						mProgressDialog.setCancelable(false);
						DialogHelp.showSpecifiedFragmentDialog(
								mProgressDialog, fragmentManager,
								"download");
					} else if (!mProgressDialog.isVisible()&& !mProgressDialog.isAdded()){
						DialogHelp.showSpecifiedFragmentDialog(
								mProgressDialog, fragmentManager,
								"download");
					}

					mIDownloadPersenter.download(info.url, "新知美育.apk",
							new UIProgressListener() {
								@Override
								public void onUIProgress(long currentBytes,
														 long contentLength, boolean done,
														 Object tag) {
									// When done, the dialog is dismissed allowing state loss and
									// the installer starts with the same file name given to
									// download. Until then each callback updates the progress bar.
									if (done) {
										mProgressDialog.dismissAllowingStateLoss();
										installProcess("新知美育.apk");
									}
									else
										mProgressDialog.onProgressChange(currentBytes, contentLength);
								}

								@Override
								public void onFailed(Object tag) {
									mProgressDialog.dismissAllowingStateLoss();
									UIHelper.showToast(LoginActivity.this, "下载失败");
								}
							});
				} catch (Exception e) {
					// Any exception while setting up the download is only printed, and the user
					// sees no message.
					e.printStackTrace();
				}

			}

			@Override
			public void onDenied(String permission) {
				if (isPaused)
					return;
				Toast.makeText(LoginActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void downlaodCallback() {

	}

	@Override
	public void onCLickOk(String tag) {
		// The tag selects the dialog. download dismisses the Wi-Fi prompt and starts the download
		// with the saved updateInfo.
		if (tag.equals("download")) {
			dialogFragmentWithConfirm.dismiss();
			downloadApk(updateInfo);
		} else if (tag.equals("upDate")) {
			upDateDialogFragmentWithConfirm.dismiss();

			if (NetUtils.isNetworkConnected(LoginActivity.this)) {

				// When getConnectedType returns 1, the download starts directly. Any other type
				// first shows the non-Wi-Fi confirmation, which reports back here with the
				// download tag.
				if (NetUtils.getConnectedType(LoginActivity.this) == 1) {
					downloadApk(updateInfo);
				} else {

					if (dialogFragmentWithConfirm == null) {
						dialogFragmentWithConfirm = DialogHelp.newInstance(
								"当前网络非WIFI，是否继续下载？", "下载", "取消",
								LoginActivity.this, LoginActivity.this, "download");
						dialogFragmentWithConfirm.setCancelable(false);
					}

					DialogHelp.showSpecifiedFragmentDialog(
							dialogFragmentWithConfirm, fragmentManager,
							"download");
				}

			} else {
				Toast.makeText(LoginActivity.this, R.string.hint_connect_net, Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	@Override
	public void onClickCancle(String tag) {
		// Cancel only dismisses the dialog that matches the tag. The update is offered again only
		// at the next check.
		if (tag.equals("download")) {
			dialogFragmentWithConfirm.dismiss();
		} else if (tag.equals("upDate")) {
			upDateDialogFragmentWithConfirm.dismiss();
		}
	}

	/**
	 * 显示对话框
	 */
	public void showLoginDialog(String msg) {
		// Builds a one-button dialog that only dismisses itself. It is skipped while the activity
		// is finishing, so no dialog attaches to a closing window.
		LoginConfirmDialog.Builder builder = new LoginConfirmDialog.Builder(this);
		builder.setMessage(msg);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		if (!isFinishing())
			builder.create().show();
	}

	/**
	 * 1，初始化 游戏员工个人配置文件
	 * 2，检测游戏员工配置的最后更新时间
	 */
	private void initGameConf() {
		// Loads the user's GameBean and the cached config into AppContext, then requests the
		// config from the server. The gameConf store is closed at the end whether or not reading
		// it failed.
		DB mSnappydb = null;
		try {
			// A DbException is only printed and leaves AppContext.gameBean unchanged. The config
			// request below still runs.
			AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getStudentUserId() + "");
		} catch (DbException e) {
			e.printStackTrace();
		}
		try {
			mSnappydb = DBFactory.open(this, "gameConf"); //create or open an existing database
			AppContext.goldPowerConfBean = mSnappydb.getObject("game", GoldPowerConfBean.class);
			// 拉取最新配置
			GetGameConfRequest clientConfRequest = new GetGameConfRequest();
			// Both branches set update_time to "0", so the request is the same whether or not a
			// cached config exists.
			if (AppContext.goldPowerConfBean == null) {
				clientConfRequest.update_time = "0";
			} else {
				clientConfRequest.update_time = "0";
			}
			getGameConfPresenterImp = new GetGameConfPresenterImp(this);
			getGameConfPresenterImp.getGameConf(clientConfRequest);

		} catch (SnappydbException e) {
			e.printStackTrace();
			GetGameConfRequest clientConfRequest = new GetGameConfRequest();
			clientConfRequest.update_time = "0";
			getGameConfPresenterImp = new GetGameConfPresenterImp(this);
			getGameConfPresenterImp.getGameConf(clientConfRequest);
		}
		// mSnappydb is null here only when opening the store failed.
		if (mSnappydb != null) {
			try {
				mSnappydb.close();
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void getGameConfViewCallBack(GoldPowerConfBean going) {
		try {
			if(going != null && going.data != null && going.data.conf != null){
				AppContext.goldPowerConfBean = going;
				DB mSnappydb = DBFactory.open(LoginActivity.this, "gameConf");
				mSnappydb.put("game", AppContext.goldPowerConfBean);
				mSnappydb.close();
			}
			saveGameBean(going);

				Bundle bundle = new Bundle();
				bundle.putInt("cmd", 1);
				bundle.putString("username", name);
				// The service receives the MD5 of the password, the same hash sent in the login
				// request.
				bundle.putString("pwd", MD5.getMD5Code(password));
				if (!StringUtils.isEmpty(mRegId)) {
					bundle.putString("regId", mRegId);
				}
				startRightService(bundle);
				showProgress("登录成功");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hideProgress();
						toActivity(RevisionMainActivity.class);
						finish();
					}
				}, 500);

		} catch (Exception e) {
			e.printStackTrace();
			showLoginDialog("登录失败");
		}
	}

	@Override
	public void getGameConfViewError() {
		// Hides the login progress and shows a failure dialog. The user stays on this screen.
		hideProgress();
		showLoginDialog("登录失败");
	}

	/**
	 * 本地数据和网络数据校正
	 */
	private void saveGameBean(final GoldPowerConfBean goldPowerConfBean) throws DbException {
		// Does nothing when data is null. Sign-in state comes from data's own daysign_conf or,
		// failing that, from conf's, and both branches write the same preference keys.
		if (goldPowerConfBean.data != null) {
			LoginInfo loginInfo=AppContext.getInstance().getLoginInfoFromDb();
			// Defaults to the text "null", so the comparison below works when no student was
			// stored.
			String loginIdStr = (String) SharedPreferencesUtils.getParam(
					LoginActivity.this, "loginedId", "null");
			if (goldPowerConfBean.data.getDaysign_conf() != null) {
				SharedPreferencesUtils.setParam(this, "signTimes", goldPowerConfBean.data.getDaysign_conf().getSigned_times());
				// Signed today: the current student becomes loginedId, the sign-in popup and
				// reward box are turned off, and today's date and week index are stored.
				if (goldPowerConfBean.data.getDaysign_conf().isIs_signed_today()) {
					SharedPreferencesUtils.setParam(this, "loginedId", loginInfo.student_id);
					SharedPreferencesUtils.setParam(this, "signStatus", true);
					SharedPreferencesUtils.setParam(this, "signNeedShow", false);
					SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
					SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
					SharedPreferencesUtils.setParam(this, "rewardBox", false);
				} else {
					SharedPreferencesUtils.setParam(this, "signStatus", false);
 					boolean isShow = (boolean) SharedPreferencesUtils.getParam(this, "signNeedShow", true);
					boolean isBox = (boolean) SharedPreferencesUtils.getParam(this, "rewardBox", false);
					// The same student keeps the stored popup and reward flags, while a different
					// student gets signNeedShow true and rewardBox false. Example: loginedId "42"
					// with student "7" rewrites loginedId to "7".
					if (loginIdStr.equals(loginInfo.student_id)) {
						SharedPreferencesUtils.setParam(this, "signNeedShow", isShow);
						SharedPreferencesUtils.setParam(this, "rewardBox", isBox);
					} else {
						SharedPreferencesUtils.setParam(this, "loginedId", loginInfo.student_id);
						SharedPreferencesUtils.setParam(this, "signNeedShow", true);
						SharedPreferencesUtils.setParam(this, "rewardBox", false);
					}
					SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
					SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
				}
			} else if (goldPowerConfBean.data.getConf() != null && goldPowerConfBean.data.getConf().getDaysign_conf() != null) {
				SharedPreferencesUtils.setParam(this, "signTimes", goldPowerConfBean.data.getConf().getDaysign_conf().getSigned_times());
				if (goldPowerConfBean.data.getConf().getDaysign_conf().isIs_signed_today()) {
					SharedPreferencesUtils.setParam(this, "loginedId", loginInfo.student_id);
					SharedPreferencesUtils.setParam(this, "signStatus", true);
					SharedPreferencesUtils.setParam(this, "signNeedShow", false);
					SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
					SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
					SharedPreferencesUtils.setParam(this, "rewardBox", false);
				} else {
					SharedPreferencesUtils.setParam(this, "signStatus", false);
					boolean isShow = (boolean) SharedPreferencesUtils.getParam(this, "signNeedShow", true);
					boolean isBox = (boolean) SharedPreferencesUtils.getParam(this, "rewardBox", false);
					if (loginIdStr.equals(loginInfo.student_id)) {
						SharedPreferencesUtils.setParam(this, "signNeedShow", isShow);
						SharedPreferencesUtils.setParam(this, "rewardBox", isBox);
					} else {
						SharedPreferencesUtils.setParam(this, "loginedId", loginInfo.student_id);
						SharedPreferencesUtils.setParam(this, "signNeedShow", true);
						SharedPreferencesUtils.setParam(this, "rewardBox", false);
					}
					SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
					SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
				}
			}

			// Re-reads the GameBean. A user with no record starts at init_physical stamina and the
			// server's gold count, with last_login_time set to now.
			AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getStudentUserId() + "");
			if (AppContext.gameBean == null) {
				AppContext.gameBean = new GameBean();
				AppContext.gameBean.uid = AppContext.getStudentUserId() + "";
				AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
				AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
				AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());
			} else {
				AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
				// On a different day from the last login, stamina below init_physical is raised to
				// it.
				if (!CommonUtils.parseDate3(StringUtils.parseLong(AppContext.gameBean.last_login_time))
						.equals(CommonUtils.parseDate3(System.currentTimeMillis())))
				{
					if (AppContext.gameBean.user_power < AppContext.goldPowerConfBean.data.conf.power_conf.init_physical) {
						AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
					}
				}else {
					// Same day: stamina gains one point per power_conf.time minutes of elapsed
					// time plus stored online seconds, capped at total_physical, and online_time
					// is reset. Example: time 10, 1500 s elapsed and 300 s stored gives 1800 / 600
					// = 3 points.
					long last_login_time = StringUtils.parseLong(AppContext.gameBean.last_login_time);
					long surplus_time = System.currentTimeMillis() - last_login_time;
					if (AppContext.gameBean.user_power < AppContext.goldPowerConfBean.data.conf.power_conf.total_physical) {
						long online_time = surplus_time / 1000 + AppContext.gameBean.online_time;
						AppContext.gameBean.online_time = 0;
						AppContext.gameBean.user_power = AppContext.gameBean.user_power + (int) online_time / (AppContext.goldPowerConfBean.data.conf.power_conf.time * 60);
						if (AppContext.gameBean.user_power > AppContext.goldPowerConfBean.data.conf.power_conf.total_physical) {
							AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.total_physical;
						}
					}
				}
				// Stamped now so the next login measures elapsed time from this moment.
				AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());

			}
			// Pushes the final stamina and gold from gameBean to AppContext.
			AppContext.getInstance().updateUserPawer(AppContext.gameBean.user_power);
			AppContext.getInstance().updateGameGold(AppContext.gameBean.user_gold);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Ignores which field fired and re-checks both trimmed texts. The button is enabled only
		// when both are non-blank. Example: name "ab" with password "  " leaves it disabled.
		if ("".equals(et_name.getText().toString().trim())) {
			isNameEmpty = true;
		} else {
			isNameEmpty = false;
		}
		if ("".equals(et_password.getText().toString().trim())) {
			isPassEmpty = true;
		} else {
			isPassEmpty = false;
		}
		if (!isNameEmpty && !isPassEmpty) {
			tv_login.setEnabled(true);
			tv_login.setBackground(
					getResources().getDrawable(R.drawable.v6));
		}else{
			tv_login.setEnabled(false);
			tv_login.setBackground(
					getResources().getDrawable(R.drawable.btn_login_normal));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	/**
	 * Asks for external write permission during view setup. Granting does nothing further, and a
	 * denial while not paused only shows a toast pointing to settings.
	 */
	public void requestPermission() {
		PermissionsManager pm = PermissionsManager.getInstance();
		pm.requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
			@Override
			public void onGranted() {
				if (isPaused)
					return;
			}

			@Override
			public void onDenied(String permission) {
				if (isPaused)
					return;
				Toast.makeText(LoginActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
