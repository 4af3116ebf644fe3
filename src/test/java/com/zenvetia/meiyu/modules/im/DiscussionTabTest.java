package com.zenvetia.meiyu.modules.im;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ScreenTests.idleFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.beans.DiscussionLastUpdateBean;
import com.zenvetia.meiyu.modules.im.widget.DiscussionFragment;
import com.zenvetia.meiyu.modules.main.widget.PracticeFragment;
import com.zenvetia.meiyu.modules.main.widget.StudentChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat home's discussion tab lists the student's discussion groups from the server under its header. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionTabTest {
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
    public void discussionTabListsTheGroups() throws Exception {
        // a phone that has not fetched its groups yet (the IM database outlives a test: another may have stored a time)
        DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).deleteAll(DiscussionLastUpdateBean.class);
        StudentChatActivity chat = screens.open(StudentChatActivity.class, (Bundle) null);
        PracticeFragment home = (PracticeFragment) chat.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        home.getView().findViewById(R.id.tv_tab_discussion).performClick();
        idleFor(100);
        DiscussionFragment tab = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof DiscussionFragment) tab = (DiscussionFragment) f;
        }
        assertTrue("the discussion tab is shown", tab != null && tab.isVisible());
        EasyRecyclerView list = tab.getView().findViewById(R.id.recyclerView_discussion);
        assertShowsRows(list.getmRecycler());
        // the header and the rows are laid out
        assertTrue(list.getmRecycler().getChildCount() > 1);
    }
}
