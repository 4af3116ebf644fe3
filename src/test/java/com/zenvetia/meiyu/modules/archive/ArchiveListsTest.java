package com.zenvetia.meiyu.modules.archive;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;

import android.os.Bundle;

import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.archive.widget.FilteredMineGrowUpActivity;
import com.zenvetia.meiyu.modules.archive.widget.FriendsGrowUpActivity;

import com.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lists that load as soon as their screen opens: a friend's archive and the records of one activity. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveListsTest {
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
    public void friendsArchiveShowsTheFriendsRecords() {
        Bundle bundle = new Bundle();
        bundle.putString("fid", "1002");
        bundle.putString("name", "王小红");
        FriendsGrowUpActivity screen = screens.open(FriendsGrowUpActivity.class, bundle);
        assertShowsRows(find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler());
    }

    @Test
    public void activityJoinDetailShowsItsRecords() {
        Bundle bundle = new Bundle();
        bundle.putInt("action_id", 1);
        bundle.putInt("come_type", 1);
        FilteredMineGrowUpActivity screen = screens.open(FilteredMineGrowUpActivity.class, bundle);
        assertShowsRows(find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler());
    }
}
