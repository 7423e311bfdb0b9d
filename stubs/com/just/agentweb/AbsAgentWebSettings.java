// Stand-in for AgentWeb's AbsAgentWebSettings (com.just.agentweb): the settings AgentWeb gives its
// WebView (JavaScript and DOM storage on, for the pages' JavaScript interface).
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AbsAgentWebSettings {
    private WebSettings webSettings;

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    void apply(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }
}
