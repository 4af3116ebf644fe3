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

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** A new student: the code screen hands over to the details screen (on a phone's screen it scrolls to 男), and registering ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class, qualifiers = "w360dp-h640dp")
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
    public void newStudentRegistersThroughToLogin() throws Exception {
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
        assertTrue("男 is reached below the grades", ScreenTests.reach(regist.findViewById(R.id.rb_male)));
        regist.findViewById(R.id.rb_male).performClick();
        regist.findViewById(R.id.rb_grade_3).performClick();
        assertTrue(ScreenTests.reach(regist.findViewById(R.id.tv_done)));
        regist.findViewById(R.id.tv_done).performClick();
        assertEquals(LoginActivity.class.getName(), ScreenTests.nextStarted(regist).getComponent().getClassName());
        // the account is stored as a boy: a classmate's search finds 王小华 with sex 1
        try (InputStream in = ScreenTests.asStudent("http://127.0.0.1:" + server.httpPort() + "/api2/searchFirend?key=13900000009").getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"name\":\"王小华\",\"sex\":1,"));
        }
    }
}
