/*
 * Full-screen splash ad shown for up to five seconds before the user continues to the main or
 * login screen, chosen by the loginSuccess flag that AppStart passes in the "bundle" extra.
 * initData loads the ad image from the local splash folder and onStart runs the countdown. The
 * skip button, the ad tap and the end of the countdown each handle the timer before moving on.
 */
package com.zenvetia.meiyu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.main.widget.SplashAdDetailActivity;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;

public class SplashActivity extends BaseActivity {
    ImageView sp_bg;

    TextView sp_jump_btn;

    private DbUtils adDBUtils;
    private SplashAdBean mAdBean;
    private boolean mLoginState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window settings come before super.onCreate because requestWindowFeature must be
        // called before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

        // 隐藏虚拟按键，并且全屏
        WindowManager.LayoutParams params = win.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        win.setAttributes(params);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        adDBUtils = DBUtil.init_AD_DB(this);
        try {
            mAdBean = adDBUtils.findFirst(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The image path is derived as in AppStart: G.APP_SPLASH plus the text after the last "/"
        // of image1.
        if (mAdBean != null) {
            int slashIndex = mAdBean.image1.lastIndexOf("/");
            String adImageName = mAdBean.image1.substring(slashIndex+1);
            String path = G.APP_SPLASH+adImageName;

            Uri localUri = Uri.fromFile(new File(path));
            sp_bg.setImageURI(localUri);
        }

        // Bundle.getBoolean gives false when the key is absent, which sends the user on to
        // LoginActivity.
        Bundle b = getIntent().getBundleExtra("bundle");
        mLoginState = b.getBoolean("loginSuccess");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer is null after a skip, an ad tap or onDestroy; otherwise each onStart restarts
        // it from the full five seconds.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected void initEvent() {
        sp_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an ad with a URL reacts; the timer is stopped so it cannot route away while
                // the detail screen is open, and this activity is not finished.
                if (mAdBean != null && !StringUtils.isEmpty(mAdBean.url)) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("loginSuccess",mLoginState);
                    bundle.putString("id", mAdBean.id);
                    bundle.putString("url", mAdBean.url);
                    toActivity(SplashAdDetailActivity.class, bundle);
                }
            }
        });

        sp_jump_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the timer to null after cancelling keeps onStart and onDestroy from
                // touching it again.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                toMainActivity();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initPresenter() {

    }

    private void toMainActivity() {
        // The flag from AppStart picks the destination; finishing keeps Back from returning to the
        // ad.
        if (mLoginState) {
            toActivity(RevisionMainActivity.class);
        } else {
            toActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * Counts down 5000 ms in 1000 ms steps; it is created with the activity but only started in
     * onStart.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 3400 ms shows "3s跳过".
            sp_jump_btn.setText(millisUntilFinished / 1000 + "s跳过");
        }

        @Override
        public void onFinish() {
            sp_jump_btn.setVisibility(View.GONE);
            toMainActivity();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting another activity after this one is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
