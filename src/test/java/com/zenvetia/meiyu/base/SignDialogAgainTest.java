package com.zenvetia.meiyu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.main.widget.HomeMailActivity;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * BaseActivity's own subscriber drops the closed sign-in dialog, so the next sign-in opens a fresh one; on a phone's
 * screen the dialog's 签到 lies on its board in sight, and a tap on it pays the day's gold, shown in a colour that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SignDialogAgainTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
        GoldPowerConfBean conf = new GoldPowerConfBean();
        conf.data = new GoldPowerConfBean.DataBean();
        conf.data.conf = new GoldPowerConfBean.DataBean.ConfBean();
        conf.data.conf.daysign_conf = new GoldPowerConfBean.DataBean.ConfBean.SignConf();
        conf.data.conf.daysign_conf.day_list = new ArrayList<>(Arrays.asList("5", "5", "10", "10", "15", "15", "20"));
        AppContext.goldPowerConfBean = conf;
    }

    @After
    public void tearDown() {
        screens.finish();
        AppContext.goldPowerConfBean = null;
        BaseApplication.isLogOut = false; // as the next login sets it
    }

    @Test
    public void twoLogoutHintsAtOnceShowOneDialog() {
        HomeMailActivity screen = screens.open(HomeMailActivity.class, (android.os.Bundle) null);
        screen.showHint(); // logged in elsewhere (UDP), then a refused request (code 700) before the first is shown
        screen.showPwChange("账号或密码错误，请重新登录");
        ScreenTests.idleFor(100);
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragmentWithSingleConfirm).count());
        BaseApplication.dialogFragmentWithSingleConfirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signInOpensAgainAfterItWasClosed() {
        HomeMailActivity screen = screens.open(HomeMailActivity.class, (android.os.Bundle) null);
        screen.showSignDialog();
        ScreenTests.idleFor(100);
        DialogFragment first = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sign");
        first.getDialog().findViewById(R.id.img_sign_in_close).performClick();
        ScreenTests.idleFor(100);

        screen.showSignDialog();
        ScreenTests.idleFor(100);
        DialogFragment second = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sign");
        assertNotSame(first, second);
        assertTrue(second.getDialog().isShowing());
        assertNotNull(second.getDialog().findViewById(R.id.text_sign));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void signInIsInSightAndATapPays() {
        HomeMailActivity screen = screens.open(HomeMailActivity.class, (android.os.Bundle) null);
        screen.showSignDialog();
        ScreenTests.idleFor(100);
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sign")).getDialog().getWindow().getDecorView();
        View sign = dialog.findViewById(R.id.text_sign);
        Rect seen = new Rect();
        assertTrue("签到 is on the screen", sign.getGlobalVisibleRect(seen) && seen.height() == sign.getHeight());
        sign.performClick();
        TextView reward = dialog.findViewById(R.id.tv_sign_success_reward);
        ScreenTests.waitUntil(() -> reward.isShown());
        assertEquals("+5", reward.getText().toString());
        reward.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertEquals("the reward is drawn in a colour that shows", 255, Color.alpha(reward.getCurrentTextColor()));
    }

    @Test
    public void aFullWeekWithItsBoxTakenSignsWithoutTheNetAndCanTryAgain() throws Exception {
        HomeMailActivity screen = screens.open(HomeMailActivity.class, (android.os.Bundle) null);
        SharedPreferencesUtils.setParam(screen, "signTimes", "7");
        SharedPreferencesUtils.setParam(screen, "rewardBox", true);
        int[] nothing = ScreenTests.App.freePorts();
        ScreenTests.App.pointAt(nothing[0], nothing[1]); // no network: the request fails
        screen.showSignDialog();
        ScreenTests.idleFor(100);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sign");
        View sign = dialog.getDialog().findViewById(R.id.text_sign);
        sign.performClick();
        ScreenTests.waitUntil(() -> sign.isEnabled());
        assertTrue("签到 can be tapped again", sign.isEnabled());
        assertTrue(dialog.getDialog().isShowing());
    }
}
