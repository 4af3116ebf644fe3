package com.zenvetia.meiyu.modules.roadToLearn;

import static com.zenvetia.meiyu.ScreenTests.picture;
import static com.zenvetia.meiyu.ScreenTests.pickPictures;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.net.Uri;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.oss.ALiUploadManager;
import com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice.OffCampusPracticeActivity;
import com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice.OffCampusPracticePresenterImpl;
import com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice.OffCampusPracticeView;
import com.zenvetia.meiyu.modules.roadToLearn.addPractice.AddPracticeActivity;
import com.zenvetia.meiyu.modules.roadToLearn.addPractice.AddPracticePresenterImpl;
import com.zenvetia.meiyu.modules.roadToLearn.addPractice.AddPracticeView;
import com.zenvetia.meiyu.modules.roadToLearn.request.AddPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.OffCampusPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.TeacherRatingDetailRequest;
import com.zenvetia.meiyu.modules.roadToLearn.response.OffCampusPracticeResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingDetailResponse;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.RunApp;
import stubserver.StubServer;

/**
 * Off-campus practice: AddPracticeActivity's save (pictures joined with "#"), a recording sent with it, the list
 * (newest first) and the teacher's rating, whose pop-up reads its lines, then its close; the media menu reads its choices, then 取消;
 * its video choices open the picture selector.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class OffCampusPracticeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ListScreens.startOnSetting();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        server.stop();
        ScreenTests.App.reset();
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Test
    public void aPracticeIsSavedWithBothPictures() {
        // an earlier practice of the same day: the list shows the newer one first
        Calls earlier = new Calls();
        new AddPracticePresenterImpl(earlier.view(AddPracticeView.class)).savePracticeData(practice(""));
        earlier.await("getAddpracticeCallback");
        Calls save = new Calls();
        new AddPracticePresenterImpl(save.view(AddPracticeView.class)).savePracticeData(practice("u1.png#u2.png"));
        assertEquals("提交成功", save.await("getAddpracticeCallback")[0]);

        Calls list = new Calls();
        new OffCampusPracticePresenterImpl(list.view(OffCampusPracticeView.class)).getParcticeList(new OffCampusPracticeRequest());
        List<OffCampusPracticeResponse> practices = (List<OffCampusPracticeResponse>) list.await("getPracticeListCallback")[0];
        assertEquals(2, practices.get(0).getPra_imgs().size());
    }

    /** 录制音频 → 结束录音 on the phone's microphone (8-bit PCM, as the screen records), then 提交. */
    @Test
    @Config(shadows = RunApp.Ear.class)
    public void aRecordingIsSentWithThePractice() throws Exception {
        AddPracticeActivity screen = recordingScreen();
        RecyclerView media = screen.findViewById(R.id.myRecycleView2);
        media.getChildAt(0).performClick();
        ScreenTests.idle();
        assertTrue("录制视频, 打开视频库, 录制音频, then 取消", ScreenTests.topDown(popup(), R.id.textView1, R.id.textView2, R.id.linearLayout, R.id.textView3));
        popup().findViewById(R.id.linearLayout).performClick(); // 录制音频
        assertEquals("the wave lies on a plain ground", PixelFormat.OPAQUE, popup().getBackground().getOpacity());
        popup().findViewById(R.id.textView2).performClick(); // 结束录音
        waitUntil(() -> media.getAdapter().getItemCount() == 2);
        assertEquals("the recording's row", 2, media.getAdapter().getItemCount());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // 正在上传
        ((TextView) screen.findViewById(R.id.textView2)).setText("2026-12-15");
        ((TextView) screen.findViewById(R.id.editText1)).setText("市音乐厅");
        ((TextView) screen.findViewById(R.id.editText2)).setText("新年音乐会合唱");
        ((TextView) screen.findViewById(R.id.editText6)).setText("5");
        ((TextView) screen.findViewById(R.id.editText7)).setText("很投入");
        String list = submitted(screen);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list, list.matches("(?s).*\"pra_video_audio\":\"http[^\"]*\\.wav\".*"));
    }

    /** A recording made while the server is out of reach, then another: the first leaves the grid, so the practice holds the recordings shown. */
    @Test
    @Config(shadows = RunApp.Ear.class)
    public void aRecordingWhoseUploadFailedLeavesTheGridSoThePracticeHoldsTheRecordingsShown() throws Exception {
        AddPracticeActivity screen = recordingScreen();
        RecyclerView media = screen.findViewById(R.id.myRecycleView2);
        int http = server.httpPort(), udp = server.udpPort();
        server.stop();
        record(media);
        server = StubServer.start(http, udp);
        record(media);
        fillIn(screen);
        Matcher sent = Pattern.compile("\"pra_video_audio\":\"([^\"]*)\"").matcher(submitted(screen)); // the newest first
        assertTrue(sent.find());
        assertEquals(sent.group(1), media.getAdapter().getItemCount() - 1, sent.group(1).split("#").length);
    }

    /** Nine recordings fill the media grid, which then has no add cell; deleting one tells the grid of the add cell it shows again. */
    @Test
    @Config(shadows = RunApp.Ear.class, qualifiers = "w360dp-h640dp") // the phone's screen, which shows the whole grid
    public void deletingFromAFullMediaGridTellsTheGridOfItsAddCell() throws Exception {
        AddPracticeActivity screen = recordingScreen();
        RecyclerView media = screen.findViewById(R.id.myRecycleView2);
        for (int i = 0; i < 9; i++) record(media);
        int[] told = {media.getAdapter().getItemCount()}; // the cells the grid knows of, as the adapter tells it
        media.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        ((ViewGroup) media.getChildAt(0)).getChildAt(2).performClick(); // 删除 of the first recording
        assertEquals("eight recordings and the add cell", media.getAdapter().getItemCount(), told[0]);
    }

    /** Two pictures, the second of which can't be read any more, then a third; the second shown is deleted. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the phone's screen, which shows the picture grid
    public void aPictureWhoseUploadFailedLeavesTheGridSoThePracticeHoldsThePicturesShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setField(ALiUploadManager.getInstance(), "oss", null);
        AddPracticeActivity screen = Robolectric.buildActivity(AddPracticeActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.myRecycleView1);
        pickPictures(screen, grid, picture(screen, "a.png"), Uri.fromFile(new File(screen.getCacheDir(), "gone.png")));
        pickPictures(screen, grid, picture(screen, "c.png"));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_del).performClick(); // the second picture shown
        waitUntil(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
        fillIn(screen);
        submitted(screen);
        Calls list = new Calls();
        new OffCampusPracticePresenterImpl(list.view(OffCampusPracticeView.class)).getParcticeList(new OffCampusPracticeRequest());
        List<OffCampusPracticeResponse> practices = (List<OffCampusPracticeResponse>) list.await("getPracticeListCallback")[0];
        assertEquals("the practice holds the pictures the grid shows", grid.getAdapter().getItemCount() - 1, practices.get(0).getPra_imgs().size());
    }

    /** 录制视频 and 打开视频库 open the picture selector's screens, which the phone finds in the app's manifest. */
    @Test
    public void theVideoChoicesOpenTheSelector() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddPracticeActivity screen = Robolectric.buildActivity(AddPracticeActivity.class).setup().get();
        RecyclerView media = screen.findViewById(R.id.myRecycleView2);
        for (int choice : new int[]{R.id.textView1, R.id.textView2}) {
            Thread.sleep(800); // the selector takes no second start within 800 ms of the wall clock
            media.getChildAt(0).performClick();
            ScreenTests.idle();
            popup().findViewById(choice).performClick();
            ComponentName selector = ScreenTests.nextStarted(screen).getComponent();
            assertEquals(selector.getClassName(), screen.getPackageManager().getActivityInfo(selector, 0).name);
        }
    }

    /** 活动类型 → 高雅文艺演出/展览: the form shows only that type's name and organisation, and sends both. */
    @Test
    public void aPerformanceShowsAndSendsOnlyItsFields() throws Exception {
        AddPracticeActivity screen = Robolectric.buildActivity(AddPracticeActivity.class).setup().get();
        screen.findViewById(R.id.linearLayout1).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListScreens.find(picker, NumberPicker.class).setValue(2);
        ArrayList<View> ok = new ArrayList<>();
        picker.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        ScreenTests.idle(); // the screen takes the next click
        assertFalse("no 活动内容", screen.findViewById(R.id.editText2).isShown());
        assertFalse("no 活动机构", screen.findViewById(R.id.editText3).isShown());
        ((TextView) screen.findViewById(R.id.textView2)).setText("2026-12-15");
        ((TextView) screen.findViewById(R.id.editText1)).setText("市音乐厅");
        ((TextView) screen.findViewById(R.id.editText4)).setText("新年音乐会");
        ((TextView) screen.findViewById(R.id.editText5)).setText("市交响乐团");
        ((TextView) screen.findViewById(R.id.editText6)).setText("5");
        ((TextView) screen.findViewById(R.id.editText7)).setText("很投入");
        String list = submitted(screen);
        assertTrue(list, list.contains("\"pra_name\":\"新年音乐会\"") && list.contains("\"pra_organi\":\"市交响乐团\""));
    }

    /** 高雅文艺演出/展览 sent while the server is out of reach, then 美育实践基地艺术活动 sent: the second keeps no name or organisation of the first. */
    @Test
    public void anActivitySentAfterAFailedPerformanceHasNoneOfItsFields() throws Exception {
        AddPracticeActivity screen = Robolectric.buildActivity(AddPracticeActivity.class).setup().get();
        pickType(screen, 2);
        ((TextView) screen.findViewById(R.id.textView2)).setText("2026-12-15");
        ((TextView) screen.findViewById(R.id.editText1)).setText("市音乐厅");
        ((TextView) screen.findViewById(R.id.editText4)).setText("新年音乐会");
        ((TextView) screen.findViewById(R.id.editText5)).setText("市交响乐团");
        ((TextView) screen.findViewById(R.id.editText6)).setText("5");
        ((TextView) screen.findViewById(R.id.editText7)).setText("很投入");
        int http = server.httpPort(), udp = server.udpPort();
        server.stop();
        screen.findViewById(R.id.button1).performClick();
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ReflectionHelpers.getField(APIManager.getInstance(), "httpClient")).dispatcher();
        waitUntil(() -> calls.runningCallsCount() == 0); // it failed
        server = StubServer.start(http, udp);
        ScreenTests.idle(); // the screen takes the next click
        pickType(screen, 0);
        ((TextView) screen.findViewById(R.id.editText2)).setText("合唱排练");
        String list = submitted(screen);
        assertTrue(list, list.contains("合唱排练") && !list.contains("新年音乐会") && !list.contains("市交响乐团"));
    }

    /** 活动类型 → the type at the given row, then 确定. */
    private static void pickType(AddPracticeActivity screen, int row) {
        screen.findViewById(R.id.linearLayout1).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListScreens.find(picker, NumberPicker.class).setValue(row);
        ArrayList<View> ok = new ArrayList<>();
        picker.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        ScreenTests.idle(); // the screen takes the next click
    }

    /** Taps 提交 and, once 提交成功 shows, returns the student's practice list as the server sends it. */
    private String submitted(AddPracticeActivity screen) throws Exception {
        screen.findViewById(R.id.button1).performClick();
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        return new String(ScreenTests.asStudent("http://127.0.0.1:" + server.httpPort()
                + "/api2/practice_outside?act=studentPracticeList&page=1").getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** 录制音频 → 结束录音 from the media grid's add cell, then waits until its upload ends. */
    /** The add-practice screen with the microphone and storage allowed, sounds lasting 3 s as on the phone. */
    private static AddPracticeActivity recordingScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // the upload client (one a process) is set up with the server of the first screen that used it
        ReflectionHelpers.setField(ALiUploadManager.getInstance(), "oss", null);
        return Robolectric.buildActivity(AddPracticeActivity.class).setup().get();
    }

    private static void record(RecyclerView media) {
        media.getChildAt(media.getChildCount() - 1).performClick();
        ScreenTests.idle();
        popup().findViewById(R.id.linearLayout).performClick(); // 录制音频
        popup().findViewById(R.id.textView2).performClick(); // 结束录音
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // 正在上传
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** 参与时间, 参与地点, 活动内容, 家长评分 and 家长评价 of a 美育实践基地艺术活动. */
    private static void fillIn(AddPracticeActivity screen) {
        ((TextView) screen.findViewById(R.id.textView2)).setText("2026-12-15");
        ((TextView) screen.findViewById(R.id.editText1)).setText("市音乐厅");
        ((TextView) screen.findViewById(R.id.editText2)).setText("合唱排练");
        ((TextView) screen.findViewById(R.id.editText6)).setText("5");
        ((TextView) screen.findViewById(R.id.editText7)).setText("很投入");
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** 已评分 opens the teacher's rating on its own ground: its count, score, comment and rules, then its close. */
    @Test
    public void theRatingReadsItsLinesThenItsClose() {
        OffCampusPracticeActivity screen = Robolectric.buildActivity(OffCampusPracticeActivity.class).setup().get();
        screen.findViewById(R.id.button1).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View rating = popup();
        assertTrue(ScreenTests.topDown(rating, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.imageView1));
        assertTrue("it hides the list under it", rating.getBackground() != null && rating.getBackground().getOpacity() == PixelFormat.OPAQUE);
    }

    @Test
    public void theRatingCountsTheStudentsPractices() {
        Calls save = new Calls();
        new AddPracticePresenterImpl(save.view(AddPracticeView.class)).savePracticeData(practice(""));
        save.await("getAddpracticeCallback");

        Calls rating = new Calls();
        new OffCampusPracticePresenterImpl(rating.view(OffCampusPracticeView.class)).getTeacherRatingDetail(new TeacherRatingDetailRequest());
        // the seeded practice and this one
        assertEquals("2", ((TeacherRatingDetailResponse) rating.await("getTeaRatingDetailsCallback")[0]).getTotal());
    }

    private static AddPracticeRequest practice(String pictures) {
        AddPracticeRequest r = new AddPracticeRequest();
        r.setType("1");
        r.setPra_time("2026-12-15");
        r.setPra_addr("市音乐厅");
        r.setPra_name("新年音乐会");
        r.setParent_score("5");
        r.setParent_comment("很投入");
        r.setPra_imgs(pictures);
        return r;
    }
}
