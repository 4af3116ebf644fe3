package com.zenvetia.meiyu.modules.myHomeWork;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.myHomeWork.fragment.GrowUpBillFragment;
import com.zenvetia.meiyu.modules.myHomeWork.widget.GrowUpBillViewPagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The growth leaderboard shows its ranking under the tabs, on a phone's screen (360x640dp). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GrowthLeaderboardTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void rankingIsListed() {
        GrowUpBillViewPagerActivity screen = screens.open(GrowUpBillViewPagerActivity.class, (Bundle) null);
        GrowUpBillFragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GrowUpBillFragment && page == null) page = (GrowUpBillFragment) f;
        }
        assertTrue("the first ranking page is shown", page != null);
        assertShowsRows(find(page.getView(), EasyRecyclerView.class).getmRecycler());
        assertTrue("the pager below the tabs has room", find(screen.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class).getHeight() > 0);
        assertTrue("the list has the page, the floating header lies over it",
                find(page.getView(), EasyRecyclerView.class).getHeight() > page.getView().getHeight() / 2);
    }
}
