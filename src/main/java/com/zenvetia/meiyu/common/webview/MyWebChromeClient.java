/*
 * A WebChromeClient that keeps the WebView given at construction; it overrides no callbacks, so
 * all chrome behaviour is the default.
 */
package com.zenvetia.meiyu.common.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {
    private WebView mWebView;
    private View myView = null;

    public MyWebChromeClient(WebView webView) {
        mWebView = webView;
    }

}
