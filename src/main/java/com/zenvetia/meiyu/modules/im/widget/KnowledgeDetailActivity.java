package com.zenvetia.meiyu.modules.im.widget;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

/**
 * 聊天里分享的知识卡片的详情：在页面内打开卡片带的网址，标题取网页标题。
 */
public class KnowledgeDetailActivity extends StudentBaseActivity {

    TextView text_back;
    TextView text_title;
    WebView wv_knowledge;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_knowledge_detail);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        text_back = (TextView) findViewById(R.id.text_back);
        text_title = (TextView) findViewById(R.id.text_title);
        wv_knowledge = (WebView) findViewById(R.id.wv_knowledge);
        wv_knowledge.getSettings().setJavaScriptEnabled(true);
        wv_knowledge.getSettings().setDomStorageEnabled(true);
        wv_knowledge.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view.getTitle() != null) {
                    text_title.setText(view.getTitle());
                }
            }
        });
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String url = bundle == null ? null : bundle.getString("url");
        if (url == null || url.isEmpty()) {
            showToast("链接无效");
            return;
        }
        wv_knowledge.loadUrl(url);
    }

    @Override
    protected void initEvent() {
        text_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 网页里点开过链接时先在网页里返回。
     */
    @Override
    public void onBackPressed() {
        if (wv_knowledge.canGoBack()) {
            wv_knowledge.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        wv_knowledge.destroy();
        super.onDestroy();
    }
}
