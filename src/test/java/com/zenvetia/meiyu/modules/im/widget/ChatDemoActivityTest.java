package com.zenvetia.meiyu.modules.im.widget;

import static com.zenvetia.meiyu.ScreenTests.idleFor;
import static com.zenvetia.meiyu.ScreenTests.nextStarted;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.squareup.otto.Subscribe;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.view.ImagePreviewActivity;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.MessageSendStatus;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.service.ChatService;
import com.zenvetia.meiyu.common.service.UdpService;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.CollectExpressionEvent;
import com.zenvetia.meiyu.event.DownGifZipEvent;
import com.zenvetia.meiyu.event.DownGifZipSuccessEvent;
import com.zenvetia.meiyu.event.ReceiveMessageEvent;
import com.zenvetia.meiyu.event.SendGifFaceEvent;
import com.zenvetia.meiyu.event.SendCollectionFaceEvent;
import com.zenvetia.meiyu.modules.im.adapter.ChatAdapter;
import com.zenvetia.meiyu.modules.im.fragment.CollectExpressionFragment;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.GifFaceBean;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.PackageBean;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.main.widget.PracticeFragment;
import com.zenvetia.meiyu.modules.main.widget.StudentChatActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.MessageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

import com.google.gson.Gson;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import host.RunApp;

