/*
 * Shows a web page whose address arrives in the launching intent's "bundle" extra, and swaps the
 * page for a reload panel when loading fails. initData reads the url and type. initView shows a
 * progress message, then sets up and loads the web view. initEvent wires the reload panel and the
 * toolbar back button. The isLoadError flag is shared: the title and error callbacks set it,
 * onPageFinished reads it to choose between the web view and the reload panel, and the reload
 * click clears it. The audio manager and focus listener created during setup are used in onPause
 * and onDestroy.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class HomeAdDetailActivity extends StudentBaseActivity {

    AppBarLayout al_main;

    WebView wv_adDetail;

    LinearLayout reload;

    private String url;
    /**
     * Stays 0 unless the bundle gives another value; 1 marks an entry that initData counts.
     */
    private int type = 0;

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no bundle, url stays null and type stays 0.
        if (null != bundle) {
            url = bundle.getString("url");
            type = bundle.getInt("type", 0);
        }
        if (type == 1) {
            // Counts a CLICK_PUSH event only when type is 1.
            CommonUtils.getCountByUmeng(this, UMengType.CLICK_PUSH);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The progress message stays until onPageFinished calls hideProgress.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    @Override
    protected void initEvent() {

        // Clears the error flag before reloading, so onPageFinished shows the web view again
        // unless the new load also fails.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_adDetail.reload();
                reload.setVisibility(View.GONE);
            }
        });

        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Steps back through the page history first, and closes the screen only when there
                // is no history left.
                if(wv_adDetail.canGoBack()) {
                    wv_adDetail.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_ad_detail);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only the reload click resets this flag. Once it is set, every later page finish shows the
     * reload panel until that click.
     */
    private boolean isLoadError = false;
    private void loadUrl() {
        initalWebView(url);
    }

    /**
     * Turns on JavaScript, DOM storage, database and app cache while bypassing the HTTP cache,
     * then loads the url and attaches the clients. It also creates the audio manager and listener,
     * so onPause and onDestroy need this method to have run.
     */
    void initalWebView(String url) {
        wv_adDetail.getSettings().setJavaScriptEnabled(true);

        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_adDetail.getSettings().setAppCacheEnabled(true);
        wv_adDetail.loadUrl(url);
        wv_adDetail.setWebChromeClient(new WebChromeClient() {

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

            // The title is lowercased first, so a title such as "Page Error" also matches.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!StringUtils.isEmpty(title)) {
                    if (title.toLowerCase().contains("error")) {
                        // 标题含 error 视为加载失败
                        isLoadError = true;
                    }
                }
            }
        });

        wv_adDetail.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each clicked link loads in this same web view.
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback also fires for failed subresources such as a single image, so only
                // a main frame failure brings up the reload panel.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the progress message shown by initView or by the reload click.
                super.onPageFinished(view, url);
                //加载完毕，进度条消失
                hideProgress();
                //判断是否加载是错误界面，判断条件是 Error
                if (isLoadError) {
                    //重新加载
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    //网页正常加载
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The listener only logs focus changes. It is the same listener requested in onPause and
        // abandoned in onDestroy.
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }

    // 处理WebView的跳转
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back in the page history while there is any; otherwise the
        // activity handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_adDetail.canGoBack()) {
            wv_adDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Returns without requesting focus on API level 7 or lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        int nCount = 0;
        // Asks for transient music focus repeatedly. Each refusal increments nCount, so after the
        // tenth refusal nCount is 10 and the method returns, which makes at most ten requests.
        while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            nCount++;
            // 如果请求一定次数都没有处理 那么就直接退出
            if (nCount >= 10) {
                return;
            }
        }
        // Reached only once a request is granted.
        Log.d(TAG, "I get Audio right: ");
    }

    /**
     * 把WebView对象移除, 回收资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives up the focus taken in onPause, using the same listener.
        audioManager.abandonAudioFocus(listener);
        // The web view is detached from its parent and its child views are removed before destroy
        // is called.
        ViewGroup parent = (ViewGroup) wv_adDetail.getParent();
        if (parent != null) {
            parent.removeView(wv_adDetail);
        }
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();
    }

}
