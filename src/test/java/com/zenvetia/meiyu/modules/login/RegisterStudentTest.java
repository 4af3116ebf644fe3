package com.zenvetia.meiyu.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.login.widget.DetailFragment;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.login.widget.RegistActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A new student: the code screen hands over to the details screen, and registering ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class RegisterStudentTest {
    private final ScreenTests screens = new ScreenTests();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        ScreenTests.App.pointAt(server.httpPort(), server.udpPort());
    }

    @After
    public void tearDown() {
        screens.finish();
        server.stop();
        ScreenTests.App.reset();
    }

    @Test
    public void newStudentRegistersThroughToLogin() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        RegistActivity regist = screens.open(RegistActivity.class, bundle);
        ((TextView) regist.findViewById(R.id.et_tel_number)).setText("13900000009");
        regist.findViewById(R.id.btn_getyzm).performClick();
        ScreenTests.waitUntil(() -> server.lastCode("13900000009") != null);
        ((TextView) regist.findViewById(R.id.et_yzm)).setText(server.lastCode("13900000009"));
        regist.findViewById(R.id.tv_next).performClick();
        ScreenTests.waitUntil(() -> regist.getSupportFragmentManager().findFragmentById(R.id.frag_content) instanceof DetailFragment);
        Fragment details = regist.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        assertTrue(String.valueOf(details), details instanceof DetailFragment);

        ((TextView) regist.findViewById(R.id.et_name)).setText("王小华");
        ((TextView) regist.findViewById(R.id.et_password)).setText("123456");
        ((TextView) regist.findViewById(R.id.et_confirm_password)).setText("123456");
        regist.findViewById(R.id.rb_male).performClick();
        regist.findViewById(R.id.rb_grade_3).performClick();
        regist.findViewById(R.id.tv_done).performClick();
        assertEquals(LoginActivity.class.getName(), ScreenTests.nextStarted(regist).getComponent().getClassName());
    }
}
