/*
 * About screen that shows the app version, colours its toolbar and shares an image with a download
 * link from one button.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.TDevice;

public class AboutActivity extends StudentBaseActivity {
    AppBarLayout al_main;
    TextView tv_version;
    ImageButton share_btn;
    MyToolBar toolbar;

    /**
     * No presenter is needed, so this stays empty.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes two fixed texts, an image address and a download address to the share
                // helper.
                ShareUtil.shareImageAndUrlInAbout(AboutActivity.this, "启明艺教学生端最实用的中小学艺术学习平台", "启明艺教学生端", "http://test.sample-school.example/static/images/download/download_code.png", "http://www.sample-school.example/download");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        super.initView();
        // Prefixes the version name with a label and v, so a version name of 2.1.0 shows as the
        // label followed by v2.1.0.
        tv_version.setText("当前版本号：v" + TDevice.getVersionName());
        toolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
    }
}
