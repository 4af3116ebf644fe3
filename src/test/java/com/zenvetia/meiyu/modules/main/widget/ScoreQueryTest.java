package com.zenvetia.meiyu.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** 查询 (the My tab's rl_inquire) opens the exam score query of the server the settings name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ScoreQueryTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void scoreQueryLoadsTheServersPage() throws Exception {
        TestScoreInquiryActivity query = screens.open(TestScoreInquiryActivity.class, (Bundle) null);
        String url = shadowOf((WebView) query.findViewById(R.id.wv_score)).getLastLoadedUrl();
        assertEquals(screens.origin() + "/zk/check_zk_result?type=2", url);

        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("成绩查询"));
        }
    }
}
