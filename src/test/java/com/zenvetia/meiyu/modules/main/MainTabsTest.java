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

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.constants.G;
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

    private static boolean isInside(View v, View parent) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) return true;
        }
        return false;
    }
}
