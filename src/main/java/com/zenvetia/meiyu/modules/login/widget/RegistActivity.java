/*
 * Hosts a two-step flow in the frag_content container: initView shows YzmFragment with the
 * incoming bundle as its arguments, and next swaps in DetailFragment. The flag value from the
 * intent's bundle picks the toolbar title. fragmentType drives back handling: both the toolbar
 * back icon and the system back key finish the screen when it is empty or null. Otherwise they
 * reset it and return to the same YzmFragment instance.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragmentActivity;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.modules.login.view.ISwitchFragmentView;
import com.zenvetia.meiyu.utils.StringUtils;

public class RegistActivity extends BaseFragmentActivity implements ISwitchFragmentView, MyToolBar.OnBackNavigationIconClickListener {
    TextView toolbar_title;
    AppBarLayout al_main;
    /**
     * Mode read from the bundle's flag key, 0 when missing; only initView reads it.
     */
    private int flag;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            flag = bundle.getInt("flag", 0);
        }
    }

    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int count) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // Updates flag for a new intent but does not rerun initView, so the title and fragment
            // already shown stay as they are.
            flag = bundle.getInt("flag", 0);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected void initView() {
        // mToolbar and fragmentManager are inherited; the toolbar is looked up here before its
        // background is set.
        mToolbar = (MyToolBar) findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // Flags 0 and 1 both show the register title and 3 shows the reset title. Flag 2 or any
        // other value keeps the layout's own title.
        switch (flag) {
            case 0:

                toolbar_title.setText(getResources().getString(R.string.regist));
                break;
            case 1:
                toolbar_title.setText(getResources().getString(R.string.regist));
                break;
            case 2:

                break;
            case 3:
                toolbar_title.setText(getResources().getString(R.string.reset));
                break;
        }

        // The YzmFragment is kept in a field so back navigation can put the same instance back.
        mYzmFragment = new YzmFragment();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mYzmFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.frag_content, mYzmFragment).commit();
    }


    @Override
    public void next() {
        // A new DetailFragment replaces the current one on each call. No back stack entry is
        // added, so back follows onBackPressed's own logic.
        fragmentManager.beginTransaction().replace(R.id.frag_content, new DetailFragment()).commit();
    }

    @Override
    public void onBackNavigationIconClick() {
        // Same logic as onBackPressed, so the toolbar icon and the system back key behave alike.
        if (StringUtils.isEmpty(fragmentType)) {
            finish();
        } else {
            fragmentType = "";
            fragmentManager.beginTransaction().replace(R.id.frag_content, mYzmFragment).commit();
        }
    }


    public String fragmentType;

    public String getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }

    private YzmFragment mYzmFragment;

    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(fragmentType)) {
            finish();
        } else {
            fragmentType = "";
            fragmentManager.beginTransaction().replace(R.id.frag_content, mYzmFragment).commit();
        }

    }
}
