package com.zenvetia.meiyu.modules.main;

import static com.zenvetia.meiyu.ScreenTests.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.functionEvent.UpdateFriendListEvent;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.widget.ChatDemoActivity;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.im.widget.FriendListFragment;
import com.zenvetia.meiyu.modules.main.widget.PracticeFragment;
import com.zenvetia.meiyu.modules.main.widget.StudentChatActivity;
import com.zenvetia.meiyu.utils.MessageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat home in StudentChatActivity (conversations, friends). On a phone's screen the friend list gets the
 * screen beside its letter bar and scrolls to its end under its floating section letter; the letter hints (also the
 * forward screen's) start hidden, and the forward screen shows its letter bar beside the friends' boxes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ChatHomeTest {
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
    public void conversationsOpenAChatAndSwipeDeleteRemovesOne() throws Exception {
        DbUtils imDB = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        MsgData text = new MsgData();
        text.datas.add(new SimpleData("明天见"));
        MessageListBean conversation = new MessageListBean();
        conversation.id = "1001_1002_0";
        conversation.uid = 1001;
        conversation.fid = 1002;
        conversation.type = 0;
        conversation.name = "王小红";
        conversation.content = MessageUtil.generateMessageContent(text);
        conversation.time = System.currentTimeMillis();
        imDB.saveOrUpdate(conversation);

        StudentChatActivity chat = screens.open(StudentChatActivity.class, (Bundle) null);
        PracticeFragment home = (PracticeFragment) chat.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        ViewGroup list = home.getView().findViewById(R.id.recyclerView_message);
        View row = findText(list, "王小红");
        assertTrue("the conversation is listed", row != null);

        // a finger on the name taps the part of the row around it
        View tapped = row;
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        assertEquals(R.id.content, tapped.getId());
        tapped.performClick();
        idleFor(100);
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatDemoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(30001, open.getBundleExtra("bundle").getInt("chatType"));
        assertEquals(1002, open.getBundleExtra("bundle").getInt("fid"));

        rowRoot(row).findViewById(R.id.delete).performClick();
        idleFor(100);
        assertNull(imDB.findById(MessageListBean.class, "1001_1002_0"));
        assertNull(findText(list, "王小红"));

        home.getView().findViewById(R.id.tv_tab_friend).performClick();
        idleFor(100);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.fl_practice_content).getVisibility());
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.fl_practice_content) instanceof FriendListFragment);
    }

    @Test
    public void anIndentedMessageShowsJustItsText() throws Exception {
        DbUtils imDB = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        MessageListBean conversation = new MessageListBean();
        conversation.id = "1001_1002_0";
        conversation.uid = 1001;
        conversation.fid = 1002;
        conversation.type = 0;
        conversation.name = "王小红";
        // a message written with line breaks and indents between its tags
        conversation.content = "<MsgData underline=\"false\" color=\"0\" font=\"微软雅黑\" size=\"9\" bold=\"false\" italic=\"false\">\n"
                + "    <Data type=\"0\">明天见</Data>\n</MsgData>";
        conversation.time = System.currentTimeMillis();
        imDB.saveOrUpdate(conversation);
        try {
            StudentChatActivity chat = screens.open(StudentChatActivity.class, (Bundle) null);
            PracticeFragment home = (PracticeFragment) chat.getSupportFragmentManager().findFragmentById(R.id.frag_content);
            View row = findText(home.getView().findViewById(R.id.recyclerView_message), "王小红");
            assertTrue("the conversation is listed", row != null);
            assertTrue("its text shows without the trailing line break", findText(rowRoot(row), "明天见") != null);
        } finally {
            imDB.deleteById(MessageListBean.class, "1001_1002_0");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void friendListTakesTheScreenBesideItsLetterBar() throws Exception {
        StudentChatActivity chat = screens.open(StudentChatActivity.class, (Bundle) null);
        chat.findViewById(R.id.tv_tab_friend).performClick();
        idleFor(100);
        ListView list = chat.findViewById(R.id.friendListView);
        ScreenTests.waitUntil(() -> list.getCount() > 2); // 新的朋友 and the two friends from the server
        View bar = chat.findViewById(R.id.sidrbar);
        assertTrue("the list gets most of the screen", list.getHeight() > chat.getWindow().getDecorView().getHeight() / 2);
        assertTrue("the letter bar stands beside the list", bar.getHeight() > list.getHeight() / 2 && bar.getLeft() >= list.getRight());
        assertEquals(View.GONE, chat.findViewById(R.id.dialog).getVisibility());

        // a third friend stored, the list reloading its stored friends (as after a change): the floating letter stands over its top
        DbUtils imDB = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        FriendsBean third = new FriendsBean();
        third.setId("1001_1004");
        third.setUserID("1001");
        third.setFriend_id("1004");
        third.setFriend_name("陈小华");
        third.setState("0");
        third.setSortLetters("C");
        imDB.saveOrUpdate(third);
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(2));
        list.setSelection(list.getCount() - 1); // dragged to its end: the floating letter follows without a fault
        idleFor(100);
        imDB.deleteById(FriendsBean.class, "1001_1004");
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        View title = chat.findViewById(R.id.title_layout);
        int[] t = new int[2], l = new int[2];
        title.getLocationOnScreen(t);
        list.getLocationOnScreen(l);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(1, ((TextView) chat.findViewById(R.id.title_layout_catalog)).getText().length());
        assertTrue("the letter stands over the list's top", t[1] <= l[1] && l[1] <= t[1] + title.getHeight());

        // the forward screen's list gets the screen beside its letter bar too
        Bundle forward = new Bundle();
        forward.putParcelable("chatBean", new ChatBean());
        ForwardToAllActivity to = screens.open(ForwardToAllActivity.class, forward);
        assertEquals(View.GONE, to.findViewById(R.id.dialog).getVisibility());
        ListView picks = to.findViewById(R.id.friendListView);
        View toBar = to.findViewById(R.id.sidrbar);
        assertTrue(picks.getHeight() > to.getWindow().getDecorView().getHeight() / 2);
        assertTrue(toBar.getHeight() > picks.getHeight() / 2 && toBar.getLeft() >= picks.getRight());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (swipe view) holding the given view. */
    private static View rowRoot(View view) {
        View v = view;
        while (v.findViewById(R.id.delete) == null) v = (View) v.getParent();
        return v;
    }
}
