package com.zenvetia.meiyu.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.modules.main.adapter.PkAdapter;
import com.zenvetia.meiyu.modules.main.widget.MyFragment;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.main.widget.StudyGameFragment;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The main screen's tabs: "My" and the games hub show in fl_content, and a game fetches its skin before it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void myTabShowsInContentAndPkTabStartsAGameAfterItsSkin() {
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        ViewGroup content = main.findViewById(R.id.fl_content);

        main.findViewById(R.id.ll_personal).performClick();
        ScreenTests.idleFor(300);
        Fragment my = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(String.valueOf(my), my instanceof MyFragment && my.isVisible());
        assertTrue(isInside(my.getView(), content));

        main.findViewById(R.id.ll_pk).performClick();
        ScreenTests.idleFor(300);
        StudyGameFragment games = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyGameFragment) games = (StudyGameFragment) f;
        }
        assertTrue(games != null && games.isVisible() && isInside(games.getView(), content));
        ViewGroup list = games.getView().findViewById(R.id.recyclerView_pk);
        ScreenTests.waitUntil(() -> list.getChildCount() > 0);
        assertTrue("the games are listed", list.getChildCount() > 0);

        File skin = new File(G.APP_ZIP + "app-skin-release.apk");
        skin.delete();
        View first = list.getChildAt(0).findViewById(R.id.sdv_pk);
        long t = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent next = ScreenTests.nextStarted(main);
        assertEquals(PKMasterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the game skin was downloaded", skin.length() > 0);
    }

    @Test
    public void gamesHubListsTheGamesThatOpenWithTheRewardOfAnEarnedHonour() {
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        main.findViewById(R.id.ll_pk).performClick();
        ScreenTests.idleFor(300);
        RecyclerView list = main.findViewById(R.id.recyclerView_pk);
        ScreenTests.waitUntil(() -> list.getChildCount() > 0);
        PkAdapter games = (PkAdapter) list.getAdapter();
        // the codes StudyGameFragment.toGame opens
        List<String> opened = Arrays.asList("xinzhigame_qinjian", "xinzhigame_tianzi", "xinzhigame_puzzle", "xinzhigame_gangqin", "xinzhigame_pk", "xinzhigame_ylj");
        for (int i = 0; i < games.getCount(); i++) assertTrue(games.getItem(i).uniqueu_code, opened.contains(games.getItem(i).uniqueu_code));

        // 1001's piano-keys score has earned 琴键新星: its reward waits on that game's row until claimed
        View row = list.getChildAt(rowOf(games, "xinzhigame_qinjian"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.reward_pk).getVisibility());
        row.findViewById(R.id.reward_pk).performClick();
        ScreenTests.waitUntil(() -> list.getChildAt(rowOf(games, "xinzhigame_qinjian")).findViewById(R.id.reward_pk).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getChildAt(rowOf(games, "xinzhigame_qinjian")).findViewById(R.id.reward_pk).getVisibility());
    }

    private static int rowOf(PkAdapter games, String code) {
        for (int i = 0; i < games.getCount(); i++) if (code.equals(games.getItem(i).uniqueu_code)) return i;
        return -1;
    }

    private static boolean isInside(View v, View parent) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) return true;
        }
        return false;
    }
}
