/*
 * After each page finishes loading, injects scripts that make every img click and every video
 * timeupdate call methods on window.imagelistener, and adds nodownload to each video's
 * controlsList. That object must exist in the page when a handler fires.
 */
package com.zenvetia.meiyu.common.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbevel.utils.MyLogUtil;

public class MyWebViewClient extends WebViewClient{
    @Override
    public void onPageFinished(WebView view, String url) {
        // javascript: URLs only run with JavaScript enabled, so it is switched on again before the
        // injections below.
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        // The scripts run once per finished load, so only elements present at that moment get
        // handlers; elements added later get none.
        addImageClickListener(view);//添加js点击图片监听
        addVideoClickListener(view);
        addVideoNodownloadClickListener(view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    private void addImageClickListener(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    private void addVideoClickListener(WebView webView) {
        MyLogUtil.d("addVideoClickListener");
        // timeupdate fires repeatedly during playback, so openVideo is called many times for each
        // play, not once.
        webView.loadUrl("javascript:(function() { var videos = document.getElementsByTagName(\"video\"); for(var i=0;i<videos.length;i++){videos[i].ontimeupdate=function(){window.imagelistener.openVideo();}}})()");
    }

    private void addVideoNodownloadClickListener(WebView webView) {
        MyLogUtil.d("addVideoClickListener");
        webView.loadUrl("javascript:(function() { var videos = document.getElementsByTagName(\"video\"); for(var i=0;i<videos.length;i++){videos[i].controlsList.add('nodownload');}})()");
    }
}
