package com.zenvetia.meiyu.modules.im.widget;

import static com.zenvetia.meiyu.ScreenTests.idleFor;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.WhereBuilder;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.main.widget.PracticeFragment;
import com.zenvetia.meiyu.modules.main.widget.StudentChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The friend tab lists the server's friends, each letter above its first friend's row; deleting one in the friend's
 * settings takes it off the tab. A friend's settings show the shield switch with its word in the row that the screen
 * hides on one's own profile. A remark for a friend that the phone has not stored yet is taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class FriendDeleteTest {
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
    public void deletedFriendLeavesTheFriendTab() throws Exception {
        storeTheServersFriends();
        StudentChatActivity chat = screens.open(StudentChatActivity.class, (Bundle) null);
        PracticeFragment home = (PracticeFragment) chat.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        home.getView().findViewById(R.id.tv_tab_friend).performClick();
        idleFor(100);
        FriendListFragment friends = (FriendListFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_practice_content);
        ListView list = friends.getView().findViewById(R.id.friendListView);
        waitUntil(() -> listed(list, "王小红"));
        assertTrue("the friend is listed", listed(list, "王小红"));

        Bundle bundle = new Bundle();
        bundle.putString("fid", "1002");
        FriendMoreSettingActivity more = screens.open(FriendMoreSettingActivity.class, bundle);
        more.findViewById(R.id.tv_delete_friend).performClick();
        idleFor(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(more::isFinishing);
        idleFor(100);

        assertTrue(more.isFinishing());
        assertFalse("the deleted friend is gone", listed(list, "王小红"));
    }

    @Test
    public void aFriendsLetterStandsAboveTheirRow() throws Exception {
        storeTheServersFriends();
        StudentChatActivity chat = screens.open(StudentChatActivity.class, (Bundle) null);
        PracticeFragment home = (PracticeFragment) chat.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        home.getView().findViewById(R.id.tv_tab_friend).performClick();
        idleFor(100);
        ListView list = ((FriendListFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_practice_content))
                .getView().findViewById(R.id.friendListView);
        waitUntil(() -> listed(list, "王小红"));
        idleFor(100);
        View row = list.getChildAt(1); // under 新的朋友: the first friend, 王小红 (W)
        TextView letter = row.findViewById(R.id.catalog), name = row.findViewById(R.id.tv_name);
        assertEquals("王小红", name.getText().toString());
        assertTrue("W stands above 王小红", letter.isShown() && letter.getHeight() > 0 && letter.getBottom() <= name.getTop());
    }

    @Test
    public void aRemarkForAFriendNotYetStoredOnThePhoneIsTaken() throws Exception {
        // 张小强 is a friend on the server, but the phone has not stored the friend list since
        DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).delete(FriendsBean.class, WhereBuilder.b("friend_id", "=", "1003"));
        Bundle bundle = new Bundle();
        bundle.putString("fid", "1003");
        ModifyMarkActivity remark = screens.open(ModifyMarkActivity.class, bundle);
        ((TextView) remark.findViewById(R.id.et_modify)).setText("小强");
        remark.findViewById(R.id.tv_ensure).performClick();
        waitUntil(remark::isFinishing);
        assertTrue(remark.isFinishing());
        assertEquals("修改备注名成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The server's two friends, as the phone stored them when it last listed them, so that the tab's stored list and the
     * server's answer agree in whichever order the tab applies them.
     */
    private static void storeTheServersFriends() throws Exception {
        ScreenTests.storeFriend("1002", "王小红", "W");
        ScreenTests.storeFriend("1003", "张小强", "Z");
    }

    private static boolean listed(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FriendsBean && name.equals(((FriendsBean) item).getFriend_name())) return true;
        }
        return false;
    }

    @Test
    public void shieldSwitchIsLabelledOnAFriendsProfileAndHiddenOnOnesOwn() throws Exception {
        ScreenTests.storeFriend("1002", "王小红", "W");
        View shield = settings("1002").findViewById(R.id.tb_vibration);
        assertTrue(shield.isShown());
        ViewGroup row = (ViewGroup) shield.getParent();
        assertEquals(R.id.rl_no_disturbing, row.getId());
        assertEquals("屏蔽", ((TextView) row.getChildAt(0)).getText().toString());
        assertFalse(settings("1001").findViewById(R.id.tb_vibration).isShown());
    }

    /** FriendSettingActivity as a chat's head opens it for the student with that id. */
    private FriendSettingActivity settings(String fid) {
        Bundle bundle = new Bundle();
        bundle.putString("fid", fid);
        bundle.putString("fname", "王小红");
        bundle.putInt("comeFromType", 0);
        return screens.open(FriendSettingActivity.class, bundle);
    }
}
