package com.alreno.game.common.ui;

import android.os.Bundle;

import com.brimeto.base.BR;
import com.brimeto.base.R;
import com.brimeto.base.base.BaseActivity;
import com.brimeto.base.databinding.CommonJsWebviewActivityBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Shows a web page opened from a push message or a deep link, like {@link WebViewActivity}.
 */
public class BtWebViewActivity extends BaseActivity<CommonJsWebviewActivityBinding, BaseViewModel> {

    /**
     * @param title the title bar's text, or null for the page's own title
     */
    public static void startActivity(String url, String title) {
        WebViewActivity.start(BtWebViewActivity.class, url, title);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.common_js_webview_activity;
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
        WebViewActivity.showPage(this, binding.webView, binding.tvTitle, binding.tvBack);
    }
}
