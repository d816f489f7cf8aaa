/*
 * Opens the "url" extra in a WebView and uses the "title" extra as the screen title. Only when no
 * title is given does it install a WebChromeClient that copies the page's own title. init reads
 * wvContent, so setView must have run first.
 */
package com.velrizo.foodsafetyshunde;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页: 打开 "url", 标题取 "title", 没有时取网页的标题
 */
public class WebViewStatistics extends MyBaseActivity {
    WebView wvContent;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.web_view_statistics);
        wvContent = findViewByIdBase(R.id.wv_content);
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        // A plain WebViewClient keeps link navigation inside this WebView.
        wvContent.setWebViewClient(new WebViewClient());
        if (title == null) {
            wvContent.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    setTitle(pageTitle);
                }
            });
        }
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            wvContent.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the rest of the Activity is torn down.
        wvContent.destroy();
        super.onDestroy();
    }
}
