package com.zenvetia.meiyu.start;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.event.BusProvider;

import host.RunApp;

/** The start as the README runs it: AppStart, the first-run guide, login with a seeded student, the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class StartPathTest {
    @Test
    public void startLoginAndHome() throws Exception {
        String commands = "screen\nclick intro_skip\nwait 500\nscreen\n"
                + "type et_name 13800000001\ntype et_password 123456\nclick tv_login\nwait 4000\nscreen\n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // the start's servers on free ports, the app pointed at them
        int[] ports = ScreenTests.App.freePorts();
        System.setProperty("stub.http.port", String.valueOf(ports[0]));
        System.setProperty("stub.udp.port", String.valueOf(ports[1]));
        ScreenTests.App.pointAt(ports[0], ports[1]);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            new RunApp.Phone().session(new BufferedReader(new StringReader(commands)));
        } finally {
            System.setOut(old);
            System.clearProperty("stub.http.port");
            System.clearProperty("stub.udp.port");
            ScreenTests.App.reset();
            // the session's screens and services stay on the app-wide bus: the tests after this one get a new bus
            ReflectionHelpers.setStaticField(BusProvider.class, "instance", null);
        }
        String screens = out.toString("UTF-8");
        int guide = screens.indexOf("activity: com.zenvetia.meiyu.modules.guide.widget.GuideActivity");
        int login = screens.indexOf("activity: com.zenvetia.meiyu.modules.login.widget.LoginActivity");
        int main = screens.indexOf("activity: com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity");
        assertTrue(screens, guide >= 0 && login > guide && main > login);
        // the intro's slide says how to go on
        assertTrue(screens, screens.indexOf("AppCompatTextView \"点击进入\"", guide) > 0);
        // the home tab shows the student and the homework count that the stand-in server holds
        assertTrue(screens, screens.indexOf("tv_username AppCompatTextView \"李小明\"", main) > 0);
        assertTrue(screens, screens.indexOf("tv_homework_count AppCompatTextView \"6\"", main) > 0);
    }
}
