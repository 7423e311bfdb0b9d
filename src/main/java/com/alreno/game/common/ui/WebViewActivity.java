package com.alreno.game.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brimeto.base.BR;
import com.brimeto.base.R;
import com.brimeto.base.base.BaseActivity;
import com.brimeto.base.databinding.CommonWebviewActivityBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * Shows a web page in the app, under a title bar with a back button.
 */
public class WebViewActivity extends BaseActivity<CommonWebviewActivityBinding, BaseViewModel> {
    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";

    public static void launch(String url) {
        start(WebViewActivity.class, url, null);
    }

    /**
     * Starts from the application context, so callers need no screen of their own.
     */
    static void start(Class<? extends Activity> activity, String url, String title) {
        Context context = Utils.getContext();
        Intent intent = new Intent(context, activity)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Loads the intent's url. The title bar shows the intent's title, or the page's own title when
     * none was given.
     */
    static void showPage(Activity activity, WebView webView, TextView tvTitle, TextView tvBack) {
        String title = activity.getIntent().getStringExtra(EXTRA_TITLE);
        tvTitle.setText(title);
        tvBack.setOnClickListener(v -> activity.finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view instead of in a browser.
        webView.setWebViewClient(new WebViewClient());
        if (title == null) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    tvTitle.setText(pageTitle);
                }
            });
        }
        webView.loadUrl(activity.getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.common_webview_activity;
    }

    @Override
    public int initVariableId() {
        return BR.VIEW_MODEL;
    }

    @Override
    protected boolean isStatusLayoutEnabled() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showPage(this, binding.webView, binding.tvTitle, binding.tvBack);
    }
}
