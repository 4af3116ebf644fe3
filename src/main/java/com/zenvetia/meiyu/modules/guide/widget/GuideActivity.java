/*
 * Runs the intro flow: init loads the first stored splash ad and the loginSuccess flag from the
 * launching intent, then adds one SampleSlide. Skip, Done and a left swipe past the last page all
 * lead into loadMainActivity. That method opens SplashActivity when a locally cached ad image
 * qualifies, and otherwise goes to the main or login screen through toNextActivity. Every path
 * finishes this activity.
 */
package com.zenvetia.meiyu.modules.guide.widget;

import android.content.Intent;
import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.SplashActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;

public class GuideActivity extends AppIntro implements LastPageSwipeLeftCallback{

	private DbUtils adDBUtils;
	/**
	 * Stays null when the query throws, which sends loadMainActivity straight to toNextActivity.
	 */
	private SplashAdBean mAdBean;
	/**
	 * Read from the launching intent and defaults to false, which routes to the login screen.
	 */
	boolean loginSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		adDBUtils = DBUtil.init_AD_DB(this);
		try {
			mAdBean = adDBUtils.findFirst(SplashAdBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		loginSuccess = getIntent().getBooleanExtra("loginSuccess",false);
		// The slide receives loginSuccess too, because its own tap handler repeats the same
		// routing.
		addSlide(SampleSlide.newInstance(R.layout.intro4,loginSuccess));
		setLastPageSwipeLeftCallback(this);
	}

	@Override
	protected void initContentView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	public void onSkipPressed() {
		loadMainActivity();
	}

	@Override
	public void onDonePressed() {
		loadMainActivity();
	}

	/**
	 * Shows SplashActivity only if image1 is non-empty, its file exists locally, and either
	 * show_type is 1 or the current time is inside the ad's window.
	 */
	private void loadMainActivity(){
		if(mAdBean != null && !StringUtils.isEmpty(mAdBean.image1)){
			// Uses the text after the last slash, so "x/ads/p.jpg" gives "p.jpg". With no slash,
			// lastIndexOf returns -1 and the whole string is kept.
			int lastindex = mAdBean.image1.lastIndexOf("/");
			String file_name = mAdBean.image1.substring(lastindex+1);
			File splash_pic = new File(G.APP_SPLASH +file_name);
			Bundle bundle = new Bundle();
			bundle.putBoolean("loginSuccess",loginSuccess);
			// show_type 1 ignores start_time and end_time; any other value requires the
			// time-window check.
			if(mAdBean.show_type == 1){
				if(splash_pic.exists()){
					toActivity(SplashActivity.class,bundle);
					finish();
				}else{
					toNextActivity();
				}
			}else{
				// Example: start_time 100 and end_time 200 give a window of 100000 to 200000 ms,
				// so a current time of 250000 skips the splash. Both bounds are inclusive.
				long currentLongTime = System.currentTimeMillis();
				if(splash_pic.exists()){
					// start_time and end_time are in seconds
					if(currentLongTime > (mAdBean.end_time * 1000L) || currentLongTime < (mAdBean.start_time * 1000L)){
						toNextActivity();
					}else{
						toActivity(SplashActivity.class,bundle);
						finish();
					}
				}else{
					toNextActivity();
				}
			}
		}else{
			toNextActivity();
		}
	}


	@Override
	public void initPresenter() {

	}

	@Override
	public void onNextPressed() {
	}

	@Override
	public void onSlideChanged(){
	}

	/**
	 * Routes on loginSuccess alone: true opens RevisionMainActivity and false opens LoginActivity.
	 */
	private void toNextActivity() {
		if (loginSuccess) {
			toActivity(RevisionMainActivity.class);
			finish();
		} else {
			startActivity(new Intent(GuideActivity.this, LoginActivity.class));
			finish();
		}
	}


	@Override
	public void swipeLeftCallback() {
		loadMainActivity();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

	}
}
