package com.zenvetia.meiyu.modules.im.widget;

import static com.zenvetia.meiyu.ScreenTests.idleFor;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.service.ChatService;
import com.zenvetia.meiyu.modules.im.adapter.ChatAdapter;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.main.widget.PracticeFragment;
import com.zenvetia.meiyu.modules.main.widget.StudentChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * A text typed in a friend chat and sent: the student's own bubble, answered by the server, and the
 * conversation row for the message tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTextTest {
    private final ScreenTests screens = new ScreenTests();
    private ServiceController<ChatService> service;

    @Before
    public void setUp() throws Exception {
        // frames come with the clock, as on a phone (the chat screen animates without end)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        screens.startServer();
        ScreenTests.login();
        service = Robolectric.buildService(ChatService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ChatService.class), service.get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        screens.finish();
        service.destroy();
    }

    @Test
    public void sentTextIsOwnBubbleAndKeepsItsConversation() {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 30001);
        bundle.putInt("fid", 1002);
        bundle.putString("fname", "王小红");
        ChatDemoActivity chat = screens.open(ChatDemoActivity.class, bundle);

        ((EditText) chat.findViewById(R.id.et_content)).setText("明天一起练琴");
        chat.findViewById(R.id.ib_send).performClick();
        ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler().getAdapter();
        ChatBean sent = adapter.getItem(adapter.getCount() - 1);
        assertEquals(2002, adapter.getViewType(adapter.getCount() - 1));

        waitUntil(() -> sent.message_send_status == 1);
        assertEquals(1, sent.message_send_status);
        chat.onBackPressed();
        idleFor(100);

        // the message tab of the chat home lists the conversation with the sent text
        StudentChatActivity home = screens.open(StudentChatActivity.class, (Bundle) null);
        PracticeFragment tabs = (PracticeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        RecyclerArrayAdapter<?> conversations = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) tabs.getView()
                .findViewById(R.id.recyclerView_message)).getmRecycler().getAdapter();
        MessageListBean row = null;
        for (Object o : conversations.getAllData()) {
            if ("1001_1002_0".equals(((MessageListBean) o).id)) row = (MessageListBean) o;
        }
        assertNotNull("the conversation is listed", row);
        assertEquals(sent.content, row.content);
    }
}
