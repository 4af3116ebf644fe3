/*
 * Shows the exam-score web page in wv_score and swaps it for the reload panel when loading fails.
 * loadUrl builds the address from a string resource and passes it to initalWebView, which sets up
 * the WebView, starts loading and attaches two clients. The clients share the isLoadError flag:
 * the chrome client sets it when a page title contains "error", and the web client sets it on a
 * main-frame error. onPageFinished then reads the flag, hides the progress dialog and shows either
 * the page or the reload panel. The reload button clears the flag and reloads the same page.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.utils.StringUtils;

public class TestScoreInquiryActivity extends BaseActivity {
    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;
    WebView wv_score;
    LinearLayout reload;

    /**
     * Only the reload click clears this flag, so once it is set, every later page finish shows the
     * reload panel until the user reloads.
     */
    private boolean isLoadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    public void initPresenter() {

    }



    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The progress dialog opens before loading starts; onPageFinished hides it whether the
        // load worked or failed.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag before reloading; otherwise the stale flag from the failed load
                // would make onPageFinished show the reload panel again after a good load.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_score.reload();
                // wv_score stays GONE here; onPageFinished makes it visible only if the new load
                // has no error.
                reload.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_test_score_inquiry);
    }

    /**
     * 加载网址
     */
    private void loadUrl() {
        // Appends the fixed query "?type=2" to the address read from the application's resources.
        String url = BaseApplication.getInstance().getResources().getString(R.string.query_exam_result) + "?type=2";
        initalWebView(url);
    }

    /**
     * 设置 系统webview的参数
     */
    private void initalWebView(String url) {
        // 设置与Js交互的权限
        wv_score.getSettings().setJavaScriptEnabled(true);
        //缓存模式
        wv_score.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        wv_score.getSettings().setDomStorageEnabled(true);
        wv_score.getSettings().setDatabaseEnabled(true);
        wv_score.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_score.getSettings().setAppCacheEnabled(true);

        wv_score.loadUrl(url);

        // 设置Web视图
        wv_score.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(view, s, s1, s2, jsPromptResult);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String s, String s1, JsResult jsResult) {
                return super.onJsBeforeUnload(view, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView view, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(view, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView view, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(view, s, s1, jsResult);
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);

            }

            @Override
            public void onReceivedTitle(WebView view, String s) {

                // The match ignores case, so a title such as "404 Error" becomes "404 error" and
                // sets the flag. Empty titles are skipped.
                if(!StringUtils.isEmpty(s)&&s.toLowerCase().contains("error")){
                    isLoadError=true;
                }
            }
        });
        wv_score.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each navigated URL in this same WebView; returning true tells the WebView
                // the host has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document count; a failed image or script inside the
                // page leaves the flag unchanged.
                if (request.isForMainFrame()) {
                    isLoadError=true;
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageCommitVisible(WebView webView, String s) {
                super.onPageCommitVisible(webView, s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // Both branches set both views, so exactly one of wv_score and reload is visible
                // after each finished load.
                if(isLoadError){
                    wv_score.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                }else{
                    wv_score.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent and removes its child views before destroy()
        // releases it.
        ViewGroup parent = (ViewGroup) wv_score.getParent();
        if (parent != null) {
            parent.removeView(wv_score);
        }

        wv_score.removeAllViews();

        wv_score.destroy();
    }
}
