/*
 * Application subclass that sets up shared services at startup and holds process-wide state: the
 * current LoginInfo, the player's GameBean and the gold/power configuration. onCreate sets
 * instance and imDb, which the static getters and every database method dereference. In imDb,
 * login_state is 1 for the active user, 2 for one who logged out and 0 for others; loginSuccess,
 * logout and getLoginInfoFromDb all follow that convention. Gold and power changes update the
 * cached GameBean, save it and post a bus event.
 */
package com.zenvetia.meiyu;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Build;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smartRefreshLayout.MusicSwipeRefreshHeader;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.BaseRequestHeader;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.greendao.GreenDBUtil;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ChangeGoldEvent;
import com.zenvetia.meiyu.event.ChangePawerEvent;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.List;

public class AppContext extends BaseApplication {

	public static Context sApplication;
	private static AppContext instance;
	/**
	 * Cached in memory after the first load; volatile so a write from one thread is seen by
	 * others.
	 */
	public static volatile GameBean gameBean;
	public static volatile GoldPowerConfBean goldPowerConfBean;
	// 记录用户是否是首次登陆
	public boolean isFirst = false;
	static {
		// 设置默认的刷新头部View
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
			@Override
			public RefreshHeader createRefreshHeader(Context context, RefreshLayout Layout){
				// Called for each new layout that has no header of its own; the creators are set
				// in a static initializer so they exist before any layout is inflated.
				Layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
				return new MusicSwipeRefreshHeader(context);
			}
		});

		// 设置默认的加载更多View
		SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
			@Override
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
				return new ClassicsFooter(context).setDrawableSize(20);
			}
		});
	}

	private DbUtils imDb;

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before anything else so getInstance and the static login helpers can reach this
		// object.
		instance = this;
		sApplication = getApplicationContext();


		// 初始化db
		imDb = DBUtil.initIM_DB(this);
		// 初始化文件夹
		initDirs();

		JPushInterface.setDebugMode(false); 	// 设置开启日志,发布时请关闭日志
		JPushInterface.init(this);

		GreenDBUtil.setupDatabase(this);

		AndroidAudioConverter.load(this, new ILoadCallback() {
			@Override
			public void onSuccess() {
			}
			@Override
			public void onFailure(Exception error) {
				// FFmpeg is not supported by device
			}
		});
		OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
		OkHttpFinal.getInstance().init(builder.build());

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		MyLogUtil.e("AppContext","onTerminate: \nAppContext销毁");
	}

	/**
	 * Creates each media directory only if it is missing; mkdirs also creates parent directories,
	 * and its result is not checked.
	 */
	private void initDirs(){
		File file = new File(G.APP_RECORD);
		if(!file.exists()){
			file.mkdirs();
		}

		file = new File(G.APP_MUSIC);
		if(!file.exists()){
			file.mkdirs();
		}

		file = new File(G.APP_VIDEO);
		if(!file.exists()){
			file.mkdirs();
		}
	}

	public static AppContext getInstance(){
		return instance;
	}

	public GameBean getGameBean(){
		// Loads the record whose id is the current student's uid as text, e.g. uid 42 gives id
		// "42"; a DbException leaves the field null, so the next call retries.
		if(gameBean == null){
			try {
				gameBean = imDb.findById(GameBean.class,""+getStudentUserId());
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return gameBean;
	}

	// 获得金钱、体力配置，以及其他游戏的一些配置
	public GoldPowerConfBean getGoldPowerConfBean(){
		// Opens the "gameConf" store, reads the object under key "game" and closes the store; if
		// opening fails, the field stays null and the next call tries again.
		if (null == goldPowerConfBean){
			DB snappydb = null;
			try {
				snappydb = DBFactory.open(this, "gameConf");
				goldPowerConfBean = snappydb.getObject("game",GoldPowerConfBean.class);
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
			if(snappydb!=null) {
				try {
					snappydb.close();
				} catch (SnappydbException e) {
					e.printStackTrace();
				}
			}
		}
		return goldPowerConfBean;
	}


	public void loginSuccess(LoginInfo userInfo) {
		userInfo.login_state = 1;
		loginInfo = userInfo;

		// In one transaction, saves the new user as active (state 1) and sets the previously
		// active record to 0. setTransactionSuccessful is reached only when no DbException occurs,
		// so otherwise endTransaction rolls everything back.
		imDb.getDatabase().beginTransaction();
		try {
			LoginInfo last_info = null;
			// Queried before userInfo is saved, so the result reflects the earlier active login.
			List<LoginInfo> lastUsers = imDb.findAll(Selector.from(
					LoginInfo.class).where("login_state", "=", "1"));
			if (lastUsers != null && lastUsers.size() > 0)
				last_info = lastUsers.get(0);

			imDb.saveOrUpdate(userInfo);
			if (last_info != null) {
				last_info.login_state = 0;
				imDb.saveOrUpdate(last_info);
			}
			imDb.getDatabase().setTransactionSuccessful();
		} catch (DbException e) {
			e.printStackTrace();
			MyLogUtil.d("SQLiteException",e.getMessage());
		}finally{
			try {
				imDb.getDatabase().endTransaction();
			} catch (SQLiteException e) {
				MyLogUtil.d("SQLiteException",e.getMessage());
			}
		}
	}

	public void saveLoginInfo2Db(LoginInfo loginInfo) {
		// Builds the request auth header from the account and the MD5 of the password stored in
		// shared preferences, using empty strings when they are unset.
		BaseRequestHeader.createAuth(
				(String) SharedPreferencesUtils.getParam(this,
						"account", ""),
				MD5.getMD5Code((String) SharedPreferencesUtils.getParam(this,
						"password", "")));

		try {
			loginInfo.login_state = 1;
			imDb.saveOrUpdate(loginInfo);
			AppContext.loginInfo = loginInfo;
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	/** 浅容SDK版本兼容问题 **/
	public static boolean isMethodsCompat(int VersionCode) {
		// True when the running SDK level is at least VersionCode, e.g. SDK 21 with VersionCode 19
		// gives true.
		int currentVersion = Build.VERSION.SDK_INT;
		return currentVersion >= VersionCode;
	}

	public LoginInfo getLoginInfoFromDb() {
		// Prefers the active record (state 1) and falls back to a logged-out one (state 2); if
		// neither exists, loginInfo stays null and later calls query again.
		if (loginInfo == null) {
			try {
				List<LoginInfo> loginInfoList = imDb.findAll(Selector.from(
						LoginInfo.class).where("login_state", "=", "1"));
				if (loginInfoList != null && loginInfoList.size() > 0) {
					loginInfo = loginInfoList.get(0);
				} else {
					loginInfoList = imDb.findAll(Selector.from(LoginInfo.class)
							.where("login_state", "=", "2"));
					if (loginInfoList != null && loginInfoList.size() > 0) {
						loginInfo = loginInfoList.get(0);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return loginInfo;
	}

	/** 当前学生的用户 id（登录信息中的 uid） */
	public static int getStudentUserId() {
		// Loads the login from the database on first use, then parses its uid to an int through
		// StringUtils.
		if (loginInfo == null) {
			instance.getLoginInfoFromDb();
		}
		return StringUtils.parseInt(loginInfo.uid);
	}

	/**
	 * Shared by static and instance methods; volatile so a login set on one thread is seen on
	 * others.
	 */
	private volatile static LoginInfo loginInfo;

	public void updateLoginInfo(LoginInfo info){
		try {
			imDb.saveOrUpdate(info);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void logout() {
		isLogOut = true;
		if (loginInfo != null) {
			loginInfo.login_state = 2;
			try {
				// One UPDATE marks the logging-out uid as 2 and every row with a different uid as
				// 0, so getLoginInfoFromDb can later fall back to this user.
				String sql = "update "+ TableUtils.getTableName(LoginInfo.class)+" set login_state = (case " +
						" when uid = ?" +" then 2 " +
						" when uid <> ?" +" then 0 "	+" end)";
				imDb.execNonQuery(new SqlInfo(sql, loginInfo.uid, loginInfo.uid));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	public void updateGameGold(int gold){
		// Every gold and power change does nothing when no GameBean is cached; none of them loads
		// it, so getGameBean must have run first.
		if(gameBean!=null){
			gameBean.setUser_gold(gold);
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangeGoldEvent());
		}
	}

	public void addGameGold(int gold){
		if(gameBean!=null){
			gameBean.user_gold += gold;
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangeGoldEvent());
		}
	}

	public void removeGameGold(int gold){
		if(gameBean!=null){
			gameBean.user_gold -= gold;
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangeGoldEvent());
		}
	}

	public void updateUserPawer(int power) {
		if(gameBean!=null){
			gameBean.setUser_power(power);
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangePawerEvent());
		}
	}

	public void addUserPawer(int power){
		if(gameBean!=null){
			gameBean.user_power += power;
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangePawerEvent());
		}
	}

	public void removeUserPawer(int power){
		if(gameBean!=null){
			gameBean.user_power -= power;
			// Power is clamped at zero, e.g. 3 minus 5 gives -2 and is stored as 0.
			if(gameBean.user_power<0){
				gameBean.user_power = 0;
			}
			saveGameDb();
			BusProvider.getBusInstance().post(new ChangePawerEvent());
		}
	}

	private void saveGameDb(){
		try {
			// Catches every Exception, so a failed save leaves the in-memory value changed while
			// the caller still posts its event.
			imDb.saveOrUpdate(gameBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isBounded() {
		if(loginInfo==null) {
			instance.getLoginInfoFromDb();
		}
		// True only when none of school_id, room_id and student_no equals "0"; e.g. room_id "0"
		// with the others set gives false.
		return !"0".equals(loginInfo.school_id) && !"0".equals(loginInfo.room_id) && !"0".equals(loginInfo.student_no);
	}
}
