/*
 * Shows a web page in a WebView, with a progress dialog, a reload view on failure, and a share
 * button the page itself controls. initData reads the url, id and login flag from the intent's
 * "bundle" extra, and the user id from the stored login. initView then starts the load, and
 * initalWebView configures the WebView, its clients and a JavaScript bridge. The bridge passes
 * share data to the main thread through handler, which shows or hides the share button. Back
 * navigation first walks the WebView history, then opens the main or login screen depending on the
 * login flag and finishes. Audio focus is requested on pause and given up on destroy, when the
 * WebView is also destroyed.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ShareNeedInfoEvent;
import com.zenvetia.meiyu.event.ShareSuccessEvent;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.main.presenter.ShareStatisticsRresenterImpl;
import com.zenvetia.meiyu.modules.main.view.IShareStatisticsView;
import com.zenvetia.meiyu.modules.main.vo.request.ShareStatisticsRequest;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

public class SplashAdDetailActivity extends StudentBaseActivity implements IShareStatisticsView {


    AppBarLayout al_main;
    WebView wv_adDetail;
    LinearLayout reload;
    ImageView image_forward;

    /**
     * Set by onReceivedError and onReceivedTitle, read in onPageFinished, and reset when the
     * reload view is tapped.
     */
    private boolean isLoadError = false;
    /**
     * Chooses the next screen in goToNextActivity.
     */
    private boolean loginState;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;
    private int uid;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImg;
    private String id;
    /**
     * A share-success statistics request goes out only while shareId is non-zero.
     */
    public int shareId;
    public int shareUId;
    private String url;
    private ShareStatisticsRresenterImpl mStatisticsRresenter;

    @Override
    protected void initData() {
        super.initData();
        // If the extra is absent, url, id and loginState keep their defaults: null, null and
        // false.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle) {
            this.url = bundle.getString("url");
            id = bundle.getString("id");
            loginState = bundle.getBoolean("loginSuccess");
        }
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        // Integer.parseInt throws a NumberFormatException if the stored uid is not a plain decimal
        // integer.
        if (loginInfo != null)
            uid = Integer.parseInt(loginInfo.uid);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_splash_ad_detail);
    }

    @Override
    public void initPresenter() {
        mStatisticsRresenter = new ShareStatisticsRresenterImpl(this);
    }


    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        // The progress dialog stays up until onPageFinished hides it.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before reloading so that a successful retry ends with the
                // WebView visible rather than the reload view again.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_adDetail.reload();
                reload.setVisibility(View.GONE);

            }
        });

        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Same rule as the hardware back key in onKeyDown: step back through page history
                // first, and leave the screen only when there is none.
                if (wv_adDetail.canGoBack())
                    wv_adDetail.goBack();
                else
                    goToNextActivity();
            }
        });

        image_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts share info with type 9, the same type the statistics request uses. It then
                // opens the share sheet with the values the page last sent through showShare.
                BusProvider.getBusInstance().post(new ShareNeedInfoEvent(StringUtils.parseInt(id), uid, 9));
                ShareUtil.shareImageAndUrl(SplashAdDetailActivity.this, shareContent, shareTitle, shareImg, shareUrl);
            }
        });
    }


    private void loadUrl() {
        initalWebView(this.url);
    }

    // 3 hides the share button, 4 shows it
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                image_forward.setVisibility(View.GONE);
            } else if (msg.what == 4) {
                image_forward.setVisibility(View.VISIBLE);
            }
        }
    };


    void initalWebView(String url) {
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        // Caching is turned off, so each load and reload fetches the page afresh.
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_adDetail.getSettings().setAppCacheEnabled(true);
        // Page scripts reach the bridge as the global object showShare. Only its
        // @JavascriptInterface method is callable.
        wv_adDetail.addJavascriptInterface(new ShowShareObject(), "showShare");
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

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page title containing "error" in any letter case counts as a failed load. For
                // example, "404 Error" lowercases to "404 error" and matches.
                if (!StringUtils.isEmpty(title))
                    if (title.toLowerCase().contains("error")) {
                        isLoadError = true;
                    }
            }
        });

        wv_adDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An error on the main frame makes onPageFinished hide the WebView and show the
                // reload view.
                if (request.isForMainFrame()) {
                    // Sub-resource failures such as images are ignored; only a main-frame error
                    // marks the page as failed.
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
                super.onPageFinished(view, url);
                // The progress dialog is hidden on both success and failure.
                hideProgress();
                if (isLoadError) {
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);

                }
            }
        });

        // The manager and listener created here are used by onPause and onDestroy. The listener
        // only logs focus changes.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }

    class ShowShareObject {
        @JavascriptInterface
        public void showShare(String link, String imageUrl, String title, String content) {
            if (StringUtils.isEmpty(link)) {
                handler.sendEmptyMessage(3);
            } else {
                // These values are later read on the main thread by the share button's click
                // handler.
                shareUrl = link;
                shareImg = imageUrl;
                shareTitle = title.trim();
                shareContent = content.trim();
                handler.sendEmptyMessage(4);

            }
        }
    }
    /**
     * With loginState true the next screen is RevisionMainActivity, otherwise LoginActivity. This
     * screen finishes in both cases.
     */
    private void goToNextActivity() {
        if (loginState) {
            toActivity(RevisionMainActivity.class);
        } else {
            toActivity(LoginActivity.class);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // When there is history, the key is consumed here. Otherwise goToNextActivity runs, and
        // the key is still passed on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_adDetail.canGoBack()) {
            wv_adDetail.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // requestAudioFocus was added in API level 8, so older versions skip the request.
        if (Build.VERSION.SDK_INT <= 7) {
            return;
        }

        // Request transient audio focus, giving up after 10 attempts
        int i = 0;
        while (true) {
            int status = audioManager.requestAudioFocus(
                    listener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // The loop stops at the first grant or after 10 refused attempts, with no wait between
            // tries.
            if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "I get Audio right: ");
                break;

            }
            i++;
            if (i >= 10) {
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioManager != null) {
            // Releases the focus requested in onPause. audioManager stays null only if
            // initalWebView never ran.
            audioManager.abandonAudioFocus(listener);
        }
        // The WebView is detached from its parent before destroy, so no view is left holding a
        // destroyed WebView.
        ViewGroup parent = (ViewGroup) this.wv_adDetail.getParent();
        if (parent != null) {
            parent.removeView(this.wv_adDetail);
        }

        this.wv_adDetail.removeAllViews();
        this.wv_adDetail.destroy();
    }

    @Override
    public void shareError() {

    }

    @Override
    public void shareSuccessCall(BaseResponse baseResponse) {

    }

    @Subscribe
    public void subscribeShareSuccess(ShareSuccessEvent shareSuccessEvent) {
        if (shareId != 0) {
            ShareStatisticsRequest shareStatisticsRequest = new ShareStatisticsRequest();
            shareStatisticsRequest.id = shareId;
            shareStatisticsRequest.uid = shareUId;
            shareStatisticsRequest.type = 9;
            mStatisticsRresenter.shareStatistics(shareStatisticsRequest);
        }
    }

}
