/*
 * Shows a guide screen before a fill-in-word level. It keeps sort, max_unlock and the level data
 * from the incoming bundle, then passes them unchanged to GuessWordActivity when view_to_game is
 * tapped, and finishes so back does not return to the guide.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.view.View;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.pk.bean.GuessWordBean;

/**
 * @desc        看图填字引导页面
 */
public class GuessWordGuideActivity extends StudentBaseActivity {

    View view_to_game;
    private int sort;
    private int max_unlock;
    private GuessWordBean bean;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_play_guess_word_guide);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        // All three values come from the intent Bundle under "bundle". The level data is a
        // GuessWordBean read with getSerializable, and a missing bundle extra makes these calls
        // throw.
        sort =  getIntent().getBundleExtra("bundle").getInt("sort");
        max_unlock  = getIntent().getBundleExtra("bundle").getInt("max_unlock");
        bean = (GuessWordBean)getIntent().getBundleExtra("bundle").getSerializable("data");

    }

    @Override
    protected void initEvent() {
       view_to_game.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Uses the same keys GuessWordEndActivity uses when it opens GuessWordActivity, so
               // both entry points give the game the same data.
               Bundle bundle = new Bundle();
               bundle.putInt("sort", sort);
               bundle.putInt("max_unlock",max_unlock);
               bundle.putSerializable("data", bean);
               toActivity(GuessWordActivity.class,bundle);
               finish();
           }
       });
    }


}
