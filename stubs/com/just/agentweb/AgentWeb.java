// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: with(activity)...go(url)
// puts a WebView in the given parent, with the client, settings and JavaScript interfaces set on
// the builder, loads the url, passes it the activity's lifecycle and back key and calls the page's
// JavaScript functions.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {
    private final WebView webView;
    private final AbsAgentWebSettings settings;

    private AgentWeb(AgentBuilder builder) {
        // The WebView goes straight into the given parent here, while AgentWeb places it inside
        // its own frame layout along with a progress indicator.
        webView = new WebView(builder.activity);
        settings = builder.settings;
        settings.apply(webView);
        webView.setWebViewClient(builder.webViewClient);
        for (Map.Entry<String, Object> js : builder.jsInterfaces.entrySet()) {
            webView.addJavascriptInterface(js.getValue(), js.getKey());
        }
        builder.parent.addView(webView, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public AbsAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return method -> webView.evaluateJavascript(method + "()", null);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface JsAccessEntrace {
        /** Calls the page's JavaScript function of that name. */
        void quickCallJs(String method);
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebViewClient webViewClient = new WebViewClient();
        private AbsAgentWebSettings settings = AbsAgentWebSettings.getInstance();
        private final Map<String, Object> jsInterfaces = new LinkedHashMap<>();

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The page's loading indicator is left out. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder addJavascriptInterface(String name, Object object) {
            jsInterfaces.put(name, object);
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
