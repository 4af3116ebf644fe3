package com.zenvetia.meiyu.modules.personal;

import static com.zenvetia.meiyu.ListScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.constants.G;
import com.google.gson.JsonParser;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;
import com.zenvetia.meiyu.modules.login.presenter.DoLoginPresenterImpl;
import com.zenvetia.meiyu.modules.login.view.IDoLoginView;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;
import com.zenvetia.meiyu.modules.personal.presenter.BindPhonePresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IBindPhoneView;
import com.zenvetia.meiyu.modules.personal.vo.request.BindPhoneRequest;
import com.zenvetia.meiyu.modules.personal.vo.request.MobileSendMessageRequest;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyInfoView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;
import com.zenvetia.meiyu.modules.personal.widget.BindPhoneActivity;
import com.zenvetia.meiyu.modules.personal.widget.ClearMemoryActivity;
import com.zenvetia.meiyu.modules.personal.widget.DetailActivity;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;
import com.zenvetia.meiyu.modules.personal.widget.SettingsActivity;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;
import com.zenvetia.meiyu.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** The personal screen's rows scroll: its last rows come into reach on a phone's screen; a new school clears the student number; a bound phone number keeps the login; the cache cleared reads 0KB; 我的老师 reads top down; the settings' switches read 震动 and 铃声; the update check without a network says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class PersonalScreenTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
        // as the server's login answer has it
        LoginInfo info = AppContext.getInstance().getLoginInfoFromDb();
        info.sex = "1";
        AppContext.getInstance().loginSuccess(info);
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void theLastRowsScrollIntoReachAndTheirTapOpensTheirScreen() {
        PersonalActivity screen = screens.open(PersonalActivity.class, (Bundle) null);
        View tel = screen.findViewById(R.id.rl_tel);
        find(screen.getWindow().getDecorView(), ScrollView.class).fullScroll(View.FOCUS_DOWN);
        ScreenTests.idle();
        assertTrue("the phone row is on the screen", tel.getGlobalVisibleRect(new Rect()));
        tel.performClick();
        ScreenTests.idle(); // the tap's debouncing lets clicks through again
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsSwitchesReadTheirLabels() {
        SettingsActivity settings = screens.open(SettingsActivity.class, (Bundle) null);
        for (int id : new int[] {R.id.tb_vibration, R.id.tb_ring}) {
            View toggle = settings.findViewById(id);
            ViewGroup page = (ViewGroup) toggle.getParent();
            View label = page.getChildAt(page.indexOfChild(toggle) - 1); // the words above the switch
            assertEquals(id == R.id.tb_ring ? "铃声" : "震动", label instanceof TextView ? ((TextView) label).getText().toString() : null);
        }
    }

    @Test
    public void thePersonalUpdateCheckWithoutANetworkClosesItsProgressAndSaysSo() {
        checkUpdateOffline(screens.open(PersonalActivity.class, (Bundle) null));
    }

    @Test
    public void theSettingsUpdateCheckWithoutANetworkClosesItsProgressAndSaysSo() {
        checkUpdateOffline(screens.open(SettingsActivity.class, (Bundle) null));
    }

    /** The phone without a network, the check-update row tapped: 正在检测... closes and 网络未连接 shows. */
    private static void checkUpdateOffline(Activity screen) {
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.rl_check_update).performClick();
        ScreenTests.waitUntil(() -> "网络未连接，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络未连接，请检查网络", ShadowToast.getTextOfLatestToast());
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("正在检测...", ((TextView) progress.findViewById(R.id.text_message)).getText().toString());
        assertFalse("正在检测... is closed", progress.isShowing());
    }

    @Test
    public void theTeacherRowOffersTheChosenSchoolsTeachersAndSavesTheChoice() {
        DetailActivity detail = screens.open(DetailActivity.class, (Bundle) null);
        detail.findViewById(R.id.rl_school).performClick();
        Calls chosen = new Calls(); // the school screen's request for 阳光实验小学 and its answer
        new ModifyInfoPresenterImpl(chosen.view(IModifyInfoView.class)).modify(new ModifyInfo(1001, 4, "1"));
        ModifyInfoResponse school = (ModifyInfoResponse) chosen.await("modifyCallback")[0];
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("teacher_data", school));
        ScreenTests.idle();
        detail.findViewById(R.id.rl_teacher).performClick();
        ViewGroup bar = (ViewGroup) ((ViewGroup) shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        bar.getChildAt(2).performClick(); // 确定
        ScreenTests.waitUntil(() -> "23".equals(AppContext.getInstance().getLoginInfoFromDb().admin_id));
        assertEquals("周老师", AppContext.getInstance().getLoginInfoFromDb().teacher_name);
        assertEquals("周老师", ((TextView) detail.findViewById(R.id.tv_teacher)).getText().toString());
    }

    @Test
    public void myTeachersReadTheTitleTheTeachersThenTheButton() {
        LoginInfo info = AppContext.getInstance().getLoginInfoFromDb(); // as the server's login answer has them
        info.admin_id = "21";
        info.teacher_name = "刘老师";
        info.art_admin_id = "22";
        info.art_teacher_name = "孙老师";
        AppContext.getInstance().loginSuccess(info);
        PersonalActivity screen = screens.open(PersonalActivity.class, (Bundle) null);
        screen.findViewById(R.id.rl_teacher).performClick();
        ScreenTests.idleFor(100);
        android.app.Dialog teachers = ShadowDialog.getLatestDialog();
        assertTrue("我的老师, the two, then 确定", ScreenTests.topDown(teachers, R.id.text_title, R.id.tv_music_teacher, R.id.tv_art_teacher, R.id.tv_right));
    }

    @Test
    public void aNewSchoolClearsTheStudentNumberForTheNextStart() {
        Calls chosen = new Calls(); // the school screen's request for 明德小学
        new ModifyInfoPresenterImpl(chosen.view(IModifyInfoView.class)).modify(new ModifyInfo(1001, 4, "2"));
        chosen.await("modifyCallback");
        Calls login = new Calls();
        new DoLoginPresenterImpl(login.view(IDoLoginView.class)).login(new LoginRequest("13800000001", MD5.getMD5Code("123456")));
        assertEquals("", ((LoginInfo) login.await("loginCallback")[0]).student_no);
    }

    @Test
    public void theCacheClearedReadsZeroWhenOpenedAgain() throws Exception {
        File music = new File(G.APP_MUSIC, "sung.wav");
        music.getParentFile().mkdirs();
        Files.write(music.toPath(), new byte[4096]);
        ClearMemoryActivity clear = screens.open(ClearMemoryActivity.class, (Bundle) null);
        clear.findViewById(R.id.tv_clear).performClick();
        ScreenTests.waitUntil(() -> !music.exists() && "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        View ring = screens.open(ClearMemoryActivity.class, (Bundle) null).findViewById(R.id.sinking);
        assertEquals("0KB", ReflectionHelpers.getField(ring, "text"));
    }

    @Test
    public void aBoundPhoneNumberKeepsTheLogin() throws Exception {
        MobileSendMessageRequest send = new MobileSendMessageRequest();
        send.phone = "13900000009";
        Calls sent = new Calls();
        new BindPhonePresenterImpl(sent.view(IBindPhoneView.class)).sendYZM(send);
        sent.await("sendYZMCallBack");
        BindPhoneRequest bind = new BindPhoneRequest();
        bind.setPhone(send.phone);
        bind.setCode(JsonParser.parseString(ScreenTests.page(screens.origin() + "/stub/code?mobile=" + send.phone)).getAsJsonObject().get("data").getAsString());
        bind.setStep(1);
        Calls bound = new Calls();
        new BindPhonePresenterImpl(bound.view(IBindPhoneView.class)).bindPhone(bind);
        bound.await("bindPhoneCallBack");
        // the next start signs in with the saved account
        Calls login = new Calls();
        new DoLoginPresenterImpl(login.view(IDoLoginView.class)).login(new LoginRequest("13800000001", MD5.getMD5Code("123456")));
        assertEquals("13900000009", ((LoginInfo) login.await("loginCallback")[0]).mobile);
    }
}
