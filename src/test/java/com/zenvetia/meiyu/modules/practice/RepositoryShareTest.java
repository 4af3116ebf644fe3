package com.zenvetia.meiyu.modules.practice;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.practice.widget.RepositoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The knowledge library's share offers 好友 beside the other apps, which get the share data its page gave through showShare (an entry's title is its text); back on an entry opened from its list returns to the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class RepositoryShareTest {
    private final ScreenTests screens = new ScreenTests();

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void shareSendsTheEntrysTextAndBackReturnsToTheList() throws Exception {
        screens.startServer();
        ScreenTests.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        RepositoryActivity library = screens.open(RepositoryActivity.class, (Bundle) null);
        WebView web = library.findViewById(R.id.wv_repository);
        ShadowWebView page = shadowOf(web);
        waitUntil(() -> page.getJavascriptInterface("showShare") != null);
        String list = page.getLastLoadedUrl();
        // the list's first entry, followed as a link (the page's history: the list, the entry); its script hands over the share data
        Matcher entry = Pattern.compile("href=\"([^\"]+)\">([^<]+)<").matcher(ScreenTests.page(list));
        assertTrue(entry.find());
        String item = screens.origin() + entry.group(1);
        Matcher title = Pattern.compile("<title>([^<]*)</title>").matcher(ScreenTests.page(item));
        assertTrue(title.find());
        page.pushEntryToHistory(list);
        page.pushEntryToHistory(item);
        page.getWebViewClient().onPageStarted(web, item, null);
        ReflectionHelpers.callInstanceMethod(page.getJavascriptInterface("showShare"), "showShare",
                ReflectionHelpers.ClassParameter.from(String.class, item),
                ReflectionHelpers.ClassParameter.from(String.class, ""),
                ReflectionHelpers.ClassParameter.from(String.class, title.group(1)),
                ReflectionHelpers.ClassParameter.from(String.class, "三原色是红、黄、蓝。"));
        page.getWebViewClient().onPageFinished(web, item);
        ScreenTests.idle();

        library.findViewById(R.id.image_forward).performClick();
        ListView offer = ShadowAlertDialog.getLatestAlertDialog().getListView();
        ScreenTests.idle();
        assertEquals("好友", ((TextView) offer.getChildAt(0)).getText().toString());
        ScreenTests.finger(offer.getChildAt(1)); // 其他应用
        Intent send = ScreenTests.nextStarted(library).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(entry.group(2), send.getStringExtra(Intent.EXTRA_SUBJECT));

        // back returns to the list
        library.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        library.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(library.isFinishing());
        assertEquals(1, page.getGoBackInvocations());
    }

    @Test
    public void aShortExplanationIsSharedWhole() throws Exception {
        screens.startServer();
        ScreenTests.login();
        RepositoryActivity library = screens.open(RepositoryActivity.class, (Bundle) null);
        // the location is refused: the page loads without it
        ScreenTests.nextStarted(library); // the permission prompt
        library.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        WebView web = library.findViewById(R.id.wv_repository);
        ShadowWebView page = shadowOf(web);
        waitUntil(() -> page.getJavascriptInterface("showShare") != null);
        String list = page.getLastLoadedUrl();
        page.getWebViewClient().onPageStarted(web, list, null);
        // an explanation of 50 characters or fewer is shared as it is
        ReflectionHelpers.callInstanceMethod(page.getJavascriptInterface("showShare"), "showShare",
                ReflectionHelpers.ClassParameter.from(String.class, list),
                ReflectionHelpers.ClassParameter.from(String.class, ""),
                ReflectionHelpers.ClassParameter.from(String.class, "知识库"),
                ReflectionHelpers.ClassParameter.from(String.class, " 三原色是红、黄、蓝。 "));
        page.getWebViewClient().onPageFinished(web, list);
        ScreenTests.idle();

        library.findViewById(R.id.image_forward).performClick();
        ListView offer = ShadowAlertDialog.getLatestAlertDialog().getListView();
        ScreenTests.idle();
        ScreenTests.finger(offer.getChildAt(1)); // 其他应用
        Intent send = ScreenTests.nextStarted(library).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("知识库\n三原色是红、黄、蓝。\n" + list, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
