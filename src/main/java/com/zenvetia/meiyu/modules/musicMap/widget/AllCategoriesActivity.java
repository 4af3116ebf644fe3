/*
 * Category screen that closes itself when its image is tapped and reports RESULT_OK to the screen
 * that opened it. The layout comes from initContentView, and initPresenter is left empty because
 * this screen makes no requests.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

public class AllCategoriesActivity extends StudentBaseActivity {

    /**
     * Set by the view binder; initEvent dereferences it, so binding must be done by the time
     * initEvent runs.
     */
    ImageView iv_categories;

    @Override
    protected void initEvent() {
        iv_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("", "");
                // The result is set before finish so that the caller receives RESULT_OK together
                // with the intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_all_categories);
    }

    @Override
    public void initPresenter() {

    }
}
