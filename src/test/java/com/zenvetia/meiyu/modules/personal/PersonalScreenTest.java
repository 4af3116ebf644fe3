package com.zenvetia.meiyu.modules.personal;

import static com.zenvetia.meiyu.ListScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.personal.widget.BindPhoneActivity;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal screen's rows scroll: its last rows come into reach on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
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
}