/**
 * The chat screen: a sent text is the student's own bubble and keeps its recent conversation; messages a month apart
 * show oldest first; the long-press menu
 * of chat rows collects a received sticker and forwards the student's sent text to a friend from the recent
 * conversations, its pop-up reading 转发给, the friends, the message, then its buttons; two collected stickers show their pictures in the sticker panel, and deleting one leaves the other;
 * a GIF sent from a pack or from 收藏 and a picture from the gallery show in their rows. On a phone's screen messages keep room
 * above an open panel. A message the server refuses shows its warning mark (and a one-button 提示), and a tap on the mark
 * sends it again. A finger on friends' rows of the forward list ticks them, and
 * 发送 on its pop-up (on the screen, with a solid ground) sends the message to both. A forwarded 150x150 sticker shows
 * square and whole in the pop-up, whose 取消 and 发送 stay reached. A forward to a group that is gone shows the server's
 * refusal, not 转发成功, and the screen stays. A picture whose upload fails is marked failed, and the next picture goes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDemoActivityTest {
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
        ChatDemoActivity chat = openChat(1002, "王小红");
        send(chat, "明天一起练琴");
        ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler().getAdapter();
        ChatBean sent = adapter.getItem(adapter.getCount() - 1);
        assertEquals(2002, adapter.getViewType(adapter.getCount() - 1));

        waitUntil(() -> sent.message_send_status == 1);
        assertEquals(1, sent.message_send_status);
        // its words stand in its bubble
        RecyclerView rows = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        View own = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        TextView words = own.findViewById(R.id.tv_chatcontent);
        assertTrue(words.isShown());
        assertEquals(own.findViewById(R.id.rl_text), words.getParent());
        // it stands at the row's end: its bubble right before its avatar, on the right half
        Rect bubble = new Rect(), head = new Rect();
        words.getGlobalVisibleRect(bubble);
        own.findViewById(R.id.iv_userhead).getGlobalVisibleRect(head);
        assertTrue(bubble.right <= head.left && head.left > rows.getWidth() / 2);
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

    @Test
    public void failedSendShowsItsMarkAndATapResends() throws Exception {
        ChatDemoActivity chat = openChat(1004, "赵小美"); // not a friend: the server refuses the message
        send(chat, "你好");
        ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler().getAdapter();
        ChatBean sent = adapter.getItem(adapter.getCount() - 1);
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("notFriend") != null);
        // the one-button dialog, given only its message, reads 提示 first
        DialogFragmentWithSingleConfirm told = (DialogFragmentWithSingleConfirm) chat.getSupportFragmentManager().findFragmentByTag("notFriend");
        assertEquals("提示", ((TextView) told.getView().findViewById(R.id.tv_hint)).getText().toString());
        told.getView().findViewById(R.id.tv_confirm).performClick();
        idleFor(100);
        RecyclerView rows = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        SimpleDraweeView mark = rows.findViewHolderForAdapterPosition(adapter.getPosition(sent)).itemView.findViewById(R.id.sd_send_fail);
        assertTrue("the failed message shows its mark", mark.isShown() && mark.getHierarchy().hasPlaceholderImage());

        // 赵小美 accepts the student's friend request; a tap on the mark sends the message again
        ScreenTests.asStudent(screens.origin() + "/api2/addFirendApply?fid=1004").getResponseCode();
        assertEquals(200, ScreenTests.as("13800000004", screens.origin() + "/api2/processFirendApply?fid=1001&state=1").getResponseCode());
        mark.performClick();
        waitUntil(() -> sent.message_send_status == 1);
        // the conversation goes before the checks: the recent conversations the other tests forward to are 王小红's alone
        DBUtil.initIM_DB(chat).deleteById(MessageListBean.class, "1001_1004_0");
        assertEquals(1, sent.message_send_status);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void messagesKeepRoomWhileAPanelIsOpen() {
        ChatDemoActivity chat = openChat(1002, null);
        chat.findViewById(R.id.btn_more).performClick();
        idleFor(100);
        assertTrue(chat.findViewById(R.id.rl_camera).isShown());
        assertTrue("a few messages show above the panel",
                chat.findViewById(R.id.recyclerView_chat).getHeight() > chat.getWindow().getDecorView().getHeight() / 3);
    }

    @Test
    public void stickerIsCollectedAndTextForwarded() {
        ChatDemoActivity chat = openChat(1002, "王小红");
        ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler().getAdapter();

        send(chat, "明天一起练琴");
        ChatBean text = adapter.getItem(adapter.getCount() - 1);
        waitUntil(() -> text.message_send_status == 1);

        // a sticker from the friend, as UdpService hands a received message on
        MsgData picture = new MsgData();
        picture.datas.add(new PictureData(screens.origin() + "/files/img.png", 150, 150, 1500));
        ChatBean sticker = new ChatBean();
        sticker.content = MessageUtil.generateMessageContent(picture);
        sticker.content_type = 1;
        sticker.isMine = false;
        sticker.message_send_status = 1;
        sticker.uid = 1001;
        sticker.fromId = 1002;
        sticker.createTime = sticker.timeLog = System.currentTimeMillis();
        sticker.id = "1001_1002_" + sticker.timeLog;
        BusProvider.getBusInstance().post(new ReceiveMessageEvent(sticker));
        idleFor(100);

        List<CollectExpressionEvent> collected = new ArrayList<>();
        Object collectPanel = new Object() {
            @Subscribe
            public void on(CollectExpressionEvent event) {
                collected.add(event);
            }
        };
        BusProvider.getBusInstance().register(collectPanel);
        menuItem(chat, adapter.getCount() - 1, R.id.ll_collect_expression).performClick();
        waitUntil(() -> !collected.isEmpty());
        BusProvider.getBusInstance().unregister(collectPanel);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(screens.origin() + "/files/img.png", collected.get(0).mIdsBean.getUrl());
        menuItem(chat, adapter.getCount() - 1, R.id.ll_collect_expression).performClick();
        waitUntil(() -> "已经收藏过该表情".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经收藏过该表情", ShadowToast.getTextOfLatestToast());

        menuItem(chat, adapter.getPosition(text), R.id.ll_forward).performClick();
        Intent forward = nextStarted(chat);
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());
        ForwardActivity to = screens.open(ForwardActivity.class, forward);
        RecyclerView friends = ((EasyRecyclerView) to.findViewById(R.id.recyclerView_forward)).getmRecycler();
        assertEquals("the recent conversation is offered", 1, friends.getAdapter().getItemCount());
        friends.getChildAt(0).performClick();
        to.findViewById(R.id.tv_confirm).performClick();
        idleFor(100);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("转发给, the friends, the message, then 取消 and 发送", ScreenTests.topDown(pop, R.id.ll_pop, R.id.recyclerView, R.id.text_forward_content, R.id.text_cancle, R.id.text_send));
        pop.findViewById(R.id.text_send).performClick();
        waitUntil(to::isFinishing);
        assertTrue(to.isFinishing());
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the phone's screen, which shows both rows
    public void forwardToTwoFriendsTickedByAFinger() throws Exception {
        ScreenTests.storeFriend("1002", "王小红", "W"); // the friends 王小红 and 张小强, as the friend list stores them
        ScreenTests.storeFriend("1003", "张小强", "Z");
        DbUtils db = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        for (String id : new String[]{"1001_1002", "1001_1003"}) { // with their heads' pictures
            FriendsBean friend = db.findById(FriendsBean.class, id);
            friend.setUrl(screens.origin() + "/files/img.png");
            db.saveOrUpdate(friend);
        }
        MsgData text = new MsgData();
        text.datas.add(new SimpleData(0, "明天一起练琴"));
        ChatBean message = new ChatBean(); // a message's 转发 → 从好友和群组中选择
        message.content = MessageUtil.generateMessageContent(text);
        Bundle bundle = new Bundle();
        bundle.putParcelable("chatBean", message);
        ForwardToAllActivity to = screens.open(ForwardToAllActivity.class, bundle);
        ViewGroup list = to.findViewById(R.id.friendListView);
        List<View> rows = new ArrayList<>(); // their rows (other tests' friends may be stored too)
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.name_text)).getText().toString();
            if (name.equals("王小红") || name.equals("张小强")) rows.add(list.getChildAt(i));
        }
        for (View row : rows) ScreenTests.finger(row.findViewById(R.id.name_text));
        idleFor(100);
        assertTrue(((android.widget.CheckBox) rows.get(0).findViewById(R.id.checbox)).isChecked());
        assertEquals("确定(2)", ((TextView) to.findViewById(R.id.tv_confirm)).getText().toString());
        to.findViewById(R.id.tv_confirm).performClick();
        // the pop-up's two heads, their pictures come, leave 发送 on the screen, under a solid ground
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> pop.findViewById(R.id.sdv_head) != null
                && ((ImageView) pop.findViewById(R.id.sdv_head)).getDrawable() instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);
        idleFor(100); // a frame lays them out
        assertTrue(pop.getBackground() instanceof android.graphics.drawable.ColorDrawable);
        ScreenTests.finger(pop.findViewById(R.id.text_send));
        waitUntil(to::isFinishing);
        for (String conversation : new String[]{"1001_1002_0", "1001_1003_0"}) { // each friend's conversation holds it
            assertNotNull(conversation, db.findById(MessageListBean.class, conversation));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void forwardedStickerShowsSquareAndWhole() throws Exception {
        ScreenTests.storeFriend("1002", "王小红", "W");
        MsgData picture = new MsgData(); // a 150x150 sticker sent from a pack, as its row keeps it
        picture.datas.add(new PictureData(screens.origin() + "/files/smile_1.gif", 150, 150, 1500));
        ChatBean sticker = new ChatBean();
        sticker.content = MessageUtil.generateMessageContent(picture);
        sticker.content_type = 1;
        sticker.image_width = sticker.image_height = 150;
        sticker.imagePath = new File("stubs/server/files/smile_1.gif").getAbsolutePath();
        Bundle bundle = new Bundle();
        bundle.putParcelable("chatBean", sticker);
        ForwardToAllActivity to = screens.open(ForwardToAllActivity.class, bundle);
        ViewGroup list = to.findViewById(R.id.friendListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_text);
            if (name.getText().toString().equals("王小红")) ScreenTests.finger(name);
        }
        idleFor(100);
        to.findViewById(R.id.tv_confirm).performClick();
        idleFor(100);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImageView gif = pop.findViewById(R.id.gif_imageview);
        assertTrue(gif.isShown() && gif.getBackground() instanceof GifDrawable);
        assertEquals("square", gif.getWidth(), gif.getHeight());
        assertNull("nothing covers the sticker", gif.getDrawable());
        assertTrue("取消 and 发送 stay reached", ScreenTests.reach(pop.findViewById(R.id.text_cancle)) && ScreenTests.reach(pop.findViewById(R.id.text_send)));
    }

    @Test
    public void forwardToAGroupThatIsGoneIsNotReportedSent() throws Exception {
        DbUtils db = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        DiscussionBean gone = new DiscussionBean(); // a group dissolved while the phone was away, still stored
        gone.id = "1001_99";
        gone.uid = 1001;
        gone.dis_id = 99;
        gone.dis_name = "旧小组";
        gone.del = "0";
        db.saveOrUpdate(gone);
        MsgData text = new MsgData();
        text.datas.add(new SimpleData(0, "明天一起练琴"));
        ChatBean message = new ChatBean(); // 转发 → 从好友和群组中选择 → 选择群组
        message.content = MessageUtil.generateMessageContent(text);
        Bundle bundle = new Bundle();
        bundle.putParcelable("chatBean", message);
        ForwardToDiscussionActivity to = screens.open(ForwardToDiscussionActivity.class, bundle);
        RecyclerView groups = ((EasyRecyclerView) to.findViewById(R.id.recyclerView_forward)).getmRecycler();
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (((TextView) groups.getChildAt(i).findViewById(R.id.name_text)).getText().toString().equals("旧小组")) {
                groups.getChildAt(i).performClick();
            }
        }
        idleFor(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_send).performClick();
        waitUntil(() -> to.isFinishing() || "你是非群组成员，不能发送消息".equals(ShadowToast.getTextOfLatestToast()));
        db.deleteById(DiscussionBean.class, "1001_99");
        assertTrue("the screen stays for another pick", !to.isFinishing());
        assertEquals("你是非群组成员，不能发送消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foundMessageOpensItsChatByATap() throws Exception {
        ChatDemoActivity chat = openChat(1002, "王小红");
        send(chat, "明天一起练琴");
        idleFor(100);
        // the friend as the friend list stores it
        FriendsBean friend = new FriendsBean();
        friend.setId("1001_1002");
        friend.setUserID("1001");
        friend.setFriend_id("1002");
        friend.setFriend_name("王小红");
        DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).saveOrUpdate(friend);

        Bundle friendChat = new Bundle();
        friendChat.putString("fid", "1002");
        SearchMessageActivity search = screens.open(SearchMessageActivity.class, friendChat);
        ((SearchView) search.findViewById(R.id.search)).setQuery("练琴", false);
        RecyclerView rows = ((EasyRecyclerView) search.findViewById(R.id.recyclerView)).getmRecycler();
        waitUntil(() -> rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent opened = nextStarted(search);
        assertEquals(ChatDemoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1002, ((ChatBean) opened.getBundleExtra("bundle").getParcelable("ChatBean")).fromId);
    }

    @Test
    public void historyAMonthApartShowsOldestFirst() throws Exception {
        ScreenTests.storeFriend("1002", "王小红", "W");
        long now = System.currentTimeMillis();
        long[] times = {now - 30L * 24 * 3600 * 1000, now}; // a message of last month, and one of today
        for (long time : times) {
            MsgData text = new MsgData();
            text.datas.add(new SimpleData(0, "练琴了吗"));
            ChatBean message = new ChatBean();
            message.id = "1001_1002_" + time;
            message.uid = 1001;
            message.fromId = 1002;
            message.isMine = false;
            message.content = MessageUtil.generateMessageContent(text);
            message.createTime = time;
            message.timeLog = time;
            message.message_send_status = 1;
            DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).saveOrUpdate(message);
        }
        ChatDemoActivity chat = openChat(1002, "王小红");
        idleFor(100);
        ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler().getAdapter();
        List<ChatBean> shown = new ArrayList<>(adapter.getAllData());
        // deleted before the checks: the store outlives the test, and today's message by the wall clock is ahead of the next test's
        for (long time : times) DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).deleteById(ChatBean.class, "1001_1002_" + time);
        assertEquals(2, shown.size());
        assertEquals("the older message comes first", times[0], shown.get(0).createTime);
        assertEquals(times[1], shown.get(1).createTime);
    }

    @Test
    public void deletingOneOfTwoCollectedStickersLeavesTheOther() throws Exception {
        for (String md5 : new String[]{"a1", "b2"}) { // two stickers the student collected
            ScreenTests.asStudent(screens.origin() + "/api2/addBatchUserExpress?md5=" + md5 + "&url=" + screens.origin() + "/files/img.png").getResponseCode();
        }
        ChatDemoActivity chat = openChat(1002, "王小红");
        chat.findViewById(R.id.ib_face).performClick();
        idleFor(100);
        Fragment panel = null;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) if (f instanceof CollectExpressionFragment) panel = f;
        View panelView = panel.getView();
        waitUntil(() -> panelView.findViewById(R.id.recyclerView_face) != null);
        idleFor(100);
        RecyclerView faces = ((EasyRecyclerView) panelView.findViewById(R.id.recyclerView_face)).getmRecycler();
        assertEquals(3, faces.getAdapter().getItemCount()); // the manage cell and the two stickers
        for (int i = 1; i <= 2; i++) { // each sticker's picture (not Glide's 32 px placeholder) lies in the panel's room
            ImageView face = faces.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_face);
            waitUntil(() -> face.getDrawable().getIntrinsicWidth() > 32 && !face.isLayoutRequested());
            Rect seen = new Rect(0, 0, face.getWidth(), face.getHeight());
            faces.offsetDescendantRectToMyCoords(face, seen);
            assertTrue("sticker " + i + " shows its picture", face.isShown() && seen.bottom <= faces.getHeight());
        }
        faces.findViewHolderForAdapterPosition(0).itemView.performClick();

        DeleteCollectedExpressionActivity delete = screens.open(DeleteCollectedExpressionActivity.class, nextStarted(chat));
        ((EasyRecyclerView) delete.findViewById(R.id.recyclerView_collected_expression)).getmRecycler().getChildAt(0)
                .findViewById(R.id.cb_delete).performClick();
        delete.findViewById(R.id.text_delete).performClick();
        waitUntil(delete::isFinishing);
        assertEquals(View.GONE, panelView.findViewById(R.id.text_no_collection).getVisibility());
        assertEquals(2, faces.getAdapter().getItemCount());
    }

    /** Long-presses the row's bubble and returns the item of the menu that pops up. */
    private static View menuItem(ChatDemoActivity chat, int position, int item) {
        RecyclerView rows = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        rows.scrollToPosition(position);
        idleFor(100);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.ll_content).performLongClick();
        idleFor(100);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
        assertEquals(View.VISIBLE, menu.getVisibility());
        return menu;
    }

    @Test
    public void stickerPackBringsTheGifsItsPanelReads() throws Exception {
        // UdpService downloads a pack when its panel's 下载 is tapped (DownGifZipEvent) and unzips it
        ServiceController<UdpService> udp = Robolectric.buildService(UdpService.class).create();
        ChatDemoActivity chat = openChat(1002, "王小红");
        waitUntil(() -> chat.mPackageBeanList.size() > 2);
        // the face panel's strip holds a tab for every pack side by side
        chat.findViewById(R.id.ib_face).performClick();
        idleFor(100);
        RecyclerView tabs = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView)).getmRecycler();
        assertEquals(chat.mPackageBeanList.size(), tabs.getChildCount());
        PackageBean pack = chat.mPackageBeanList.get(chat.mPackageBeanList.size() - 1);
        // GifFaceFragment.initGifRes reads <tag>_1.gif, <tag>_2.gif ... for the pack's faces (none left from before)
        File first = new File(G.APP_Gif + pack.getTag() + "_1.gif"), second = new File(G.APP_Gif + pack.getTag() + "_2.gif");
        first.delete();
        second.delete();
        boolean[] unzipped = {false};
        Object panel = new Object() {
            @Subscribe
            public void on(DownGifZipSuccessEvent event) {
                unzipped[0] = true;
            }
        };
        BusProvider.getBusInstance().register(panel);
        BusProvider.getBusInstance().post(new DownGifZipEvent(pack.getTag(), pack.getZip(), pack.getTag(), pack));
        waitUntil(() -> unzipped[0]);
        BusProvider.getBusInstance().unregister(panel);
        assertTrue(new GifDrawable(first).getIntrinsicWidth() > 0);
        assertTrue(new GifDrawable(second).getIntrinsicWidth() > 0);
        // each face is sent by its own URL, named as the pack's file (ChatViewHolder shows a GIF by that name) and labelled so
        List<GifFaceBean> faces = DBUtil.initIM_DB(chat).findAll(Selector.from(GifFaceBean.class).where("type", "=", pack.getTag()).orderBy("faceIndex", false));
        assertEquals(first.getName(), faces.get(0).getFileName());
        assertEquals(second.getName(), faces.get(1).getFileName());
        for (GifFaceBean face : faces) assertEquals(face.getFileName(), CommonUtils.getHttpFileName(face.getUrl()));

        // a face of the pack sent, as the panel's tap sends it: its row shows the GIF, nothing drawn over it
        GifFaceBean face = new GifFaceBean();
        face.setUrl(screens.origin() + "/files/" + first.getName());
        face.setFilePath(first.getPath());
        BusProvider.getBusInstance().post(new SendGifFaceEvent(face));
        idleFor(100);
        ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler().getAdapter();
        ChatBean sent = adapter.getItem(adapter.getCount() - 1);
        waitUntil(() -> sent.message_send_status == 1);
        RecyclerView rows = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        ImageView gif = rows.findViewHolderForAdapterPosition(adapter.getCount() - 1).itemView.findViewById(R.id.gif_imageview);
        boolean shown = gif.isShown() && gif.getBackground() instanceof GifDrawable;
        Drawable over = gif.getDrawable();
        // deleted before the checks: the chat's row in the conversations takes its latest message, and this one's clock runs ahead of the next test's
        menuItem(chat, adapter.getCount() - 1, R.id.ll_delete).performClick();
        assertTrue(shown);
        assertNull("nothing covers the GIF", over);

        // the same GIF sent from 收藏 (collected from a friend's row): its row shows it too, also once the list settles
        BusProvider.getBusInstance().post(new SendCollectionFaceEvent(new Gson().fromJson(
                "{\"url\":\"" + face.getUrl() + "\",\"w\":150,\"h\":150,\"size\":1500}", CollectExpressionBean.IdsBean.class)));
        ChatBean collected = adapter.getItem(adapter.getCount() - 1);
        waitUntil(() -> collected.message_send_status == 1);
        idleFor(1000);
        gif = rows.findViewHolderForAdapterPosition(adapter.getCount() - 1).itemView.findViewById(R.id.gif_imageview);
        shown = gif.isShown() && gif.getBackground() instanceof GifDrawable;
        menuItem(chat, adapter.getCount() - 1, R.id.ll_delete).performClick();
        assertTrue("the collected GIF shows", shown);

        // a gallery picture picked from the + panel's 图片: its row shows the picture, nothing drawn over it
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickPicture(chat);
        View row = rows.findViewHolderForAdapterPosition(adapter.getCount() - 1).itemView;
        ImageView overlay = row.findViewById(R.id.iv_chat_item_overlay);
        shown = row.findViewById(R.id.iv_chat_item).isShown() && overlay.isShown(); // the overlay stands over it while sending
        over = overlay.getDrawable();
        ChatBean picture = adapter.getItem(adapter.getCount() - 1);
        waitUntil(() -> picture.message_send_status != 0);
        menuItem(chat, adapter.getCount() - 1, R.id.ll_delete).performClick();
        assertTrue(shown);
        assertNull("nothing covers the picture", over);
        udp.destroy();
    }

    @Test
    public void pictureWhoseUploadFailsIsMarkedFailedAndTheNextGoes() throws Exception {
        ChatDemoActivity chat = openChat(1002, "王小红");
        ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler().getAdapter();
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        URLs.UPLOAD = screens.origin() + "/gone"; // the upload answers 404
        pickPicture(chat);
        ChatBean failed = adapter.getItem(adapter.getCount() - 1);
        waitUntil(() -> failed.message_send_status != MessageSendStatus.SENDING);
        int failedStatus = failed.message_send_status;

        URLs.UPLOAD = screens.origin() + "/upload"; // the upload is back: the next picture goes
        pickPicture(chat);
        ChatBean next = adapter.getItem(adapter.getCount() - 1);
        waitUntil(() -> next.message_send_status != MessageSendStatus.SENDING);
        int nextStatus = next.message_send_status;
        // deleted before the checks: the chat's row in the conversations takes its latest message
        for (ChatBean picture : new ChatBean[]{failed, next}) DBUtil.initIM_DB(chat).deleteById(ChatBean.class, picture.id);
        assertEquals(MessageSendStatus.SEND_FAILED, failedStatus);
        assertEquals(MessageSendStatus.SENDED, nextStatus);
    }

    /** 图片 of the + panel, then a tap on a gallery picture: the preview pages through the gallery, which its intent doesn't carry (a phone's thousands of pictures are past an intent's size). */
    @Test
    public void aPictureTappedInThePickerPreviewsTheGalleryWithoutItInTheIntent() throws Exception {
        Robolectric.setupContentProvider(RunApp.Gallery.class, MediaStore.AUTHORITY);
        ContentResolver gallery = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : new String[]{"a.png", "b.png"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            try (OutputStream out = gallery.openOutputStream(gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                out.write(Files.readAllBytes(Paths.get("stubs/server/files/img.png")));
            }
        }
        ChatDemoActivity chat = openChat(1002, "王小红");
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.btn_more).performClick();
        chat.findViewById(R.id.rl_selecet_pic).performClick();
        ImageSelectorActivity picker = screens.open(ImageSelectorActivity.class, nextStarted(chat, ImageSelectorActivity.class));
        RecyclerView pictures = picker.findViewById(R.id.recycler_images);
        pictures.getChildAt(1).findViewById(R.id.iv_picture).performClick();
        Intent preview = nextStarted(picker, ImagePreviewActivity.class);
        assertEquals("its place alone", Set.of("position"), Set.copyOf(preview.getExtras().keySet()));
        TextView index = screens.open(ImagePreviewActivity.class, preview).findViewById(R.id.tv_preview_index);
        assertEquals("2/" + pictures.getAdapter().getItemCount(), index.getText().toString());
    }

    /** Picks a gallery picture by the + panel's 图片, as the picker answers. */
    private static void pickPicture(ChatDemoActivity chat) {
        chat.findViewById(R.id.btn_more).performClick();
        chat.findViewById(R.id.rl_selecet_pic).performClick();
        LocalMedia picked = new LocalMedia(new File("stubs/server/files/img.png").getAbsolutePath());
        picked.setWidth(16);
        picked.setHeight(16);
        shadowOf(chat).receiveResult(nextStarted(chat, ImageSelectorActivity.class), 66,
                new Intent().putExtra("outputList", new ArrayList<>(List.of(picked))));
        idleFor(100);
    }

    /** The chat with a friend (or a student), as a conversation or the friend list opens it. */
    private ChatDemoActivity openChat(int fid, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 30001);
        bundle.putInt("fid", fid);
        bundle.putString("fname", name);
        return screens.open(ChatDemoActivity.class, bundle);
    }

    /** Types the text and taps 发送. */
    private static void send(ChatDemoActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        chat.findViewById(R.id.ib_send).performClick();
    }
}
