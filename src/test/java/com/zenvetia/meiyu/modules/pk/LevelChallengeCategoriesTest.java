package com.zenvetia.meiyu.modules.pk;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanListFragment;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level challenge shows its categories under the tabs. */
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
    public void categoriesAreListed() {
        ChuangGuanTabActivity screen = screens.open(ChuangGuanTabActivity.class, (Bundle) null);
        ChuangGuanListFragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChuangGuanListFragment && page == null) page = (ChuangGuanListFragment) f;
        }
        assertTrue("the first category page is shown", page != null);
        assertShowsRows(find(page.getView(), EasyRecyclerView.class).getmRecycler());
    }
}
