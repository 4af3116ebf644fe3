/*
 * A configurable intro page. newInstance stores a layout id and the loginSuccess flag in the
 * fragment arguments, onCreate reads them back, and onCreateView inflates that layout. A tap runs
 * loadMainActivity only on the R.layout.intro4 page. That method reloads the first SplashAdBean
 * and uses GuideActivity's rules to pick SplashActivity, RevisionMainActivity or LoginActivity,
 * then finishes the host activity.
 */
package com.zenvetia.meiyu.modules.guide.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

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

public class SampleSlide extends Fragment {

	private static final String ARG_LAYOUT_RES_ID = "layoutResId";
	/**
	 * Stays 0 when the arguments lack the key.
	 */
	private int layoutResId;
	private SplashAdBean mAdBean;

	boolean loginSuccess = false;

	public static SampleSlide newInstance(int layoutResId,boolean loginSuccess) {
		SampleSlide sampleSlide = new SampleSlide();

		// Values are passed as arguments, not fields, so they survive when the framework recreates
		// the fragment.
		Bundle args = new Bundle();
		args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
		args.putBoolean("loginSuccess",loginSuccess);
		sampleSlide.setArguments(args);

		return sampleSlide;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each key is checked before it is read, so missing arguments keep the field defaults.
		if (getArguments() != null && getArguments().containsKey("loginSuccess"))
			loginSuccess = getArguments().getBoolean("loginSuccess");
		if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID))
			layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(layoutResId, container, false);
		
		// The listener sits on the root view, so a tap anywhere on the page counts.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(layoutResId == R.layout.intro4){
					loadMainActivity();
				}

			}
		});

		return view;
	}

	private void loadMainActivity() {
		// The ad record is queried again on every tap. A DbException is only logged and leaves
		// mAdBean unchanged, which is null on the first tap.
		DbUtils adDBUtils = DBUtil.init_AD_DB(getActivity());
		try {
			mAdBean = adDBUtils.findFirst(SplashAdBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

		if(mAdBean != null && !StringUtils.isEmpty(mAdBean.image1)){
			int lastindex = mAdBean.image1.lastIndexOf("/");
			// "x/ads/p.jpg" yields "p.jpg", and that name is appended to G.APP_SPLASH without
			// adding a separator.
			String file_name = mAdBean.image1.substring(lastindex+1);
			File splash_pic = new File(G.APP_SPLASH +file_name);
			Bundle bundle = new Bundle();
			bundle.putBoolean("loginSuccess",loginSuccess);
			// show_type 1 shows the cached image regardless of start_time and end_time.
			if(mAdBean.show_type == 1){
				if(splash_pic.exists()){
					Intent intent = new Intent(getContext(), SplashActivity.class);
					// loginSuccess reaches SplashActivity nested inside the extra named "bundle",
					// not as a top-level extra.
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					getActivity().finish();
				}else{
					toNextActivity();
				}
			}else{
				// For example, start_time 100 and end_time 200 allow 100000 to 200000 ms
				// inclusive, so 99999 skips the splash.
				long currentLongTime = System.currentTimeMillis();
				if(splash_pic.exists()){
					// start_time and end_time are in seconds
					if(currentLongTime > (mAdBean.end_time * 1000L) || currentLongTime < (mAdBean.start_time * 1000L)){
						toNextActivity();
					}else{
						Intent intent = new Intent(getContext(), SplashActivity.class);
						intent.putExtra("bundle", bundle);
						startActivity(intent);
						getActivity().finish();
					}
				}else{
					toNextActivity();
				}
			}
		}else{
			toNextActivity();
		}
	}

	/**
	 * Finishes the host activity, not just this fragment, so the guide leaves the back stack.
	 */
	private void toNextActivity() {
		if (loginSuccess) {
			startActivity(new Intent(getContext(), RevisionMainActivity.class));
			getActivity().finish();
		} else {
			startActivity(new Intent(getContext(), LoginActivity.class));
			getActivity().finish();
		}
	}

}
