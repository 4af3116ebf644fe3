/*
 * Shows a help page from the help_url string resource in a WebView, with a progress indicator
 * while it loads and a reload panel in its place if loading failed. initView starts the progress
 * and the load. The chrome client and the web client both set the shared isLoadError flag, and
 * onPageFinished reads it to choose which of wv_help and reload is visible. onDestroy detaches and
 * destroys the WebView.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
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

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.utils.StringUtils;

public class HelpWebFragment extends StudentBaseFragment {

    private String url;
    WebView wv_help;
    LinearLayout reload;
    /**
     * Set by an error-looking page title or a main-frame load error, and read only in
     * onPageFinished.
     */
    private boolean isLoadError = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_web;
    }

    @Override
    public void initView() {
        // The progress shown here is hidden in onPageFinished, the only call to hideProgress in
        // this class.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
    }

    private void loadUrl() {
        final String TEST_URL = getResources().getString(R.string.help_url);
        initalWebView(TEST_URL);
    }

    void initalWebView(String url) {

        wv_help.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
        wv_help.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 启用localStorage 和 sessionStorage
        wv_help.getSettings().setDomStorageEnabled(true);
        // 开启database storage API功能
        wv_help.getSettings().setDatabaseEnabled(true);
        wv_help.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启Application Cache功能
        wv_help.getSettings().setAppCacheEnabled(true);

        wv_help.loadUrl(url);
        wv_help.setWebChromeClient(new WebChromeClient() {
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
                // 这里传进来的process可以作为进度显示
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (StringUtils.isEmpty(title))
                    return;
                // Matching is case-insensitive: a title such as "404 Error" becomes "404 error",
                // contains "error", and leads to the reload panel.
                if (title.toLowerCase().contains("error")) {
                    isLoadError = true;
                }
            }
        });

        wv_help.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 这里要让WebView 加载url  显示链接
                view.loadUrl(url);
                // Returning true after loading the link in this same view keeps navigation inside
                // the fragment instead of handing it to another app.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors count, so a failed image or script on an otherwise loaded
                // page does not bring up the reload panel.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


                hideProgress();
                // Both views are set each time, so which one is shown depends only on the flag at
                // the end of this load.
                if (isLoadError) {
                    wv_help.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_help.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, and destroy comes last since the
        // view is unusable afterwards.
        ViewGroup parent = (ViewGroup) wv_help.getParent();
        if (parent != null) {
            parent.removeView(wv_help);
        }
        wv_help.removeAllViews();
        wv_help.destroy();
    }

}
