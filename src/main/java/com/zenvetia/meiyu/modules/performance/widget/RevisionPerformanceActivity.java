/*
 * Hosts a single record list chosen by the "type" int inside the intent's "bundle" extra. initData
 * reads that value. initView colours the app bar, calls the base setup, then picks the toolbar
 * title and the RecordFragment placed into fl_content.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

public class RevisionPerformanceActivity extends StudentBaseActivity {

    AppBarLayout al_main;
    TextView toolbar_title;

    private int comeInType;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        comeInType = bundle.getInt("type");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision_performance);
    }

    @Override
    protected void initView() {
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        super.initView();

        // 1004 shows the practice record and 1005 the exam record, each in a RecordFragment that
        // replaces fl_content; any other value, including 0 for a missing key, sets neither a
        // title nor a fragment.
        switch (comeInType) {
            case 1004:
                toolbar_title.setText(R.string.practice_record);
                fragmentManager.beginTransaction().replace(R.id.fl_content, RecordFragment.newInstance(1004, null)).commit();
                break;
            case 1005:
                toolbar_title.setText(R.string.exam_record);
                fragmentManager.beginTransaction().replace(R.id.fl_content, RecordFragment.newInstance(1005, null)).commit();
                break;
        }
    }

    @Override
    protected void initEvent() {

    }
}
