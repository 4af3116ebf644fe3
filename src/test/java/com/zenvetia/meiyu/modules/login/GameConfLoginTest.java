package com.zenvetia.meiyu.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppStart;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.views.DialogByPowerFragment;
import com.google.gson.Gson;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.main.widget.HomeMailActivity;
import com.zenvetia.meiyu.modules.main.vo.response.UpdateInfo;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;
import com.zenvetia.meiyu.utils.CheckUpdateUtil;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.myHomeWork.widget.GrowUpBillViewPagerActivity;
import com.zenvetia.meiyu.modules.pk.presenter.ExchangePowerPresenterImp;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordLevelImp;
import com.zenvetia.meiyu.modules.pk.view.GuessWordView;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionResponse;
import com.zenvetia.meiyu.modules.pk.view.ExchangePowerView;
import com.zenvetia.meiyu.modules.pk.vo.request.ExchangePowerRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.UnlockLevelResponse;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;
import com.zenvetia.meiyu.utils.DialogHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Signing in loads the game configuration: the student's gold and power, and the power packages that gold buys; a school account signs in; a newer version is offered, and its download, failing, closes its progress and says so; an account check with a negative student id says the login failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class GameConfLoginTest {
    private final ScreenTests screens = new ScreenTests();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        ScreenTests.App.pointAt(server.httpPort(), server.udpPort());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        AppContext.gameBean = null;
        AppContext.goldPowerConfBean = null;
        LoginActivity login = screens.open(LoginActivity.class, (android.os.Bundle) null);
        ((TextView) login.findViewById(R.id.et_name)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("the main screen opens", opensMain(login));
    }

    private static boolean opensMain(android.app.Activity from) {
        boolean[] main = new boolean[1];
        ScreenTests.waitUntil(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            return main[0] |= next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(RevisionMainActivity.class.getName());
        });
        return main[0];
    }

    @After
    public void tearDown() {
        screens.finish();
        server.stop();
        ScreenTests.App.reset();
    }

    @Test
    public void signInHoldsTheStudentsGoldAndPower() {
        assertNotNull(AppContext.gameBean);
        assertEquals(120, AppContext.gameBean.user_gold);
        assertTrue(AppContext.gameBean.user_power > 0);
    }

    @Test
    public void startingAgainSignsInWithTheStoredGoldAndPower() {
        AppContext.gameBean = null;
        // not the first start of this version: the start signs in with the stored account
        BaseApplication.getPreferences("AppSP").edit().putBoolean("FIRST", false)
                .putString("VERSION", BaseApplication.getVersion()).commit();
        AppStart start = screens.open(AppStart.class, (android.os.Bundle) null);
        assertTrue("the main screen opens", opensMain(start));
        assertNotNull(AppContext.gameBean);
        assertEquals(120, AppContext.gameBean.user_gold);
    }

    @Test
    public void anAccountCheckWithANegativeStudentIdSaysTheLoginFailed() {
        LoginActivity login = screens.open(LoginActivity.class, (android.os.Bundle) null);
        login.compatibleStudentAccount(new Gson().fromJson("{\"student_id\":\"-1\"}", CompatibleStudentAccountResponse.class));
        ScreenTests.idle();
        assertTrue(shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText().contains("登录失败"));
    }

    @Test
    public void powerIsBoughtWithGold() {
        HomeMailActivity screen = screens.open(HomeMailActivity.class, (android.os.Bundle) null);
        DialogByPowerFragment dialog = DialogByPowerFragment.newInstance("体力不足");
        DialogHelp.showSpecifiedFragmentDialog(dialog, screen.getSupportFragmentManager(), "power");
        ScreenTests.idleFor(100);
        ViewGroup packages = dialog.getDialog().findViewById(R.id.ll_buy_tili);
        assertEquals(2, packages.getChildCount());

        int power = AppContext.gameBean.user_power;
        packages.getChildAt(0).findViewById(R.id.ll_buy_500_gold).performClick();
        ScreenTests.waitUntil(() -> AppContext.gameBean.user_power == power + 5);
        assertEquals(power + 5, AppContext.gameBean.user_power);
        assertEquals(110, AppContext.gameBean.user_gold);
    }

    @Test
    public void powerIsBoughtUpToItsMaximumAfterPlaying() {
        assertEquals(0, buy(10)); // 10 + 10: the maximum
        // five guess-the-word games (1 power each), each started as GuessWordTreeActivity starts one: its level's question
        for (int i = 0; i < 5; i++) {
            GetOptionRequest level = new GetOptionRequest();
            level.sort = "1";
            Calls started = new Calls();
            new GuessWordLevelImp(started.view(GuessWordView.class)).getAnswerOptionList(level);
            assertEquals(0, ((GetOptionResponse) started.await("getOptionCallback")[0]).code);
        }
        assertEquals(0, buy(5)); // 15 + 5
        assertEquals(1, buy(5)); // past 20: refused
    }

    private static int buy(int physical) {
        ExchangePowerRequest buy = new ExchangePowerRequest();
        buy.physical = physical;
        Calls bought = new Calls();
        new ExchangePowerPresenterImp(bought.view(ExchangePowerView.class)).exchangePower(buy);
        return ((UnlockLevelResponse) bought.await("exchangePowerCallBack")[0]).code;
    }

    @Test
    public void aSchoolAccountSignsInWithItsInitialPasswordAndShowsItsNumber() {
        LoginActivity login = screens.open(LoginActivity.class, (android.os.Bundle) null);
        ((TextView) login.findViewById(R.id.et_name)).setText("XZ1003");
        login.findViewById(R.id.tv_chushi).performClick(); // 初始密码: the account itself
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("the main screen opens", opensMain(login));
        PersonalActivity personal = screens.open(PersonalActivity.class, (android.os.Bundle) null);
        assertEquals("XZ1003", ((TextView) personal.findViewById(R.id.tv_stu_number_1)).getText().toString());
    }

    @Test
    public void aNewerAnnouncedVersionIsOfferedWithItsPackage() throws Exception {
        System.setProperty("stub.client_version", "110:3.7.0");
        String checkUpdate = URLs.CHECK_UPDATE;
        try {
            UpdateInfo[] offered = new UpdateInfo[1];
            new CheckUpdateUtil().doCheckNetVersion(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.httpPort() + "/api/getClientVersion",
                    new CheckUpdateUtil.CheckVersionCallback() {
                        public void newversion(UpdateInfo info) {
                            offered[0] = info;
                        }

                        public void noversion() {
                        }
                    });
            ScreenTests.waitUntil(() -> offered[0] != null);
            assertTrue("an APK (a zip) at its url", ScreenTests.page(offered[0].url).startsWith("PK"));

            // the login offers it (its check's address pointed at this server): 提示, the message, then 以后 and 升级, top down
            URLs.CHECK_UPDATE = "http://127.0.0.1:" + server.httpPort() + "/api/getClientVersion?client_type=2&type=2&school_id=";
            LoginActivity login = screens.open(LoginActivity.class, (android.os.Bundle) null);
            ScreenTests.waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("upDate") != null);
            ScreenTests.idle();
            android.view.View dialog = login.getSupportFragmentManager().findFragmentByTag("upDate").getView();
            int[] ids = {R.id.text_title, R.id.tv_message, R.id.tv_left, R.id.tv_right};
            String[] texts = {"提示", "当前版本过低哦，是否选择升级？", "以后", "升级"};
            int above = -1;
            for (int i = 0; i < ids.length; i++) {
                TextView line = dialog.findViewById(ids[i]);
                int[] at = new int[2];
                line.getLocationOnScreen(at);
                assertEquals(texts[i], line.getText().toString());
                assertTrue(texts[i] + " below the line before it", at[1] > above);
                above = at[1];
            }

            // the main screen offers it too: 提示, the message, then 立即更新, top down
            RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
            ScreenTests.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("UPDATE") != null);
            ScreenTests.idle();
            android.view.View offer = main.getSupportFragmentManager().findFragmentByTag("UPDATE").getView();
            int[] hint = new int[2], message = new int[2], button = new int[2];
            offer.findViewById(R.id.tv_hint).getLocationOnScreen(hint);
            offer.findViewById(R.id.tv_message).getLocationOnScreen(message);
            offer.findViewById(R.id.tv_confirm).getLocationOnScreen(button);
            assertTrue("提示 above the message above 立即更新", hint[1] < message[1] && message[1] < button[1]);
        } finally {
            System.clearProperty("stub.client_version");
            URLs.CHECK_UPDATE = checkUpdate;
        }
    }

    @Test
    public void aFailedUpdateDownloadClosesItsProgressAndSaysSo() {
        System.setProperty("stub.client_version", "110:3.7.0");
        String checkUpdate = URLs.CHECK_UPDATE;
        try {
            URLs.CHECK_UPDATE = "http://127.0.0.1:" + server.httpPort() + "/api/getClientVersion?client_type=2&type=2&school_id=";
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the phone's storage, where the package goes
            RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
            ScreenTests.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("UPDATE") != null);
            ScreenTests.idle();
            main.getSupportFragmentManager().findFragmentByTag("UPDATE").getView().findViewById(R.id.tv_confirm).performClick(); // 立即更新
            ScreenTests.idle();
            server.stop(); // the connection is lost before 下载 (当前网络非WIFI，是否继续下载？)
            main.getSupportFragmentManager().findFragmentByTag("DOWNLOAD").getView().findViewById(R.id.tv_right).performClick();
            ScreenTests.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            ScreenTests.idle();
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertNull("the download's progress is closed", main.getSupportFragmentManager().findFragmentByTag("download"));
        } finally {
            System.clearProperty("stub.client_version");
            URLs.CHECK_UPDATE = checkUpdate;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void growthTipNamesThePrizeRankAndTheDayGrowthIsCleared() {
        GrowUpBillViewPagerActivity board = screens.open(GrowUpBillViewPagerActivity.class, (android.os.Bundle) null);
        board.findViewById(R.id.iv_tip).performClick();
        ScreenTests.idleFor(100);
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("到达排行榜截止日，全国排名前100将会获得神秘线下好礼。", ((TextView) tip.findViewById(R.id.tv_message3)).getText().toString());
        String cleared = ((TextView) tip.findViewById(R.id.tv_message4)).getText().toString();
        assertTrue(cleared, cleared.matches("注：成长值于\\d{4}-\\d{2}-\\d{2}清空。"));
        assertTrue("提示, the four lines, then 确定, top down", ScreenTests.topDown(tip, R.id.tv_hint, R.id.tv_message1, R.id.tv_message4, R.id.tv_confirm));
    }
}
