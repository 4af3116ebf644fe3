package com.zenvetia.meiyu.modules.practice;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.practice.widget.RepositoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The knowledge library's share sends the share data its page gave through showShare. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class RepositoryShareTest {
    private final ScreenTests screens = new ScreenTests();

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void shareSendsThePagesTitle() {
        ScreenTests.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        RepositoryActivity library = screens.open(RepositoryActivity.class, (Bundle) null);
        WebView web = library.findViewById(R.id.wv_repository);
        ShadowWebView page = shadowOf(web);
        waitUntil(() -> page.getJavascriptInterface("showShare") != null);
        // the page loads and its script hands over the share data
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        ReflectionHelpers.callInstanceMethod(page.getJavascriptInterface("showShare"), "showShare",
                ReflectionHelpers.ClassParameter.from(String.class, page.getLastLoadedUrl()),
                ReflectionHelpers.ClassParameter.from(String.class, ""),
                ReflectionHelpers.ClassParameter.from(String.class, "知识库"),
                ReflectionHelpers.ClassParameter.from(String.class, "三原色是红、黄、蓝。"));
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        ScreenTests.idle();

        library.findViewById(R.id.image_forward).performClick();
        Intent send = shadowOf(library).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("知识库", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
