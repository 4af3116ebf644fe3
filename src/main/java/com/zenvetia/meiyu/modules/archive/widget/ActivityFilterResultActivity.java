package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.view.View;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

/**
 * Shows the filter results in a ZoneActivityFragment built from the values chosen on
 * ActivityFilterActivity.
 */
public class ActivityFilterResultActivity extends StudentBaseActivity implements View.OnClickListener {
    private int stype;//1是音乐2是美术
    private int stage;//1是正在报名2是已结束
    private String level;//省，市，班，区
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_activity_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        // These keys must match the ones ActivityFilterActivity puts. Missing values become 0 for
        // stype and stage, null for level and "" for keyword.
        stype = getIntent().getBundleExtra("bundle").getInt("stype", 0);
        stage = getIntent().getBundleExtra("bundle").getInt("stage", 0);
        level = getIntent().getBundleExtra("bundle").getString("level");
        keyword = getIntent().getBundleExtra("bundle").getString("keyword", "");
    }

    @Override
    protected void initView() {
        super.initView();
        // Uses the values read in initData, so those fields must be filled before this runs.
        // After a recreation the restored fragment is kept, so no second one is added on top.
        if (!(fragmentManager.findFragmentById(R.id.fl_content) instanceof ZoneActivityFragment)) {
            ZoneActivityFragment fragment = ZoneActivityFragment.newInstance(true, stype, stage, level, keyword);
            fragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {

    }
}
