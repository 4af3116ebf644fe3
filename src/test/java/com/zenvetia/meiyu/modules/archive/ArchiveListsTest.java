package com.zenvetia.meiyu.modules.archive;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static com.zenvetia.meiyu.ListScreens.rows;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.GetNewArchivesView;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.modules.archive.model.CreateArchivesModelImpl;
import com.zenvetia.meiyu.modules.archive.presenter.GetNewStudentArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.CreateArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.GetActionJoinDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.modules.archive.widget.ActivityFilterActivity;
import com.zenvetia.meiyu.modules.archive.widget.FilteredMineGrowUpActivity;
import com.zenvetia.meiyu.modules.archive.widget.FriendsGrowUpActivity;
import com.zenvetia.meiyu.modules.archive.widget.GrowUpMessageActivity;
import com.zenvetia.meiyu.modules.archive.widget.GrowUpViewPagerActivity;
import com.zenvetia.meiyu.modules.archive.widget.MediaShootActivity;
import com.zenvetia.meiyu.modules.archive.widget.PublishGrawRecordActivity;
import com.zenvetia.meiyu.modules.archive.widget.VideoActivity;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

import com.easyrecyclerview.EasyRecyclerView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import host.RunApp;

/**
 * Lists that load as soon as their screen opens: a friend's archive and the records of one activity; commenting on a record; a video
 * post's video; the new record form's picture menu, on its own ground over the form; the activity archive's filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveListsTest {
    private final ScreenTests screens = new ScreenTests();
    private final Duration frames = ShadowChoreographer.getFrameDelay();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
        ShadowChoreographer.setPaused(false);
        ShadowChoreographer.setFrameDelay(frames);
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

    @Test
    public void activityJoinDetailsNextPageRepeatsNoPost() {
        GetActionJoinDetailRequest next = new GetActionJoinDetailRequest();
        next.activity_id = 1;
        next.page = 2; // the seeded activity has one post: all on page 1
        Calls posts = new Calls();
        new GetNewStudentArchivesPresenterImpl(posts.view(GetNewArchivesView.class)).getActionJoinDetail(next);
        assertEquals(0, ((NewStudentArchivesResponse) posts.await("getArchivesCallBack")[0]).getData().getList().size());
    }

    @Test
    public void aPostWithAnActivityIsLikedAndCommented() {
        FilteredMineGrowUpActivity screen = activityPosts();
        RecyclerView list = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        assertShowsRows(list);
        // the seeded post of activity 1: 绘画 (e_type 21, 艺术特长) - 水彩 (tag_id 211)
        assertEquals("艺术特长-美术 水彩", ((TextView) row(list).findViewById(R.id.tv_tag)).getText().toString());

        row(list).findViewById(R.id.image_support).performClick();
        waitUntil(() -> row(list).findViewById(R.id.likeImageView).isShown());
        pauseFrames();
        row(list).findViewById(R.id.image_comment).performClick();
        ((TextView) screen.findViewById(R.id.et_content)).setText("画得真好");
        long now = SystemClock.uptimeMillis();
        screen.findViewById(R.id.ib_send).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitUntil(() -> row(list).findViewById(R.id.commentImageView).isShown());
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.likeImageView).getVisibility());
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.commentImageView).getVisibility());
    }

    /** The posts of activity 1, as its list opens them. */
    private FilteredMineGrowUpActivity activityPosts() {
        Bundle bundle = new Bundle();
        bundle.putInt("action_id", 1);
        bundle.putInt("come_type", 1);
        return screens.open(FilteredMineGrowUpActivity.class, bundle);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the phone's screen: the comment under the post shows on it
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it: the finger lands on the name
    public void aTapOnACommentersNameOpensNoReplyBox() throws Exception {
        assertEquals(200, ScreenTests.as("13800000002", screens.origin() + "/api2/archivesAddComment?evaluation_id=2&type=1&content="
                + URLEncoder.encode("画得真好", StandardCharsets.UTF_8)).getResponseCode());
        FilteredMineGrowUpActivity screen = activityPosts();
        RecyclerView list = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        assertShowsRows(list);
        pauseFrames();
        TextView comment = (TextView) ((ViewGroup) row(list).findViewById(R.id.commentImageView)).getChildAt(0);
        assertEquals("王小红：画得真好", comment.getText().toString());
        int[] at = new int[2];
        comment.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a finger on 王小红
            comment.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + comment.getHeight() / 2f, 0));
        }
        ScreenTests.idleFor(100); // a frame: the row's click waits for it
        assertEquals("the name's tap is no tap on the row, which opens a reply", View.GONE, screen.findViewById(R.id.ll_input).getVisibility());
    }

    @Test
    public void thePaintingFilterFindsThePaintedPost() {
        // GrowUpFilterActivity's 美术 - 绘画 (first level 21)
        Bundle bundle = new Bundle();
        bundle.putInt("sub_type", 2);
        bundle.putInt("e_type", 21);
        FilteredMineGrowUpActivity screen = screens.open(FilteredMineGrowUpActivity.class, bundle);
        RecyclerView list = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        assertShowsRows(list);
        assertEquals("画了一幅春天的画", ((TextView) row(list).findViewById(R.id.tv_content)).getText().toString());
    }

    private static View row(RecyclerView list) {
        return list.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void aCommentLandsOnThePostTapped() {
        // a second post of one's own, above the seeded one
        FilteredMineGrowUpActivity screen = postAndOpen(new CreateArchivesRequest("练习了《小星星》", "1", "11", 1, ""));
        RecyclerView list = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        RecyclerArrayAdapter<ZoneBean> posts = (RecyclerArrayAdapter<ZoneBean>) list.getAdapter();
        int second = posts.getHeaderCount() + 1;
        list.scrollToPosition(second);
        ScreenTests.idle();
        pauseFrames();
        list.findViewHolderForAdapterPosition(second).itemView.findViewById(R.id.image_comment).performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText("画得真好");
        screen.findViewById(R.id.ib_send).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        waitUntil(() -> hasComment(posts.getItem(1), "画得真好"));
        assertTrue("the comment is on the second post", hasComment(posts.getItem(1), "画得真好"));
        assertFalse(hasComment(posts.getItem(0), "画得真好"));
    }

    @Test
    public void aVideoPostsVideoTakesAFingerWithoutItsPicture() {
        CreateArchivesRequest video = new CreateArchivesRequest("唱歌视频", "1", "11", 1, screens.origin() + "/files/img.png");
        video.video = screens.origin() + "/files/song.mp4";
        FilteredMineGrowUpActivity screen = postAndOpen(video);
        RecyclerView list = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        View picture = row(list).findViewById(R.id.image_video);
        assertTrue(picture.isShown() && picture.getHeight() > 0);
        picture.performClick();
        assertEquals(VideoActivity.class.getName(), ScreenTests.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void theFormsPictureMenuHidesTheFormUnderIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppContext.getInstance().getLoginInfoFromDb().school_id = "1"; // 1001's, as the login gives it
        GrowUpViewPagerActivity growth = screens.open(GrowUpViewPagerActivity.class, (Bundle) null);
        growth.findViewById(R.id.image_publish).performClick(); // 发布
        PublishGrawRecordActivity form = screens.open(PublishGrawRecordActivity.class, ScreenTests.nextStarted(growth, PublishGrawRecordActivity.class));
        ScreenTests.finger(form.findViewById(R.id.image)); // the picture grid's add
        ScreenTests.idle();
        Drawable ground = ((View) ShadowDialog.getLatestDialog().findViewById(R.id.text_take_photo).getParent()).getBackground();
        assertTrue("拍摄, 从相册选择, 取消 on a solid background", ground != null && ground.getOpacity() == PixelFormat.OPAQUE);
    }

    @Test
    @Config(shadows = {RunApp.Lens.class, RunApp.Mic.class})
    public void aVideoHeldPastItsTenSecondsStaysTheShotWhenTheFingerLifts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaShootActivity shoot = screens.open(MediaShootActivity.class, new Bundle());
        ViewGroup camera = shoot.findViewById(R.id.jcameraview);
        View button = camera.getChildAt(3); // the round shoot button: a tap takes a picture, a hold films
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ScreenTests.idleFor(600); // held: filming starts
        Thread.sleep(1600); // the view times a film by the wall clock: one shorter than 1.5 s is dropped
        ScreenTests.idleFor(10000); // filming stops by itself at 10 s
        now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ScreenTests.idleFor(500);
        TextView confirm = (TextView) ((ViewGroup) camera.getChildAt(5)).getChildAt(1);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertEquals("the video comes back, not a picture", 102, shadowOf(shoot).getResultCode());
        assertTrue(shadowOf(shoot).getResultIntent().getStringExtra("path").endsWith(".mp4"));
    }

    @Test
    public void theActivityArchivesFilterOpensTheActivityFilter() {
        GrowUpViewPagerActivity growth = screens.open(GrowUpViewPagerActivity.class, (Bundle) null);
        ScreenTests.finger(growth.findViewById(R.id.rl_filter_grow_up)); // 筛选 under the one page, 活动
        assertEquals(ActivityFilterActivity.class.getName(), ScreenTests.nextStarted(growth).getComponent().getClassName());
    }

    @Test
    public void pastingOverASelectionKeepsTheFormOpen() {
        AppContext.getInstance().getLoginInfoFromDb().school_id = "1";
        GrowUpViewPagerActivity growth = screens.open(GrowUpViewPagerActivity.class, (Bundle) null);
        growth.findViewById(R.id.image_publish).performClick(); // 发布
        PublishGrawRecordActivity form = screens.open(PublishGrawRecordActivity.class, ScreenTests.nextStarted(growth, PublishGrawRecordActivity.class));
        EditText content = (EditText) form.findViewById(R.id.edit_content);
        content.setText("今天练习了一首新的曲子");
        Editable text = content.getText();
        Selection.setSelection(text, 0, text.length());
        text.replace(0, text.length(), "唱歌"); // a paste over the selected text
        assertEquals("唱歌", content.getText().toString());
    }

    @Test
    public void theMessagesScreenLeavesTheActivityNotices() throws Exception {
        DbUtils im = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        String uid = AppContext.getInstance().getLoginInfoFromDb().uid;
        ZoneMsgBean notice = new ZoneMsgBean(); // an activity notice, as UdpService stores it
        notice.setUid(uid);
        notice.setActivity(true);
        im.saveOrUpdate(notice);
        ZoneMsgBean comment = new ZoneMsgBean();
        comment.setUid(uid);
        comment.setType("1");
        comment.setContent("唱得真好！");
        comment.setTime("1600000000");
        im.saveOrUpdate(comment);

        GrowUpMessageActivity screen = screens.open(GrowUpMessageActivity.class, (Bundle) null);
        assertShowsRows(find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler());
        assertEquals("the activity tab's notice stays", 1,
                im.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", uid).and("isActivity", "=", true)).size());
    }

    /** Posts to one's own archive, then opens the filtered archive once it lists the post beside the seeded one. */
    private FilteredMineGrowUpActivity postAndOpen(CreateArchivesRequest post) {
        boolean[] posted = new boolean[1];
        new CreateArchivesModelImpl().createArchives(post, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                posted[0] = true;
            }
        });
        waitUntil(() -> posted[0]);
        FilteredMineGrowUpActivity screen = screens.open(FilteredMineGrowUpActivity.class, new Bundle());
        RecyclerView list = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        waitUntil(() -> rows(list) >= 2);
        return screen;
    }

    /** An open comment input relayouts on every frame to follow the keyboard: frames run only as the clock moves on. */
    private static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    private static boolean hasComment(ZoneBean post, String text) {
        for (CommentsBean c : post.getComment()) {
            if (text.equals(c.getContext())) return true;
        }
        return false;
    }
}
