package com.zenvetia.meiyu.modules.pk;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static com.zenvetia.meiyu.ListScreens.rows;
import static com.zenvetia.meiyu.ScreenTests.nextStarted;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.modules.pk.presenter.UploadThroughResultPresentImp;
import com.zenvetia.meiyu.modules.pk.vo.request.UploadThroughResultRequest;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanListFragment;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanTabActivity;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanTreeActivity;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The level challenge shows its categories under the tabs with the gold earned in each; a category opens its level tree, whose power and friends dialogs read top down (each friend's name showing under the head). */
@RunWith(RobolectricTestRunner.class)
public class LevelChallengeCategoriesTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
        // what the login keeps for the games (LoginActivity makes it when none is stored)
        AppContext.gameBean = new GameBean();
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void categoriesAreListedWithTheGoldEarnedInThem() {
        // levels 1 and 2 of 乐理闯关 (questions 101 and 103) answered right, as TestingActivity sends them
        String[] answers = {"101:5:0", "103:5:2"};
        for (int sort = 1; sort <= 2; sort++) {
            UploadThroughResultRequest level = new UploadThroughResultRequest();
            level.tid = 1;
            level.sort = sort;
            level.result = answers[sort - 1];
            Calls calls = new Calls();
            new UploadThroughResultPresentImp(calls.view(IUploadGameView.class)).uploadThroughResult(level);
            calls.await("upLoadGameCallback");
        }
        ChuangGuanTabActivity screen = screens.open(ChuangGuanTabActivity.class, (Bundle) null);
        ChuangGuanListFragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChuangGuanListFragment && page == null) page = (ChuangGuanListFragment) f;
        }
        assertTrue("the first category page is shown", page != null);
        RecyclerView categories = find(page.getView(), EasyRecyclerView.class).getmRecycler();
        assertShowsRows(categories);
        waitUntil(() -> "已获取:10".equals(((TextView) categories.findViewById(R.id.rl_item).findViewById(R.id.text_gold)).getText().toString()));
        assertEquals("已获取:10", ((TextView) categories.findViewById(R.id.rl_item).findViewById(R.id.text_gold)).getText().toString());
    }

    @Test
    public void shareBeforeTheTabsHonorHasComeSaysTheImageCannotBeMade() throws Exception {
        String served = URLs.getThroughGameList;
        URLs.getThroughGameList = "http://127.0.0.1:" + ScreenTests.App.freePorts()[0] + "/api2/getThroughGameList"; // nothing answers there: no honor comes
        try {
            ChuangGuanTabActivity screen = screens.open(ChuangGuanTabActivity.class, (Bundle) null);
            screen.findViewById(R.id.img_review_reward_tips).performClick();
            waitUntil(() -> "图片生成失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("图片生成失败", ShadowToast.getTextOfLatestToast());
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue("no progress is left showing", latest == null || !latest.isShowing());
        } finally {
            URLs.getThroughGameList = served;
        }
    }

    @Test
    public void aCategoryOpensItsLevelTreeWithItsLevels() {
        ChuangGuanTabActivity screen = screens.open(ChuangGuanTabActivity.class, (Bundle) null);
        RecyclerView categories = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        waitUntil(() -> rows(categories) > 0);
        View row = categories.findViewById(R.id.rl_item);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent toTree = nextStarted(screen);
        assertEquals(ChuangGuanTreeActivity.class.getName(), toTree.getComponent().getClassName());

        ScreenTests.loadGameConf();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChuangGuanTreeActivity tree = screens.open(ChuangGuanTreeActivity.class, toTree);
        RecyclerView levels = tree.findViewById(R.id.listview_chuangguan_tree);
        waitUntil(() -> levels.findViewById(R.id.text_guan_1) != null);
        assertEquals("1", ((TextView) levels.findViewById(R.id.text_guan_1)).getText().toString());

        // the level's picture lies whole on the screen where the adapter places ll_guan_1; a finger there opens the level
        Rect shown = new Rect();
        View level = levels.findViewById(R.id.image_guan_1);
        int[] at = new int[2], placed = new int[2];
        level.getLocationOnScreen(at);
        levels.findViewById(R.id.ll_guan_1).getLocationOnScreen(placed);
        assertEquals(placed[1], at[1]);
        assertTrue(level.getGlobalVisibleRect(shown) && shown.height() == level.getHeight());
        View root = tree.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        ScreenTests.idle();
        assertTrue("the power dialog of level 1", tree.getSupportFragmentManager().findFragmentByTag("power") != null);
        Dialog power = ShadowDialog.getLatestDialog();
        assertTrue("its title, message, cost, then its buttons", ScreenTests.topDown(power, R.id.text_title, R.id.tv_message, R.id.tv_power, R.id.tv_left, R.id.ll_right));
        power.findViewById(R.id.tv_left).performClick();

        // a friend's head on level 1 opens who else reached it: title, message, the heads, then 确定
        View head = levels.findViewById(R.id.fl_friend_1);
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ScreenTests.idle();
        Dialog friends = ShadowDialog.getLatestDialog();
        assertTrue(ScreenTests.topDown(friends, R.id.tv_hint, R.id.tv_message, R.id.gridview_friend, R.id.tv_confirm));
        ScreenTests.idleFor(1000); // the heads' pictures come
        assertTrue("a friend's name shows under the head", ScreenTests.reach(friends.findViewById(R.id.text_name)));
    }
}
