// Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which callers create or subclass.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
