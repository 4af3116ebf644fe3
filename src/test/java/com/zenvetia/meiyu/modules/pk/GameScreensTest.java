package com.zenvetia.meiyu.modules.pk;

import static com.zenvetia.meiyu.ScreenTests.idleFor;
import static com.zenvetia.meiyu.ScreenTests.nextStarted;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lkskt.frame.jni.Liblksjni;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.skin_uitls.SkinManager;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.base.BaseRequestHeader;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.service.ChatService;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.service.UdpService;
import com.zenvetia.meiyu.common.views.PKBillboardDialog;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.InviteEnterRoomEvent;
import com.zenvetia.meiyu.event.PkMasterMatchEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.widget.ChatDemoActivity;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.main.beans.PkBean;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.pk.adapter.PkMasterOptionAdapter;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.modules.pk.bean.GuessWordBean;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterGameBean;
import com.zenvetia.meiyu.modules.pk.bean.PanioMusicBean;
import com.zenvetia.meiyu.modules.pk.bean.TonesBean;
import com.zenvetia.meiyu.modules.pk.widget.ChooseLumpActivity;
import com.zenvetia.meiyu.modules.pk.widget.EyesColorPowerActivity;
import com.zenvetia.meiyu.modules.pk.widget.EyesColorPowerEndActivity;
import com.zenvetia.meiyu.modules.pk.widget.GameActivity;
import com.zenvetia.meiyu.modules.pk.widget.GuessWordActivity;
import com.zenvetia.meiyu.modules.pk.widget.GuessWordBillActivity;
import com.zenvetia.meiyu.modules.pk.vo.response.PlayWordGameResponse;
import com.zenvetia.meiyu.modules.pk.widget.GuessWordEndActivity;
import com.zenvetia.meiyu.modules.pk.widget.GuessWordTreeActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKBillboardActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterClearingActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterGameActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterWaitingActivity;
import com.zenvetia.meiyu.modules.pk.widget.PainoActivity;
import com.zenvetia.meiyu.modules.pk.widget.PainoEndActivity;
import com.zenvetia.meiyu.modules.pk.widget.PanioMasterBillActivity;
import com.zenvetia.meiyu.modules.pk.widget.PanioMasterEndActivity;
import com.zenvetia.meiyu.modules.pk.widget.PanioMasterGameListActivity;
import com.zenvetia.meiyu.modules.pk.widget.PlayPanioGameActivity;
import com.zenvetia.meiyu.modules.pk.widget.PlayPanioGuideActivity;
import com.zenvetia.meiyu.modules.pk.widget.PuzzleBillActivity;
import com.zenvetia.meiyu.modules.pk.widget.PuzzleDrawDetailActivity;
import com.zenvetia.meiyu.modules.pk.widget.PuzzleGameActivity;
import com.zenvetia.meiyu.modules.pk.widget.PuzzleListActivity;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The game screens between their callers and their end screens, against the stand-in server. A result's share offers
 * 好友, whose card reaches the friend's chat; a leaderboard without a 好友 card shares to the other apps alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class GameScreensTest {
    private final ScreenTests screens = new ScreenTests();
    private ServiceController<UdpService> udp;

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() throws InterruptedException {
        if (udp != null) {
            ScreenTests.stopPowerTimer(udp.get());
            udp.destroy();
        }
        screens.finish();
    }

    @Test
    public void guessWordTakesAWrongAndThenTheRightAnswerToTheEndScreen() {
        GuessWordBean level = new GuessWordBean();
        level.sort = 1;
        level.content = "一种用弓拉奏的西洋弦乐器";
        level.random_char = "小提琴钢笛二胡琵";
        Bundle bundle = new Bundle();
        bundle.putInt("sort", 1);
        bundle.putInt("max_unlock", 4);
        bundle.putSerializable("data", level);
        GuessWordActivity game = screens.open(GuessWordActivity.class, bundle);
        LinearLayout answer = game.findViewById(R.id.ll_answer);

        pick(game, "钢", "琴");
        game.findViewById(R.id.text_submit).performClick();
        waitUntil(() -> answer.getChildCount() == 0);
        assertEquals("a wrong answer is cleared", 0, answer.getChildCount());
        assertNull(shadowOf(game).getNextStartedActivity());

        pick(game, "小", "提", "琴");
        game.findViewById(R.id.text_submit).performClick();
        Intent end = nextStarted(game);
        assertEquals(GuessWordEndActivity.class.getName(), end.getComponent().getClassName());
        Bundle out = end.getBundleExtra("bundle");
        assertEquals(1, out.getInt("sort"));
        assertEquals(4, out.getInt("max_unlock"));
        assertNotNull(out.getString("used_time"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void guessWordShowsTheLevelsPicture() {
        ScreenTests.loadGameConf();
        AppContext.gameBean = new GameBean();
        AppContext.gameBean.user_power = 10;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", JsonUtils.deserialize("{\"data\":{\"student_level\":\"0\",\"student_max_level\":\"4\","
                + "\"max_level\":\"3\",\"over_rate\":\"0\"}}", PlayWordGameResponse.class).data);
        GuessWordTreeActivity levels = screens.open(GuessWordTreeActivity.class, bundle);
        levels.findViewById(R.id.imageView1).performClick();
        idleFor(100);
        ((DialogFragment) levels.getSupportFragmentManager().findFragmentByTag(GuessWordTreeActivity.USEPOWER)).getDialog()
                .findViewById(R.id.ll_right).performClick();
        Intent next = nextStarted(levels);

        GuessWordActivity game = screens.open(GuessWordActivity.class, next.getBundleExtra("bundle"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.image_guess).getVisibility());
        assertEquals(screens.origin() + "/files/img.png", ((GuessWordBean) next.getBundleExtra("bundle").getSerializable("data")).image);
    }

    @Test
    public void guessWordSecondLockOffersItsUnlockOnceItsRegionIsCleared() {
        ScreenTests.loadGameConf(); // 3 levels a region: the footer's locks sit at slots 4, 8 and 12
        AppContext.gameBean = new GameBean();
        AppContext.gameBean.user_gold = 100;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", JsonUtils.deserialize("{\"data\":{\"student_level\":\"6\",\"student_max_level\":\"6\","
                + "\"max_level\":\"20\",\"over_rate\":\"0\"}}", PlayWordGameResponse.class).data);
        GuessWordTreeActivity levels = screens.open(GuessWordTreeActivity.class, bundle);
        levels.findViewById(R.id.imageView8).performClick();
        idleFor(100);
        assertNotNull("the lock after level 6 offers the unlock to level 9",
                levels.getSupportFragmentManager().findFragmentByTag(GuessWordTreeActivity.USEGOLD));
    }

    @Test
    public void guessWordMapOpensWithALockOnTheFootersLastSlot() {
        ScreenTests.loadGameConf();
        AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.question_number = "6";
        try {
            AppContext.gameBean = new GameBean();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", JsonUtils.deserialize("{\"data\":{\"student_level\":\"0\",\"student_max_level\":\"6\","
                    + "\"max_level\":\"20\",\"over_rate\":\"0\"}}", PlayWordGameResponse.class).data);
            GuessWordTreeActivity levels = screens.open(GuessWordTreeActivity.class, bundle);
            assertEquals("-12", levels.findViewById(R.id.imageView14).getTag());
        } finally {
            AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.question_number = "3";
        }
    }

    @Test
    public void waitingRoomStartsTheGameWhenTheInvitedFriendComes() {
        Bundle bundle = new Bundle();
        bundle.putInt("room_id", 5);
        bundle.putString("friend_name", "王小红");
        bundle.putInt("type", 1);
        bundle.putParcelable("questions", new LoadPracticesResponse.Data());
        PKMasterWaitingActivity room = screens.open(PKMasterWaitingActivity.class, bundle);
        idleFor(3000);
        assertNull(shadowOf(room).getNextStartedActivity());

        BusProvider.getBusInstance().post(new InviteEnterRoomEvent());
        Bundle game = gameBundle(room);
        assertEquals(5, game.getInt("roomId"));
        assertEquals("王小红", game.getString("friendName"));
        assertEquals(1, game.getInt("type"));
        assertFalse(game.getBoolean("isRobot"));
    }

    @Test
    public void waitingRoomTakesTheMatchedRivalFromTheMatchPush() {
        PKMasterWaitingActivity room = matchedRoom("{\"room_id\":8,\"user_type\":1,\"match_type\":1,"
                + "\"user_name\":\"张小强\",\"question_list\":{\"1\":[{\"id\":3,\"question_type\":1}]}}");
        Bundle game = gameBundle(room);
        assertEquals(8, game.getInt("roomId"));
        assertEquals("张小强", game.getString("friendName"));
        LoadPracticesResponse.Data questions = game.getParcelable("questions");
        assertTrue(questions.questions.containsKey(8));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it
    public void aListenQuestionShowsItsFourOptionsAndAFingerOnTheFourthAnswersIt() {
        PKMasterWaitingActivity room = matchedRoom("{\"room_id\":8,\"user_type\":1,\"match_type\":1,\"user_name\":\"张小强\","
                + "\"question_list\":{\"1\":[{\"id\":101,\"stype\":1,\"question_type\":1,\"content\":\"听音频，选出你听到的唱名。\",\"answer\":"
                + "\"{\\\"options\\\":[{\\\"text\\\":\\\"do\\\"},{\\\"text\\\":\\\"re\\\"},{\\\"text\\\":\\\"mi\\\"},{\\\"text\\\":\\\"fa\\\"}],\\\"correct\\\":[0]}\"}]}}");
        ScreenTests.loadGameConf();
        // the games' skin, which the games hub downloads first: an answer's animations read it
        SkinManager.getInstance().loadSkin(new File("stubs/server/files/app-skin-release.apk").getAbsolutePath());
        PKMasterGameActivity match = screens.open(PKMasterGameActivity.class, nextStarted(room));
        waitUntil(() -> match.findViewById(R.id.recyclerView) != null);
        RecyclerView options = ((EasyRecyclerView) match.findViewById(R.id.recyclerView)).getmRecycler();
        waitUntil(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 4);
        RecyclerView.ViewHolder fourth = options.findViewHolderForAdapterPosition(3);
        Rect seen = new Rect();
        assertTrue("the fourth option shows whole", fourth != null && fourth.itemView.getGlobalVisibleRect(seen) && seen.height() == fourth.itemView.getHeight());
        fourth.itemView.performClick();
        assertEquals(3, ((PkMasterOptionAdapter) options.getAdapter()).getSelectedPostion());
    }

    @Test
    public void aMatchQuestionKeepsTheOneCharacterAfterItsPicture() {
        PKMasterWaitingActivity room = matchedRoom("{\"room_id\":8,\"user_type\":1,\"match_type\":1,\"user_name\":\"张小强\","
                + "\"question_list\":{\"1\":[{\"id\":102,\"stype\":1,\"question_type\":1,\"content\":\"下图是什么乐器<img>" + screens.origin()
                + "/files/img.png</img>？\",\"answer\":\"{\\\"options\\\":[{\\\"text\\\":\\\"二胡\\\"},{\\\"text\\\":\\\"琵琶\\\"}],\\\"correct\\\":[0]}\"}]}}");
        ScreenTests.loadGameConf();
        PKMasterGameActivity match = screens.open(PKMasterGameActivity.class, nextStarted(room));
        waitUntil(() -> match.findViewById(R.id.fl_introduce) != null);
        ViewGroup question = match.findViewById(R.id.fl_introduce);
        assertEquals("下图是什么乐器", ((TextView) question.getChildAt(0)).getText().toString());
        assertEquals(3, question.getChildCount());
        assertEquals("？", ((TextView) question.getChildAt(2)).getText().toString());
    }

    @Test
    public void waitingRoomPlaysARobotWhenTheMatchTimeRunsOutAndTheMatchShowsItsFirstQuestion() {
        Intent toGame = robotMatch();
        assertEquals(PKMasterGameActivity.class.getName(), toGame.getComponent().getClassName());
        Bundle game = toGame.getBundleExtra("bundle");
        assertTrue(game.getBoolean("isRobot"));
        assertTrue(game.getInt("roomId") > 0);
        LoadPracticesResponse.Data questions = game.getParcelable("questions");
        assertFalse(questions.questions.get(game.getInt("roomId")).isEmpty());

        ScreenTests.loadGameConf();
        PKMasterGameActivity match = screens.open(PKMasterGameActivity.class, toGame);
        idleFor(1500);
        ViewGroup question = match.findViewById(R.id.fl_introduce);
        assertNotNull("the first question is shown", question);
        assertFalse(((TextView) question.getChildAt(0)).getText().toString().isEmpty());
        // no attack yet: both counts read 0 in the form the attacks write
        assertEquals("攻击值: 0", ((TextView) match.findViewById(R.id.tv_pk_master_left_attacknum)).getText().toString());
        assertEquals("0 :攻击值", ((TextView) match.findViewById(R.id.tv_pk_master_right_attacknum)).getText().toString());
    }

    @Test
    public void aLostMatchShowsItsOwnReward() throws Exception {
        // a robot match the student answers nothing in: 获得奖励 is what the match paid, not the 120 gold held
        String room = new String(ScreenTests.asStudent(screens.origin() + "/api2/matchPkGameRobot").getInputStream().readAllBytes(), "UTF-8");
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", Integer.parseInt(room.replaceAll("(?s).*\"room_id\":(\\d+).*", "$1")));
        bundle.putBoolean("isRobot", true);
        bundle.putStringArrayList("robotSocre", new ArrayList<>(java.util.List.of("20")));
        PKMasterClearingActivity end = screens.open(PKMasterClearingActivity.class, bundle);
        TextView award = end.findViewById(R.id.tv_award);
        waitUntil(() -> award.getText().length() > 0);
        assertEquals("获得奖励   0", award.getText().toString());
    }

    @Test
    public void aWonMatchShowsTheVictoryItsShareOffersAFriendOrTheOtherAppsAndTheHubNamesItsHonour() throws Exception {
        // a robot match whose first question the student answers right and the robot misses: rt_state 1, won
        String room = new String(ScreenTests.asStudent(screens.origin() + "/api2/matchPkGameRobot").getInputStream().readAllBytes(), "UTF-8");
        JsonObject data = JsonParser.parseString(room).getAsJsonObject().getAsJsonObject("data");
        JsonObject answer = JsonParser.parseString(data.getAsJsonObject("question_list").getAsJsonArray("1").get(0).getAsJsonObject().get("answer").getAsString()).getAsJsonObject();
        String right = answer.getAsJsonArray("options").get(answer.getAsJsonArray("correct").get(0).getAsInt()).getAsJsonObject().get("text").getAsString();
        ScreenTests.asStudent(screens.origin() + "/api2/uploadPkQuestionAnswer?room_id=" + data.get("room_id").getAsInt() + "&sort=1&used_time=1&answer="
                + URLEncoder.encode(right, "UTF-8")).getInputStream().close();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", data.get("room_id").getAsInt());
        bundle.putBoolean("isRobot", true);
        bundle.putStringArrayList("robotSocre", new ArrayList<>(java.util.List.of("0")));
        PKMasterClearingActivity end = screens.open(PKMasterClearingActivity.class, bundle);
        View status = end.findViewById(R.id.image_status);
        waitUntil(() -> status.getBackground() != null);
        assertEquals(R.mipmap.image_pk_master_clearing_vectory, shadowOf(status.getBackground()).getCreatedFromResId());
        end.findViewById(R.id.image_share).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ListView offer = ShadowAlertDialog.getLatestAlertDialog().getListView();
        idleFor(100);
        assertEquals("好友", ((TextView) offer.getChildAt(0)).getText().toString());
        assertEquals("其他应用", ((TextView) offer.getChildAt(1)).getText().toString());
        // the games hub, loaded afresh, names the honour this first win reached, not 琴键新星 reached the day before
        RevisionMainActivity hub = screens.open(RevisionMainActivity.class, (Bundle) null);
        hub.findViewById(R.id.ll_pk).performClick();
        idleFor(300);
        RecyclerView games = hub.findViewById(R.id.recyclerView_pk);
        waitUntil(() -> games.getChildCount() > 0);
        assertEquals("最新获得：PK新兵", ((TextView) hub.findViewById(R.id.tv_honor_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it: the four options show
    public void aRobotMatchPaysRightAnswersUnderAndAfter3sBy20And10Attack() {
        // the tips' table: 0-3 s 20 攻击值, 3-10 s 10; 30 攻击值 at 5 = 2 pays 12
        Intent toGame = robotMatch();
        Bundle game = toGame.getBundleExtra("bundle");
        List<com.zenvetia.meiyu.modules.practice.beans.PracticeBean> questions = ((LoadPracticesResponse.Data) game.getParcelable("questions")).questions
                .get(game.getInt("roomId")).get(1);
        ScreenTests.loadGameConf();
        SkinManager.getInstance().loadSkin(new File("stubs/server/files/app-skin-release.apk").getAbsolutePath());
        PKMasterGameActivity match = screens.open(PKMasterGameActivity.class, toGame);
        answerRight(match, questions.get(0), 1000);
        answerRight(match, questions.get(1), 4000);
        idleFor(45000); // the other three go unanswered
        PKMasterClearingActivity end = screens.open(PKMasterClearingActivity.class, nextStarted(match, PKMasterClearingActivity.class));
        TextView award = end.findViewById(R.id.tv_award);
        waitUntil(() -> award.getText().length() > 0);
        assertEquals("获得奖励   12", award.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it: the options show
    public void aMatchQuitInTheSecondBeforeItsResultsOpensNoResults() {
        // a robot match of one question, answered right: the user quits while its results wait their second
        Intent toGame = robotMatch();
        Bundle game = toGame.getBundleExtra("bundle");
        List<com.zenvetia.meiyu.modules.practice.beans.PracticeBean> questions = ((LoadPracticesResponse.Data) game.getParcelable("questions")).questions
                .get(game.getInt("roomId")).get(1);
        questions.subList(1, questions.size()).clear();
        ScreenTests.loadGameConf();
        SkinManager.getInstance().loadSkin(new File("stubs/server/files/app-skin-release.apk").getAbsolutePath());
        ActivityController<PKMasterGameActivity> played = Robolectric.buildActivity(PKMasterGameActivity.class, toGame).setup();
        PKMasterGameActivity match = played.get();
        answerRight(match, questions.get(0), 1000);
        ProgressBar mine = match.findViewById(R.id.pg_pk_master_mine).findViewById(R.id.progress);
        waitUntil(() -> mine.getProgress() > 0); // the answer's upload has come back: the results are due in 1 s
        match.findViewById(R.id.img_pk_master_cutout).performClick();
        ScreenTests.idle();
        dialog(match, "quit").findViewById(R.id.tv_left).performClick(); // 确定
        waitUntil(match::isFinishing);
        played.pause().stop().destroy();
        idleFor(1500);
        assertNull("the quit game opens no results", shadowOf(match).getNextStartedActivity());
    }

    @Test
    public void aMatchsWaitPlaysTheCurrentQuestionsClip() {
        // the first question is a one-part question (1), the second a two-pass one (3): the wait before the second plays its first pass
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent toGame = robotMatch();
        Bundle game = toGame.getBundleExtra("bundle");
        java.util.LinkedHashMap<Integer, ArrayList<com.zenvetia.meiyu.modules.practice.beans.PracticeBean>> byType =
                ((LoadPracticesResponse.Data) game.getParcelable("questions")).questions.get(game.getInt("roomId"));
        com.zenvetia.meiyu.modules.practice.beans.PracticeBean second = byType.get(1).get(1);
        byType.get(1).subList(1, byType.get(1).size()).clear();
        second.stype = 1; // a music question: the room's questions are drawn at random, and a painting's 3 is one part too
        second.question_type = 3;
        byType.put(3, new ArrayList<>(List.of(second)));
        ServiceController<TestingService> player = Robolectric.buildService(TestingService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TestingService.class), player.get().onBind(new Intent()));
        ScreenTests.loadGameConf();
        SkinManager.getInstance().loadSkin(new File("stubs/server/files/app-skin-release.apk").getAbsolutePath());
        PKMasterGameActivity match = screens.open(PKMasterGameActivity.class, toGame);
        idleFor(15000); // the first question's 13 s and the next one's 500 ms
        assertEquals("2.", ((TextView) match.findViewById(R.id.tv_index)).getText().toString());
        match.bindServiceConnection();
        idleFor(3100); // the wait's 3 s
        assertEquals("the first pass of the second question", 21, match.currState);
        player.destroy();
    }

    @Test
    public void aMatchAllRightPaysItsAttackByTheRuleAndTheBonus() throws Exception {
        // a robot match of five questions, each answered right in 2 s (20 攻击值): 100 攻击值 at 5 = 2 pays 40, and all right 10 more
        String room = new String(ScreenTests.asStudent(screens.origin() + "/api2/matchPkGameRobot").getInputStream().readAllBytes(), "UTF-8");
        JsonObject data = JsonParser.parseString(room).getAsJsonObject().getAsJsonObject("data");
        JsonArray questions = data.getAsJsonObject("question_list").getAsJsonArray("1");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject answer = JsonParser.parseString(questions.get(i).getAsJsonObject().get("answer").getAsString()).getAsJsonObject();
            String right = answer.getAsJsonArray("options").get(answer.getAsJsonArray("correct").get(0).getAsInt()).getAsJsonObject().get("text").getAsString();
            ScreenTests.asStudent(screens.origin() + "/api2/uploadPkQuestionAnswer?room_id=" + data.get("room_id").getAsInt() + "&sort=" + (i + 1)
                    + "&used_time=2&answer=" + URLEncoder.encode(right, "UTF-8")).getInputStream().close();
        }
        AppContext.gameBean = new GameBean();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", data.get("room_id").getAsInt());
        bundle.putBoolean("isRobot", true);
        bundle.putStringArrayList("robotSocre", new ArrayList<>(java.util.List.of("10", "10", "10", "10", "10")));
        PKMasterClearingActivity end = screens.open(PKMasterClearingActivity.class, bundle);
        TextView award = end.findViewById(R.id.tv_award);
        waitUntil(() -> award.getText().length() > 0);
        assertEquals("获得奖励   40", award.getText().toString());
        assertEquals("额外奖励   10", ((TextView) end.findViewById(R.id.tv_extra_award)).getText().toString());
        assertEquals("the 120 gold held and 50", 170, AppContext.gameBean.getUser_gold());
    }

    @Test
    public void aColourEyeGameShowsANewRecordOnlyAboveTheBestLevel() {
        // the first game, ended at level 2 by a wrong cell, is a new best; a second ended at level 1, under it, is not
        ScreenTests.loadGameConf();
        assertEquals(View.VISIBLE, colourEyeEnd(1).findViewById(R.id.tv_eyes_color_power_new_record).getVisibility());
        assertEquals(View.GONE, colourEyeEnd(0).findViewById(R.id.tv_eyes_color_power_new_record).getVisibility());
    }

    @Test
    public void aColourEyeLeaderboardThatCannotBeHadLeavesNoWaitingDialog() throws Exception {
        String served = URLs.eyeColorPowerBill;
        URLs.eyeColorPowerBill = "http://127.0.0.1:" + ScreenTests.App.freePorts()[0] + "/api2/ylgRankingList"; // nothing answers there
        try {
            ScreenTests.loadGameConf();
            EyesColorPowerActivity eye = screens.open(EyesColorPowerActivity.class, (Bundle) null);
            eye.findViewById(R.id.tv_eye_color_power_bill).performClick();
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            waitUntil(() -> !waiting.isShowing());
            assertFalse("the waiting dialog leaves when the leaderboard fails", waiting.isShowing());
            assertNull(shadowOf(eye).getNextStartedActivity());
        } finally {
            URLs.eyeColorPowerBill = served;
        }
    }

    @Test
    public void pianoTilesScoreTheTappedTileAndEndOnAMissedOne() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PanioMusicBean song = JsonUtils.deserialize("{\"music_id\":\"1\",\"name\":\"两只老虎\","
                + "\"music_url\":\"" + screens.origin() + "/files/audio.wav\"}", PanioMusicBean.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("panioMusicBean", song);
        bundle.putInt("gid", 4);
        PlayPanioGuideActivity guide = screens.open(PlayPanioGuideActivity.class, bundle);
        guide.findViewById(R.id.view_to_game).performClick();
        Intent toGame = shadowOf(guide).getNextStartedActivity();
        assertEquals(PlayPanioGameActivity.class.getName(), toGame.getComponent().getClassName());

        PlayPanioGameActivity game = screens.open(PlayPanioGameActivity.class, toGame);
        idleFor(500);
        View tile = firstTile(game);
        assertNotNull("a tile has come down", tile);
        tile.performClick();
        assertEquals("得分：1", ((TextView) game.findViewById(R.id.text_score)).getText().toString());
        assertNull(shadowOf(game).getNextStartedActivity());

        idleFor(5000);
        Intent end = shadowOf(game).getNextStartedActivity();
        assertEquals(PainoEndActivity.class.getName(), end.getComponent().getClassName());
        Bundle out = end.getBundleExtra("bundle");
        assertEquals(1, out.getInt("num"));
        assertEquals(4, out.getInt("gid"));
        assertTrue(out.getInt("used_time") >= 2);
        assertEquals("1", ((PanioMusicBean) out.getSerializable("panioMusicBean")).getMusic_id());
    }

    @Test
    public void guessWordLeaderboardShowsEachPlayersLevel() {
        GuessWordBillActivity board = screens.open(GuessWordBillActivity.class, (Bundle) null);
        ListView list = board.findViewById(R.id.listview_guess_word_bill);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // 王小红 is first, at level 2
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("王小红", ((TextView) first.findViewById(R.id.text_name)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.text_correct_num)).getText().toString());
    }

    @Test
    public void guessWordBillBeforeTheFirstGameReadsUnranked() {
        GuessWordBillActivity board = screens.open(GuessWordBillActivity.class, (Bundle) null);
        ListView list = board.findViewById(R.id.listview_guess_word_bill);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("未上榜", ((TextView) board.findViewById(R.id.text_user_bill)).getText().toString());
        assertEquals("no rank to share", View.GONE, board.findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void pianoMasterOpensTheGameWithTheDownloadedScoresNotes() {
        udp = Robolectric.buildService(UdpService.class).create(); // its handler gets the UDP library's answers
        ScreenTests.loadGameConf();
        AppContext.gameBean = new GameBean();
        AppContext.gameBean.user_power = 10;
        ArrayList<PanioMasterGameBean.PanioMasterBean> songs = new ArrayList<>();
        songs.add(JsonUtils.deserialize("{\"id\":\"1\",\"name\":\"小星星\",\"bpm\":\"1\",\"is_unlock\":\"1\","
                + "\"note_url\":\"" + screens.origin() + "/files/score.xml\"}", PanioMasterGameBean.PanioMasterBean.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", songs);
        PanioMasterGameListActivity list = screens.open(PanioMasterGameListActivity.class, bundle);
        new File(G.APP_XML + "score.xml").delete(); // a score kept from before would not be downloaded

        View start = list.findViewById(R.id.img_panio_master_start);
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Bundle game = nextStarted(list).getBundleExtra("bundle");
        // 小星星 in files/score.xml: C C G G A A G- F F E E D D C- at 90 a quarter
        TonesBean tones = JsonUtils.deserialize(game.getString("xmljson"), TonesBean.class);
        assertEquals(14, tones.getInfo().size());
        assertEquals(67, tones.getInfo().get(2).getTones());
        assertEquals(1333, tones.getInfo().get(2).getStime());
        assertEquals(10667, tones.getMusictime());
        assertEquals("the power is taken", 9, AppContext.gameBean.user_power);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the phone's screen
    public void aPianoResultsShareForwardsItsCardToAFriendWhoseTapOpensTheGame() throws Exception {
        ScreenTests.loadGameConf();
        ScreenTests.storeFriend("1002", "王小红", "W");
        Bundle result = new Bundle();
        result.putString("piano_id", "1");
        result.putString("panioName", "小星星");
        result.putString("my_score", "80");
        result.putString("used_time", "11");
        PanioMasterEndActivity end = screens.open(PanioMasterEndActivity.class, result);
        end.findViewById(R.id.img_panio_master_end_share).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ListView offer = ShadowAlertDialog.getLatestAlertDialog().getListView(); // 好友 beside the other apps
        idleFor(100);
        assertEquals("其他应用", ((TextView) offer.getChildAt(1)).getText().toString());
        ScreenTests.finger(offer.getChildAt(0)); // 好友
        ForwardToAllActivity to = screens.open(ForwardToAllActivity.class, nextStarted(end, ForwardToAllActivity.class));
        ViewGroup friends = to.findViewById(R.id.friendListView);
        for (int i = 0; i < friends.getChildCount(); i++) {
            TextView name = friends.getChildAt(i).findViewById(R.id.name_text);
            if (name != null && name.getText().toString().equals("王小红")) ScreenTests.finger(name);
        }
        idleFor(100);
        to.findViewById(R.id.tv_confirm).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_send).performClick();
        waitUntil(to::isFinishing);

        // 王小红 signs in on this phone: the card missed while away comes, her chat with 李小明 shows it
        LoginInfo her = new LoginInfo();
        her.uid = "1002";
        her.name = "王小红";
        her.account = "13800000002";
        AppContext.getInstance().loginSuccess(her);
        BaseRequestHeader.createAuth("13800000002", MD5.getMD5Code("123456"));
        Bundle login = new Bundle();
        login.putInt("cmd", 1);
        login.putString("username", "13800000002");
        login.putString("pwd", MD5.getMD5Code("123456"));
        udp = Robolectric.buildService(UdpService.class, new Intent().putExtra("bundle", login)).create().startCommand(0, 1);
        DbUtils db = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        waitUntil(() -> card(db) != null);
        Bundle talk = new Bundle();
        talk.putInt("chatType", 30001);
        talk.putInt("fid", 1001);
        talk.putString("fname", "李小明");
        ShadowChoreographer.setPaused(true); // frames come with the clock, as on a phone (the chat animates without end)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ServiceController<ChatService> chatService = Robolectric.buildService(ChatService.class).create(); // the chat binds it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ChatService.class), chatService.get().onBind(new Intent()));
        ChatDemoActivity chat = screens.open(ChatDemoActivity.class, talk);
        View card = chat.findViewById(R.id.ll_share_game);
        new File(G.APP_ZIP).mkdirs(); // the games' skin, as the PK tab downloads it
        Files.copy(new File("stubs/server/files/app-skin-release.apk").toPath(),
                new File(G.APP_ZIP + "app-skin-release.apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertEquals("大钢琴师", ((TextView) card.findViewById(R.id.text_game_name)).getText().toString());
        card.performClick();
        assertEquals(PanioMasterGameListActivity.class.getName(), nextStarted(chat, PanioMasterGameListActivity.class).getComponent().getClassName());
        chatService.destroy();
        Liblksjni.getInstance().close();
        // the card leaves both chats and conversations: the next tests' chats with 王小红 start without it
        db.delete(ChatBean.class, WhereBuilder.b("msgId", "=", card(db).msgId));
        db.deleteById(MessageListBean.class, "1001_1002_0");
        db.deleteById(MessageListBean.class, "1002_1001_0");
    }

    @Test
    public void aFriendShareFromTheBillOverTheEndScreenOpensOneForwardScreen() {
        ScreenTests.loadGameConf();
        Bundle result = new Bundle();
        result.putString("piano_id", "1");
        result.putString("panioName", "小星星");
        result.putString("my_score", "80");
        result.putString("used_time", "11");
        PanioMasterEndActivity end = screens.open(PanioMasterEndActivity.class, result);
        waitUntil(() -> ((TextView) end.findViewById(R.id.tv_panio_master_end_curscore)).getText().toString().contains("80"));
        end.findViewById(R.id.img_panio_master_end_bill).performClick();
        PanioMasterBillActivity bill = screens.open(PanioMasterBillActivity.class, nextStarted(end, PanioMasterBillActivity.class));
        waitUntil(() -> ((TextView) bill.findViewById(R.id.tv_panio_master_bill_myrank)).getText().toString().startsWith("第"));
        bill.findViewById(R.id.img_paino_master_bill_share).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        idleFor(100);
        ScreenTests.finger(ShadowAlertDialog.getLatestAlertDialog().getListView().getChildAt(0)); // 好友
        waitUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        int forwards = 0;
        for (Intent i; (i = shadowOf(bill).getNextStartedActivity()) != null; ) {
            if (ForwardToAllActivity.class.getName().equals(i.getComponent().getClassName())) forwards++;
        }
        assertEquals("the bill's forward alone", 1, forwards);
    }

    /** A friends' match from the waiting room whose match time runs out: the robot's game it starts. */
    private Intent robotMatch() {
        Bundle bundle = new Bundle();
        bundle.putInt("match_type", 1);
        bundle.putInt("match_time", 2);
        PKMasterWaitingActivity room = screens.open(PKMasterWaitingActivity.class, bundle);
        idleFor(2500);
        return nextStarted(room);
    }

    /** The card in 王小红's chat with 李小明, as UdpService stores a received message. */
    private static ChatBean card(DbUtils db) {
        try {
            return db.findFirst(Selector.from(ChatBean.class).where("uid", "=", 1002).and("fromId", "=", 1001));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aLeaderboardWithoutTheSubscriberSharesToTheOtherAppsAlone() {
        Bundle bundle = new Bundle();
        bundle.putInt("gid", 1);
        PKBillboardActivity board = screens.open(PKBillboardActivity.class, bundle);
        waitUntil(() -> board.findViewById(R.id.option_LL).isShown());
        board.findViewById(R.id.tv_share).performClick();
        Intent chooser = nextStarted(board);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull("no 好友 offered", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aQuizGameWhoseOptionsCannotBeHadSaysSo() throws Exception {
        String served = URLs.PLAYGAME;
        URLs.PLAYGAME = "http://127.0.0.1:" + ScreenTests.App.freePorts()[0] + "/api2/playGame"; // nothing answers there
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("pkBean", new PkBean("1", "", "", ""));
            screens.open(GameActivity.class, bundle);
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertNotNull("the failure is told", ShadowToast.getLatestToast());
            assertEquals("网络加载失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        } finally {
            URLs.PLAYGAME = served;
        }
    }

    @Test
    public void aRecreatedLeaderboardStillShowsTheNationwideRows() {
        Bundle bundle = new Bundle();
        bundle.putInt("gid", 1);
        bundle.putInt("num", 3);
        ActivityController<PKBillboardActivity> board = Robolectric.buildActivity(PKBillboardActivity.class,
                ScreenTests.intent(PKBillboardActivity.class, bundle)).setup();
        try {
            waitUntil(() -> nationwideShowsRows(board.get()));
            assertTrue("the nationwide tab shows its rows", nationwideShowsRows(board.get()));
            board.recreate(); // the phone turned, or the app's process came back
            waitUntil(() -> board.get().findViewById(R.id.option_LL).isShown() && nationwideShowsRows(board.get()));
            assertTrue("the nationwide tab still shows its rows", nationwideShowsRows(board.get()));
        } finally {
            board.pause().stop().destroy();
        }
    }

    @Test
    public void aRecreatedClassmatesDialogStillListsTheClass() {
        Bundle bundle = new Bundle();
        bundle.putInt("gid", 1);
        bundle.putInt("num", 3); // the student's own score in game 1, the class's one row
        ActivityController<PKBillboardActivity> board = Robolectric.buildActivity(PKBillboardActivity.class,
                ScreenTests.intent(PKBillboardActivity.class, bundle)).setup();
        try {
            waitUntil(() -> board.get().findViewById(R.id.option_LL).isShown());
            new PKBillboardDialog(1, 1).show(board.get().getSupportFragmentManager(), "classmates");
            waitUntil(() -> classmatesShown(board.get()));
            board.recreate(); // the phone turned, or the app's process came back
            waitUntil(() -> classmatesShown(board.get()));
            assertTrue("the recreated dialog still lists the class", classmatesShown(board.get()));
        } finally {
            board.pause().stop().destroy();
        }
    }

    /** Whether the classmates dialog shows rows. */
    private static boolean classmatesShown(PKBillboardActivity board) {
        androidx.fragment.app.Fragment dialog = board.getSupportFragmentManager().findFragmentByTag("classmates");
        if (dialog == null || dialog.getView() == null) return false;
        RecyclerView rows = ((EasyRecyclerView) dialog.getView().findViewById(R.id.recyclerView_pk)).getmRecycler();
        return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for the options grid under the answer slots
    public void aRecreatedQuizGameStillAsksItsQuestionAndGoesOn() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("pkBean", new PkBean("2", "", "", ""));
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, ScreenTests.intent(GameActivity.class, bundle)).setup();
        try {
            waitUntil(() -> firstQuestion(game.get()) != null);
            game.recreate(); // the phone turned, or the app's process came back
            waitUntil(() -> firstQuestion(game.get()) != null);
            RecyclerView options = firstQuestion(game.get()).findViewById(R.id.recyclerView);
            for (String c : new String[]{"小", "提", "琴"}) {
                for (int i = 0; i < options.getChildCount(); i++) {
                    TextView option = options.getChildAt(i).findViewById(R.id.option_text);
                    if (option.isShown() && option.getText().toString().equals(c)) option.performClick();
                }
                frames(600); // the word flies to its slot
            }
            waitUntil(() -> ((androidx.viewpager.widget.ViewPager) game.get().findViewById(R.id.game_view_pager)).getCurrentItem() == 1);
            assertEquals("the right answer leads to the second question", 1,
                    ((androidx.viewpager.widget.ViewPager) game.get().findViewById(R.id.game_view_pager)).getCurrentItem());
        } finally {
            game.pause().stop().destroy();
        }
    }

    /** The view of the quiz game's first question once its options show, else null. */
    private static View firstQuestion(GameActivity game) {
        for (androidx.fragment.app.Fragment page : game.getSupportFragmentManager().getFragments()) {
            View view = page.getView();
            if (view != null && ((TextView) view.findViewById(R.id.subject_num)).getText().toString().equals("第1题")
                    && ((RecyclerView) view.findViewById(R.id.recyclerView)).getChildCount() > 0) return view;
        }
        return null;
    }

    /** Whether the leaderboard's second tab shows as the nationwide one (its region column) with rows. */
    private static boolean nationwideShowsRows(PKBillboardActivity board) {
        androidx.fragment.app.Fragment tab = board.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        if (tab == null || tab.getView() == null) return false;
        RecyclerView rows = ((EasyRecyclerView) tab.getView().findViewById(R.id.recyclerView_pk)).getmRecycler();
        return tab.getView().findViewById(R.id.tv_region).getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() > 0;
    }

    @Test
    public void puzzleDetailShowsThePainting() {
        Bundle bundle = new Bundle();
        bundle.putString("name", "星月夜");
        bundle.putString("gameId", "1");
        bundle.putString("image", screens.origin() + "/files/img.png");
        bundle.putString("desc", "梵高的代表作之一");
        bundle.putString("from", "detail");
        bundle.putString("fileName", "none.png");
        PuzzleDrawDetailActivity detail = screens.open(PuzzleDrawDetailActivity.class, bundle);

        assertEquals("星月夜", ((TextView) detail.findViewById(R.id.text_draw_name)).getText().toString());
        assertEquals("梵高的代表作之一", ((TextView) detail.findViewById(R.id.text_draw_desc)).getText().toString());
        detail.findViewById(R.id.text_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPuzzleFromTheListOffersItsHintOnlyOnceStartedAndIsSolvedByFinger() {
        ScreenTests.loadGameConf();
        AppContext.gameBean = new GameBean();
        AppContext.gameBean.user_power = 10;
        PuzzleListActivity list = screens.open(PuzzleListActivity.class, (Bundle) null);
        waitUntil(() -> list.findViewById(R.id.tv_item_puzzle_start) != null);
        list.findViewById(R.id.tv_item_puzzle_start).performClick(); // 星月夜, 3x3
        idleFor(100);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag(PuzzleListActivity.USEPOWER)).getDialog()
                .findViewById(R.id.ll_right).performClick();
        PuzzleGameActivity game = screens.open(PuzzleGameActivity.class, nextStarted(list, PuzzleGameActivity.class));
        ViewGroup board = game.findViewById(R.id.puzzleLayout);
        List<View> pieces = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) if (board.getChildAt(i).getTag() instanceof Integer) pieces.add(board.getChildAt(i));
        assertEquals(9, pieces.size());
        // the pieces differ, and each lies on its place until the start
        int[][] home = new int[9][];
        for (View piece : pieces) {
            home[(int) piece.getTag()] = new int[]{piece.getLeft(), piece.getTop()};
            for (View other : pieces) assertTrue(piece == other || !bitmap(piece).sameAs(bitmap(other)));
        }
        View tip = game.findViewById(R.id.tv_puzzle_game_tip);
        // a hint before the start would solve the puzzle with no start time: its time would be the clock's
        assertEquals(View.GONE, tip.getVisibility());
        game.findViewById(R.id.tv_puzzle_game_restart).performClick();
        assertEquals(View.VISIBLE, tip.getVisibility());

        // the scattered pieces take a finger once they have landed; a finger takes the top one to its place, then the next
        waitUntil(() -> pieces.stream().allMatch(p -> p.isEnabled() && p.getTranslationY() == 0));
        View window = game.getWindow().getDecorView();
        for (int n = 0; n < 9; n++) {
            View piece = null;
            for (int i = 0; i < board.getChildCount(); i++) if (pieces.contains(board.getChildAt(i)) && board.getChildAt(i).isEnabled()) piece = board.getChildAt(i);
            Rect seen = new Rect();
            assertTrue("a piece shows", piece.getGlobalVisibleRect(seen));
            int x = seen.centerX(), y = seen.centerY();
            if (n == 0) { // the first is laid on 小技巧 and taken there
                tip.getGlobalVisibleRect(seen);
                drag(window, x, y, seen.centerX() - x, seen.centerY() - y);
                x = seen.centerX();
                y = seen.centerY();
            }
            drag(window, x, y, home[(int) piece.getTag()][0] - piece.getLeft(), home[(int) piece.getTag()][1] - piece.getTop());
            assertFalse("the piece lies in its place", piece.isEnabled());
        }
        assertEquals(PuzzleBillActivity.class.getName(), nextStarted(game, PuzzleBillActivity.class).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aReplayedPuzzleLeftBeforeItsDelayedStartDoesNotCrash() {
        ScreenTests.loadGameConf();
        AppContext.gameBean = new GameBean();
        AppContext.gameBean.user_power = 10;
        PuzzleListActivity list = screens.open(PuzzleListActivity.class, (Bundle) null);
        waitUntil(() -> list.findViewById(R.id.tv_item_puzzle_start) != null);
        list.findViewById(R.id.tv_item_puzzle_start).performClick();
        idleFor(100);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag(PuzzleListActivity.USEPOWER)).getDialog()
                .findViewById(R.id.ll_right).performClick();
        // a replay (as from the bill or end screen) starts by itself 2 s after it opens
        Intent replay = nextStarted(list, PuzzleGameActivity.class);
        replay.getBundleExtra("bundle").putString("type", "restart");
        ActivityController<PuzzleGameActivity> game = Robolectric.buildActivity(PuzzleGameActivity.class, replay).setup();
        idleFor(100);
        game.get().findViewById(R.id.img_puzzle_game_pause).performClick();
        idleFor(100);
        dialog(game.get(), PuzzleGameActivity.PAUSE).findViewById(R.id.tv_left).performClick(); // 退出游戏
        assertTrue(game.get().isFinishing());
        game.pause().stop().destroy();
        idleFor(2500);
    }

    @Test
    public void pkMastersRulesAndItsStartChoiceReadTopDown() {
        ScreenTests.loadGameConf();
        PKMasterActivity pk = screens.open(PKMasterActivity.class, (Bundle) null);
        // the rules: the power cost, attack for gold, the bonus, the attack table, then 确定
        pk.findViewById(R.id.image_tip).performClick();
        idleFor(100);
        assertTrue(ScreenTests.topDown(dialog(pk, "tip"), R.id.tv_tili, R.id.tv_gongji_to_gold, R.id.tv_ewai, R.id.ll_guize, R.id.tv_confirm));
        dialog(pk, "tip").findViewById(R.id.tv_confirm).performClick();
        // the start: its power cost, invite a friend or be matched, then 确定
        pk.findViewById(R.id.image_start_pk).performClick();
        idleFor(100);
        assertTrue(ScreenTests.topDown(dialog(pk, "choose"), R.id.tv_pk_master_power_need, R.id.image_invite_friend, R.id.image_match_friend, R.id.tv_confirm));
    }

    @Test
    public void puzzlesDialogsReadTitleMessageContentThenButtons() {
        ScreenTests.loadGameConf();
        AppContext.gameBean = new GameBean();
        AppContext.gameBean.user_power = 10;
        // the tips: 提示, the power cost, the settlement, the rank rewards, then 确定
        PuzzleListActivity list = screens.open(PuzzleListActivity.class, (Bundle) null);
        list.findViewById(R.id.image_tips).performClick();
        idleFor(100);
        assertTrue(ScreenTests.topDown(dialog(list, PuzzleListActivity.TIPS), R.id.text_title, R.id.tv_message, R.id.tv_message_tip, R.id.clear_tv, R.id.recyclerView_pk_tip, R.id.tv_right));
        dialog(list, PuzzleListActivity.TIPS).findViewById(R.id.tv_right).performClick();

        // a started puzzle's hint: 提示, its gold, the question, then 我再试试 and 提示帮助
        waitUntil(() -> list.findViewById(R.id.tv_item_puzzle_start) != null);
        list.findViewById(R.id.tv_item_puzzle_start).performClick();
        idleFor(100);
        Dialog power = dialog(list, PuzzleListActivity.USEPOWER); // its title, message, cost, then its buttons
        assertTrue("the power dialog", ScreenTests.topDown(power, R.id.text_title, R.id.tv_message, R.id.tv_power, R.id.tv_left, R.id.ll_right));
        power.findViewById(R.id.ll_right).performClick();
        PuzzleGameActivity game = screens.open(PuzzleGameActivity.class, nextStarted(list, PuzzleGameActivity.class));
        game.findViewById(R.id.tv_puzzle_game_restart).performClick();
        game.findViewById(R.id.tv_puzzle_game_tip).performClick();
        idleFor(100);
        assertTrue(ScreenTests.topDown(dialog(game, PuzzleGameActivity.TIPS), R.id.text_title, R.id.tv_message, R.id.tv_message_tip, R.id.tv_left, R.id.tv_right));

        dialog(game, PuzzleGameActivity.TIPS).findViewById(R.id.tv_left).performClick(); // 我再试试
        game.findViewById(R.id.img_puzzle_game_pause).performClick();
        idleFor(100);
        assertTrue("the pause dialog", ScreenTests.topDown(ShadowDialog.getLatestDialog(), R.id.text_title, R.id.tv_message, R.id.tv_left, R.id.tv_right));
    }

    private static Dialog dialog(androidx.fragment.app.FragmentActivity screen, String tag) {
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pianoMastersDialogsReadTitleMessageThenButtons() throws Exception {
        ScreenTests.loadGameConf();
        AppContext.gameBean = new GameBean();
        AppContext.gameBean.user_power = 10;
        ArrayList<PanioMasterGameBean.PanioMasterBean> songs = new ArrayList<>();
        songs.add(JsonUtils.deserialize("{\"id\":\"1\",\"name\":\"小星星\",\"bpm\":\"1\",\"is_unlock\":\"0\",\"unlock_gold_number\":\"10\"}",
                PanioMasterGameBean.PanioMasterBean.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", songs);
        // the phone turns for a screen that asks for landscape, as the host does
        if (ActivityInfo.isFixedOrientationLandscape(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), PanioMasterGameListActivity.class), 0).screenOrientation)) {
            RuntimeEnvironment.setQualifiers("+w640dp-h360dp-land");
        }
        PanioMasterGameListActivity list = screens.open(PanioMasterGameListActivity.class, bundle);
        // its tips: 提示, the power cost, the settlement, the rank rewards, then 确定; as wide as the screen at most
        list.findViewById(R.id.img_paino_master_tip).performClick();
        idleFor(100);
        assertTrue("the tips", ScreenTests.topDown(dialog(list, PanioMasterGameListActivity.TIPS), R.id.text_title, R.id.tv_message, R.id.tv_message_tip, R.id.list_panio_master, R.id.tv_right));
        assertTrue("the tips fit", dialog(list, PanioMasterGameListActivity.TIPS).getWindow().getDecorView().getWidth() <= list.getWindow().getDecorView().getWidth());
        dialog(list, PanioMasterGameListActivity.TIPS).findViewById(R.id.tv_right).performClick();
        View start = list.findViewById(R.id.img_panio_master_start); // a locked piece: 解锁
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(200);
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue("the unlock dialog", ScreenTests.topDown(unlock, R.id.text_title, R.id.tv_message, R.id.tv_message_tip, R.id.tv_left, R.id.tv_right));

        Bundle piece = new Bundle();
        piece.putString("piano_id", "1");
        piece.putString("bpm", "1");
        piece.putString("xmljson", "{\"musictime\":10000,\"info\":[{\"tones\":60,\"stime\":0}]}");
        ShadowChoreographer.setPaused(true); // frames come with the clock, as on a phone: the piece takes its time
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        PainoActivity game = screens.open(PainoActivity.class, piece);
        View pause = game.findViewById(R.id.fl_image_pause);
        // the phone reports the piano's sounds loaded: the countdown (3 s) runs, then the piece plays
        for (Field f : R.raw.class.getFields()) {
            if (f.getName().startsWith("paino_")) shadowOf((SoundPool) ReflectionHelpers.getField(game, "soundPool")).notifyResourceLoaded(f.getInt(null), true);
        }
        waitUntil(pause::isEnabled);
        frames(1000);
        pause.performClick();
        idleFor(100);
        Dialog paused = ShadowDialog.getLatestDialog();
        assertTrue("the pause dialog", ScreenTests.topDown(paused, R.id.text_title, R.id.tv_message, R.id.tv_power, R.id.tv_left, R.id.ll_right));
        assertEquals("提示", ((TextView) paused.findViewById(R.id.text_title)).getText().toString());
        assertEquals("the cost shows once", 1, shown(paused.getWindow().getDecorView(), "-1"));
        assertEquals(1, shown(paused.findViewById(R.id.tv_left), "继续"));
        assertEquals(1, shown(paused.findViewById(R.id.ll_right), "重新开始"));
        paused.findViewById(R.id.tv_left).performClick(); // 继续
        waitUntil(pause::isEnabled);
        frames(1000);
        game.onBackPressed();
        idleFor(100);
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("是否退出游戏？", ((TextView) leave.findViewById(R.id.tv_message)).getText().toString());
        assertTrue("the leave dialog", ScreenTests.topDown(leave, R.id.text_title, R.id.tv_message, R.id.tv_left, R.id.ll_right));
        assertEquals("提示", ((TextView) leave.findViewById(R.id.text_title)).getText().toString());
        assertEquals(1, shown(leave.findViewById(R.id.tv_left), "退出游戏"));
        assertEquals(1, shown(leave.findViewById(R.id.ll_right), "继续"));
        leave.findViewById(R.id.ll_right).performClick(); // 继续: play on
        waitUntil(pause::isEnabled); // the countdown
        frames(11000); // the rest of the piece
        Intent end = shadowOf(game).getNextStartedActivity();
        assertEquals("the piece ends on its result", PanioMasterEndActivity.class.getName(), end == null ? null : end.getComponent().getClassName());
        assertEquals("the cost of playing again shows once", 1, shown(screens.open(PanioMasterEndActivity.class, end).getWindow().getDecorView(), "-1"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land") // the game asks for landscape
    public void pianoMastersTopCKeyPlaysTheCAboveTheHighB() throws Exception {
        ScreenTests.loadGameConf();
        Bundle piece = new Bundle();
        piece.putString("piano_id", "1");
        piece.putString("bpm", "1");
        piece.putString("xmljson", "{\"musictime\":10000,\"info\":[{\"tones\":72,\"stime\":0}]}");
        PainoActivity game = screens.open(PainoActivity.class, piece);
        SoundPool sounds = ReflectionHelpers.getField(game, "soundPool");
        for (Field f : R.raw.class.getFields()) {
            if (f.getName().startsWith("paino_")) shadowOf(sounds).notifyResourceLoaded(f.getInt(null), true);
        }
        waitUntil(game.findViewById(R.id.fl_image_pause)::isEnabled); // the countdown
        ScreenTests.finger(game.findViewById(R.id.white_1_8)); // row one's key after its high B: tone 72
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.paino_super_high_1));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land") // the screen asks for landscape
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the band's picture as a phone draws it
    public void pianoMastersListShowsTheCostOnceAndOnlyForAnUnlockedSong() {
        ScreenTests.loadGameConf();
        AppContext.gameBean = new GameBean();
        AppContext.gameBean.user_power = 10;
        AppContext.gameBean.user_gold = 100;
        ArrayList<PanioMasterGameBean.PanioMasterBean> songs = new ArrayList<>();
        songs.add(JsonUtils.deserialize("{\"id\":\"2\",\"name\":\"欢乐颂\",\"is_unlock\":\"0\",\"unlock_gold_number\":\"30\"}",
                PanioMasterGameBean.PanioMasterBean.class));
        songs.add(JsonUtils.deserialize("{\"id\":\"1\",\"name\":\"小星星\",\"is_unlock\":\"1\"}", PanioMasterGameBean.PanioMasterBean.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", songs);
        PanioMasterGameListActivity list = screens.open(PanioMasterGameListActivity.class, bundle);
        RecyclerView rows = list.findViewById(R.id.recyclerview_panio_master);
        // 游戏 reads on the band of a row not chosen
        TextView band = rows.getChildAt(1).findViewById(R.id.lin_item_panio_game);
        Bitmap picture = Bitmap.createBitmap(band.getWidth(), band.getHeight(), Bitmap.Config.ARGB_8888);
        band.getBackground().draw(new android.graphics.Canvas(picture));
        int under = androidx.core.graphics.ColorUtils.compositeColors(picture.getPixel(band.getWidth() / 2, band.getHeight() / 2),
                list.getResources().getColor(R.color.lay_background, null));
        assertTrue("游戏 reads", androidx.core.graphics.ColorUtils.calculateContrast(band.getCurrentTextColor(), under) >= 3);
        assertEquals("the locked song chosen: no power", 0, shown(list.getWindow().getDecorView(), "-1"));

        View start = list.findViewById(R.id.img_panio_master_start); // 解锁
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick(); // 解锁 for 30 gold
        waitUntil(() -> shown(rows, "已解锁") == 2);
        assertEquals("the unlocked song's row reads only 已解锁", 0, shown(rows, "解锁30"));
        assertEquals("its power cost, once", 1, shown(list.getWindow().getDecorView(), "-1"));
    }

    /** How many shown texts under view read text. */
    private static int shown(View view, String text) {
        int n = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) n += shown(((ViewGroup) view).getChildAt(i), text);
        return n;
    }

    /** Runs the clock for ms a frame at a time (a paused choreographer gives a frame each time the clock moves). */
    private static void frames(long ms) {
        for (long t = 0; t < ms; t += 16) idleFor(16);
    }

    private static void drag(View window, int x, int y, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            boolean down = action == MotionEvent.ACTION_DOWN;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + (down ? 0 : dx), y + (down ? 0 : dy), 0));
        }
    }

    private static Bitmap bitmap(View piece) {
        return ((BitmapDrawable) ((ImageView) piece).getDrawable()).getBitmap();
    }

    private static void pick(Activity game, String... chars) {
        ViewGroup options = game.findViewById(R.id.grid_options);
        for (String c : chars) {
            for (int i = 0; i < options.getChildCount(); i++) {
                TextView option = (TextView) options.getChildAt(i);
                if (option.isEnabled() && option.getText().toString().equals(c)) {
                    option.performClick();
                    break;
                }
            }
        }
    }

    /** A colour-eye game from level 1 that takes the odd cell rights times, then a wrong cell; its end screen. */
    private EyesColorPowerEndActivity colourEyeEnd(int rights) {
        ChooseLumpActivity game = screens.open(ChooseLumpActivity.class, (Bundle) null);
        RecyclerView cells = ((EasyRecyclerView) game.findViewById(R.id.recyclerView)).getmRecycler();
        for (int i = 0; i <= rights; i++) {
            idleFor(100);
            int odd = ReflectionHelpers.getField(game, "dif_lump_index");
            cells.findViewHolderForAdapterPosition(i < rights ? odd : (odd + 1) % cells.getAdapter().getItemCount()).itemView.performClick();
        }
        return screens.open(EyesColorPowerEndActivity.class, nextStarted(game, EyesColorPowerEndActivity.class));
    }

    /** The waiting room of a friend match (30 s), and the server's match push to it. */
    private PKMasterWaitingActivity matchedRoom(String push) {
        Bundle bundle = new Bundle();
        bundle.putInt("match_type", 1);
        bundle.putInt("match_time", 30);
        PKMasterWaitingActivity room = screens.open(PKMasterWaitingActivity.class, bundle);
        BusProvider.getBusInstance().post(new PkMasterMatchEvent(push));
        return room;
    }

    /** Waits for the question's options, then taps the right one ms later. */
    private static void answerRight(PKMasterGameActivity match, com.zenvetia.meiyu.modules.practice.beans.PracticeBean question, long ms) {
        RecyclerView[] options = new RecyclerView[1];
        waitUntil(() -> match.findViewById(R.id.recyclerView) != null
                && (options[0] = ((EasyRecyclerView) match.findViewById(R.id.recyclerView)).getmRecycler()).findViewHolderForAdapterPosition(0) != null);
        long at = System.currentTimeMillis() + ms; // the answer's time is the wall clock's
        waitUntil(() -> System.currentTimeMillis() >= at);
        JsonObject answer = JsonParser.parseString(question.answer).getAsJsonObject();
        String right = answer.getAsJsonArray("options").get(answer.getAsJsonArray("correct").get(0).getAsInt()).getAsJsonObject().get("text").getAsString();
        PkMasterOptionAdapter adapter = (PkMasterOptionAdapter) options[0].getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).item.text.equals(right)) {
                options[0].findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        idleFor(10100 - ms); // past its 10 s: the answer is sent and the question leaves
    }

    private static Bundle gameBundle(Activity room) {
        Intent next = nextStarted(room);
        assertEquals(PKMasterGameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(room.isFinishing());
        return next.getBundleExtra("bundle");
    }

    private static View firstTile(Activity game) {
        ViewGroup tracks = game.findViewById(R.id.ll_panio_tracks);
        for (int i = 0; i < tracks.getChildCount(); i++) {
            ViewGroup track = (ViewGroup) tracks.getChildAt(i);
            if (track.getChildCount() > 0) return track.getChildAt(0);
        }
        return null;
    }
}
