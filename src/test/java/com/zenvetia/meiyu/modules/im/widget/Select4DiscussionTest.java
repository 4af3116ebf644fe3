package com.zenvetia.meiyu.modules.im.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A group's settings → add members (Select4DiscussionActivity, type 400002): a friend already in the group can't be picked again; a picked one joins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class Select4DiscussionTest {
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
    public void theAddScreenMarksTheFriendAlreadyInTheGroup() throws Exception {
        // the friend 王小红 and group 1's member rows, as the friend and group lists store them
        FriendsBean friend = new FriendsBean();
        friend.setId("1001_1002");
        friend.setUserID("1001");
        friend.setFriend_id("1002");
        friend.setFriend_name("王小红");
        friend.setState("0");
        friend.setSortLetters("W");
        DiscussionMemberBean member = new DiscussionMemberBean();
        member.id = "1_1002";
        member.dis_id = 1;
        member.uid = 1002;
        member.uuid = 1001;
        DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).saveOrUpdate(friend);
        DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).saveOrUpdate(member);

        Bundle bundle = new Bundle();
        bundle.putInt("disId", 1);
        bundle.putInt("type", 400002);
        Select4DiscussionActivity add = screens.open(Select4DiscussionActivity.class, bundle);
        ListView list = add.findViewById(R.id.friendListView);
        View row = list.getAdapter().getView(0, null, list);
        assertFalse("already in the group", row.findViewById(R.id.checbox).isEnabled());
    }

    @Test
    public void aFriendPickedOnTheAddScreenJoinsTheGroup() throws Exception {
        ScreenTests.storeFriend("1003", "张小强", "Z"); // the friend 张小强, as the friend list stores one

        Bundle bundle = new Bundle(); // the discussion group 2's settings → the add tile
        bundle.putInt("disId", 2);
        bundle.putInt("type", 400002);
        Select4DiscussionActivity add = screens.open(Select4DiscussionActivity.class, bundle);
        ListView list = add.findViewById(R.id.friendListView);
        for (int i = 0; i < list.getCount(); i++) { // his row (other tests' friends may be stored too)
            if ("1003".equals(((FriendsBean) list.getItemAtPosition(i)).getFriend_id())) list.getAdapter().getView(i, null, list).findViewById(R.id.checbox).performClick();
        }
        add.findViewById(R.id.tv_confirm).performClick();
        ScreenTests.waitUntil(add::isFinishing);
        assertNotNull(DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).findById(DiscussionMemberBean.class, "2_1003"));
    }
}
