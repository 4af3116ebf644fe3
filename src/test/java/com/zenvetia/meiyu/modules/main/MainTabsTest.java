package com.zenvetia.meiyu.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.eBook.widget.EBookActivity;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.main.adapter.PkAdapter;
import com.zenvetia.meiyu.modules.main.widget.MyFragment;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.main.widget.StudyGameFragment;
import com.zenvetia.meiyu.modules.personal.widget.QaDetailWebActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterActivity;
import com.zenvetia.meiyu.utils.ClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The main screen's tabs: "My" and the games hub show in fl_content, and a game fetches its skin before it opens; the home entries; the home's 体力 box (titled 提示) and a push's notice (then 查看详情) read top down. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        screens.finish();
        // ClickUtil's last click is static, and the next test's clock starts over
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    @Test
    @Config(application = ScreenTests.App.class) // the news come through Retrofit, which reads the setting
    public void myTabShowsInContentAndPkTabStartsAGameAfterItsSkin() {
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        ViewGroup content = main.findViewById(R.id.fl_content);

        main.findViewById(R.id.ll_personal).performClick();
        ScreenTests.idleFor(300);
        Fragment my = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(String.valueOf(my), my instanceof MyFragment && my.isVisible());
        assertTrue(isInside(my.getView(), content));
        // a finger on the first news card's headline lands on the card, which opens the news
        TextView headline = my.getView().findViewById(R.id.top_title);
        ScreenTests.waitUntil(() -> headline.getText().length() > 0);
        View tapped = headline;
        while (!tapped.isClickable() && tapped.getParent() instanceof View) tapped = (View) tapped.getParent();
        assertEquals(R.id.news_layout, tapped.getId());
        tapped.performClick();
        assertEquals(QaDetailWebActivity.class.getName(), ScreenTests.nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.ll_pk).performClick();
        ScreenTests.idleFor(300);
        StudyGameFragment games = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyGameFragment) games = (StudyGameFragment) f;
        }
        assertTrue(games != null && games.isVisible() && isInside(games.getView(), content));
        ViewGroup list = games.getView().findViewById(R.id.recyclerView_pk);
        ScreenTests.waitUntil(() -> list.getChildCount() > 0);
        assertTrue("the games are listed", list.getChildCount() > 0);

        File skin = new File(G.APP_ZIP + "app-skin-release.apk");
        skin.delete();
        View first = list.getChildAt(0).findViewById(R.id.sdv_pk);
        long t = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent next = ScreenTests.nextStarted(main);
        assertEquals(PKMasterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the game skin was downloaded", skin.length() > 0);
    }

    /** A push (204, a homework) on the main screen reads its title, its message, then 查看详情. */
    @Test
    public void personalTabShowsATeacherWhoseNameIsNotStored() {
        LoginInfo me = AppContext.getInstance().getLoginInfoFromDb(); // a music teacher bound by id, no name given
        me.sex = "1"; // as the server's login answer has it
        me.admin_id = "21";
        me.teacher_name = null;
        AppContext.getInstance().loginSuccess(me);
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        main.findViewById(R.id.ll_communication).performClick();
        ScreenTests.idle();
        assertEquals("未绑定", ((TextView) main.findViewById(R.id.music_name)).getText().toString());
    }

    @Test
    public void aPushReadsTitleMessageThenItsButton() {
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(BaseActivity.MESSAGE_RECEIVED_ACTION)
                .putExtra(BaseActivity.KEY_TITLE, "新作业").putExtra(BaseActivity.KEY_MESSAGE, "老师布置了作业").putExtra(BaseActivity.KEY_EXTRAS, "204"));
        ScreenTests.idle();
        View push = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogFragmentNotification")).getView();
        assertTrue(ScreenTests.topDown(push, R.id.textView1, R.id.textView2, R.id.relativeLayout));
    }

    @Test
    public void gamesHubListsTheGamesThatOpenWithTheRewardOfAnEarnedHonour() {
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        main.findViewById(R.id.ll_pk).performClick();
        ScreenTests.idleFor(300);
        RecyclerView list = main.findViewById(R.id.recyclerView_pk);
        ScreenTests.waitUntil(() -> list.getChildCount() > 0);
        PkAdapter games = (PkAdapter) list.getAdapter();
        // the codes StudyGameFragment.toGame opens
        List<String> opened = Arrays.asList("xinzhigame_qinjian", "xinzhigame_tianzi", "xinzhigame_puzzle", "xinzhigame_gangqin", "xinzhigame_pk", "xinzhigame_ylj");
        for (int i = 0; i < games.getCount(); i++) assertTrue(games.getItem(i).uniqueu_code, opened.contains(games.getItem(i).uniqueu_code));

        // 1001's piano-keys score has earned 琴键新星: the hub names it, as the honour wall does, and its reward waits on that game's row until claimed
        assertEquals("最新获得：琴键新星", ((TextView) main.findViewById(R.id.tv_honor_title)).getText().toString());
        View row = list.getChildAt(rowOf(games, "xinzhigame_qinjian"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.reward_pk).getVisibility());
        row.findViewById(R.id.reward_pk).performClick();
        ScreenTests.waitUntil(() -> list.getChildAt(rowOf(games, "xinzhigame_qinjian")).findViewById(R.id.reward_pk).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getChildAt(rowOf(games, "xinzhigame_qinjian")).findViewById(R.id.reward_pk).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeEntriesShowTheirWordsSideBySideAndTheWordOpensTheEntry() throws Exception {
        // no unread message yet, so 我的 shows no 新 (the IM database outlives a test: another may have stored one)
        DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).deleteAll(MessageListBean.class);
        AppContext.getInstance().getLoginInfoFromDb().head_img = screens.origin() + "/files/img.png"; // as the login gives it
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        TextView library = main.findViewById(R.id.iv_home_library), book = main.findViewById(R.id.iv_e_book);
        assertEquals("首页书库", library.getText().toString());
        assertEquals(library.getTop(), main.findViewById(R.id.iv_home_chuangguan).getTop());
        // the homeworks and 课外欣赏 show on the first screen under the entries
        View scroll = main.findViewById(R.id.scrollView);
        int[] s = new int[2], love = new int[2];
        scroll.getLocationOnScreen(s);
        main.findViewById(R.id.love).getLocationOnScreen(love);
        assertTrue(love[1] + main.findViewById(R.id.love).getHeight() <= s[1] + scroll.getHeight());
        // the head picture, once shown, is small: with it at the page's top, the banner (then 体力 and 金币) starts on that screen
        ImageView photo = scroll.findViewById(R.id.photo);
        ScreenTests.waitUntil(() -> photo.getDrawable() instanceof GlideBitmapDrawable);
        ScreenTests.idle();
        int[] head = new int[2], banner = new int[2];
        photo.getLocationOnScreen(head);
        main.findViewById(R.id.banner_ad).getLocationOnScreen(banner);
        assertTrue(banner[1] - head[1] < scroll.getHeight());

        book.performClick();
        ScreenTests.idle(); // butterknife's click debounce lets clicks in again
        assertEquals(EBookActivity.class.getName(), ScreenTests.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void homePowerBoxReadsItsMessageThePackagesThenItsButton() {
        ScreenTests.loadGameConf(); // as the login keeps it: the power packages
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        main.findViewById(R.id.ll_power).performClick();
        ScreenTests.idleFor(100);
        android.app.Dialog box = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("power")).getDialog();
        assertTrue("体力不足, the packages, then 确定", ScreenTests.topDown(box, R.id.tv_message, R.id.ll_buy_tili, R.id.tv_confirm));
        assertEquals("its title", "提示", ((TextView) box.findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void homeShowsNoNetHintOnlineAndTheNoticeHasItsOwnGround() {
        LoginInfo me = AppContext.getInstance().getLoginInfoFromDb(); // as the login gives 1003's
        me.popup_url = screens.origin() + "/page/system_msgs/2";
        me.popup_content = "温故再练上线啦，快去看看吧！";
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (android.os.Bundle) null);
        assertFalse("no 提示 while online", main.findViewById(R.id.tv_net_hint).isShown());
        ScreenTests.idleFor(1300);
        View notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(me.popup_content, ((TextView) notice.findViewById(R.id.tv_popup_content)).getText().toString());
        assertEquals("the notice's text lies on its own ground", PixelFormat.OPAQUE, notice.getBackground().getOpacity());
        assertTrue("the notice, then 查看详情", ScreenTests.topDown(notice, R.id.tv_popup_content, R.id.ll_check_new_update));
    }

    private static int rowOf(PkAdapter games, String code) {
        for (int i = 0; i < games.getCount(); i++) if (code.equals(games.getItem(i).uniqueu_code)) return i;
        return -1;
    }

    private static boolean isInside(View v, View parent) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) return true;
        }
        return false;
    }
}
