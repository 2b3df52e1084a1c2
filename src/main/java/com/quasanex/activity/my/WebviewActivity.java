/*
 * Shows a web page whose address is read from the "url" extra and passed through
 * StringUtils.getImgUrl before loading. The title bar shows the "title" extra, or "详情" until the
 * page reports a title of its own. Back steps through the page history before leaving the
 * activity, and the web view is destroyed along with the activity.
 */
package com.quasanex.activity.my;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.utils.StringUtils;

/**
 * 网页：extras "url"，可选 "title"（没有时用网页自己的标题）
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    /**
     * Extra title, kept so onReceivedTitle can tell whether the page's title may replace it.
     */
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        setTitle(StringUtils.isEmpty(mTitle) ? "详情" : mTitle);
        initView();
        webview.loadUrl(StringUtils.getImgUrl(getIntent().getStringExtra("url")));
    }

    private void initView() {
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (StringUtils.isEmpty(mTitle) && !StringUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy so it is released while the activity is
        // still being torn down.
        webview.destroy();
        super.onDestroy();
    }
}
