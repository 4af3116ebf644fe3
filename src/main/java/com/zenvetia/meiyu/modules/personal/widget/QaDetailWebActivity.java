/*
 * Shows one Q&A entry's web page, loading the url from the "bundle" extra and showing its title in
 * the toolbar. A progress dialog appears before loading starts. onPageFinished hides it and then
 * shows either the WebView or the reload layout, depending on isLoadError. The Chrome client's
 * JavaScript dialog overrides defer to their defaults, and only onReceivedTitle changes state.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.utils.StringUtils;

public class QaDetailWebActivity extends BaseActivity {
    TextView toolbar_title;
    WebView wv_QaDetail;
    LinearLayout reload;
    private String title;
    private String url;
    /**
     * Set by a main-frame load error or an "error" page title. Cleared when each page load starts.
     */
    private boolean isLoadError = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title");
        url = bundle.getString("url");
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        // A null or empty title falls back to "详情".
        if (!TextUtils.isEmpty(title)) {
            toolbar_title.setText(title);
        } else {
            toolbar_title.setText("详情");
        }
        String waitMoment = getResources().getString(R.string.wait_moment);
        // onPageFinished hides this progress dialog.
        showProgress(waitMoment);
        initalWebView(url);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_qa_detail_web);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Enables JavaScript, DOM storage and database storage, and uses LOAD_NO_CACHE so pages come
     * from the network, not the HTTP cache. It then loads the url and installs the clients that
     * track errors and switch views.
     */
    public void initalWebView(String url) {
        WebSettings ws = wv_QaDetail.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAppCacheEnabled(true);
        wv_QaDetail.loadUrl(url);
        wv_QaDetail.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!StringUtils.isEmpty(title)) {
                    // The check ignores case: a title of "404 Error" becomes "404 error" and sets
                    // the flag, and so does any title that merely contains the word.
                    if (title.toLowerCase().contains("error")) {
                        isLoadError = true;
                    }

                }
            }
        });
        wv_QaDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则返回true
                // 不接管则默认返回false
                view.loadUrl(url);
                // The url is loaded in this same WebView, so navigations stay on this screen
                // instead of being handed elsewhere.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload fires for any resource, not just the main page. Only a main-frame
                // failure hides the page.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting here means a failure on an earlier page does not carry over to the
                // next load.
                isLoadError = false;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // This runs after every page finishes, so a later successful load brings the
                // WebView back after an error.
                if (isLoadError) {
                    wv_QaDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_QaDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its parent and its children are removed before destroy
        // releases it.
        ViewGroup parent = (ViewGroup) wv_QaDetail.getParent();
        if (parent != null) {
            parent.removeView(wv_QaDetail);
        }

        wv_QaDetail.removeAllViews();
        wv_QaDetail.destroy();
    }
}
