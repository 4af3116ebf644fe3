package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.view.View;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

/**
 * @desc        弹弹琴块引导页面：第一次玩时说明玩法，点开始后带着同样的歌曲和关卡进入游戏。
 */
public class PlayPanioGuideActivity extends StudentBaseActivity {

    View view_to_game;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_play_panio_guide);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        view_to_game = findViewById(R.id.view_to_game);
    }

    /**
     * 选歌页的 "bundle"（panioMusicBean、gid）原样交给游戏页；finish() 让引导页不留在返回栈里。
     */
    @Override
    protected void initEvent() {
        view_to_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getIntent().getBundleExtra("bundle");
                toActivity(PlayPanioGameActivity.class, bundle);
                finish();
            }
        });
    }
}
