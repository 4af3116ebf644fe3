/*
 * A WebView that configures its own settings when constructed: JavaScript, DOM storage and file
 * access are on, zoom is off, there is no HTTP caching, the default encoding is UTF-8 and text is
 * smaller.
 */
package com.zenvetia.meiyu.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MyWebView extends WebView {
    boolean longClick = false;
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMethod();
    }

    public MyWebView(Context mContext) {
        // The delegated two-argument constructor already calls initMethod, so on this path it runs
        // twice and re-applies the same settings.
        this(mContext,null);
        initMethod();

    }

    public void initMethod() {
        //0、允许使用js，不写就无法弹出任何与JS交互的对话框
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(true);
        // Every load skips the cache and goes to the network, even though the app cache is enabled
        // on the line above.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()，默认为false
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        getSettings().setDisplayZoomControls(false);
        //启用DOM存储
        getSettings().setDomStorageEnabled(true);
        //设置可以访问文件
        getSettings().setAllowFileAccess(true);
        //关闭缩放
        getSettings().setBuiltInZoomControls(false);
        getSettings().setSupportZoom(false);
        //默认编码
        getSettings().setDefaultTextEncodingName("UTF-8");
        //拉近距离
        getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        //文字大小
        getSettings().setTextSize(WebSettings.TextSize.SMALLER);
    }




}
