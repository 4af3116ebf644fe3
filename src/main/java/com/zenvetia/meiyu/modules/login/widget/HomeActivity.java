/*
 * Shows the home screen from activity_home with a bare action bar, and exits the whole app on back
 * press. Its other setup hooks do nothing here, and this class gives no listeners to the two bound
 * text views.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

public class HomeActivity extends StudentBaseActivity {

    TextView tv_login;
    TextView tv_regist;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // Back asks AppManager to exit the app instead of only finishing this screen.
        AppManager.getAppManager().appExit(this);
    }

}
