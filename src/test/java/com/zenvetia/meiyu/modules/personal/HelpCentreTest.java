package com.zenvetia.meiyu.modules.personal;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.personal.widget.CallCenterActivity;
import com.zenvetia.meiyu.modules.personal.widget.HelpWebActivity;
import com.zenvetia.meiyu.modules.personal.widget.QaDetailWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The help centre loads its questions as it opens, under its search bar (搜索问题); an answer and the help page (帮助) open their pages, and say so
 * (重新加载) when the page can't be had; 反馈 and 帮助 take turns inside the help page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class HelpCentreTest {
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
    public void helpCentreShowsTheQuestions() {
        CallCenterActivity screen = screens.open(CallCenterActivity.class, (Bundle) null);
        assertShowsRows(find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler());
        assertEquals("the search bar", "搜索问题", find(screen.findViewById(R.id.ll_ed_hint), TextView.class).getText().toString());
        assertFalse("its field opens on a tap", screen.findViewById(R.id.ed_key).isShown());
    }

    @Test
    public void aHelpAnswerAndTheHelpPageOpenTheirPages() throws Exception {
        CallCenterActivity centre = screens.open(CallCenterActivity.class, (Bundle) null);
        RecyclerView list = find(centre.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        ScreenTests.waitUntil(() -> ListScreens.rows(list) > 0);
        ScreenTests.idleFor(100);
        list.findViewHolderForAdapterPosition(((RecyclerArrayAdapter<?>) list.getAdapter()).getHeaderCount()).itemView.performClick();
        String url = ScreenTests.nextStarted(centre, QaDetailWebActivity.class).getBundleExtra("bundle").getString("url");
        assertTrue(ScreenTests.page(url).contains("忘记密码怎么办？"));

        HelpWebActivity help = screens.open(HelpWebActivity.class, (Bundle) null);
        // the setting help_url (the fragment reads the screen's resources: the port is the setting's, not this server's)
        assertEquals("/help", Uri.parse(shadowOf((WebView) help.findViewById(R.id.wv_help)).getLastLoadedUrl()).getPath());
        assertTrue(ScreenTests.page(screens.origin() + "/help").contains("忘记密码怎么办？"));

        // 反馈 shows inside the page (no dialog window over it), and 帮助 takes the page back
        help.findViewById(R.id.ll_feed).performClick();
        ScreenTests.idle();
        View feedback = help.findViewById(R.id.fl_content).findViewById(R.id.et_content);
        assertTrue(feedback != null && feedback.isShown());
        help.findViewById(R.id.ll_help).performClick();
        ScreenTests.idle();
        assertTrue(help.findViewById(R.id.wv_help).isShown() && !feedback.isShown());
    }

    @Test
    public void aHelpPageThatFailsSaysSo() {
        Bundle answer = new Bundle();
        answer.putString("url", screens.origin() + "/page/qa/1");
        QaDetailWebActivity qa = screens.open(QaDetailWebActivity.class, answer);
        HelpWebActivity help = screens.open(HelpWebActivity.class, (Bundle) null);
        for (Activity screen : new Activity[] {qa, help}) {
            WebView web = find(screen.getWindow().getDecorView(), WebView.class);
            cantBeHad(web);
            View reload = screen.findViewById(R.id.reload);
            TextView words = find(reload, TextView.class);
            assertTrue("the failed page says so", reload.isShown() && words != null && "重新加载".equals(words.getText().toString()));
        }
    }

    /** The phone's WebView can't have the page it loads: it tells the screen's WebViewClient, then ends the load. */
    private static void cantBeHad(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        client.onPageFinished(web, url);
    }
}
