/*
 * Entry point for notification taps and links: it reads the launching Intent, picks where the user
 * should land, starts that screen and then finishes itself. If nothing of the app sits behind it
 * in the task, the request goes to SplashActivity so the app starts normally. Otherwise handleJump
 * maps the link's "fullpath" query value to an ARouter route or a theater screen. Web links open
 * only when isOwnPage accepts their host. onNewIntent swaps in the new Intent, so a second link
 * reuses the same flow.
 */
package com.norlavio.reader.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.bookreader.activity.AudioBookCoverActivity;
import com.alreno.game.common.theater.TheaterNavigator;
import com.alreno.game.common.ui.BtWebViewActivity;
import com.brimeto.base.global.Constants;
import com.norlavio.reader.baselib.utils.EnvironmentUtil;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkActivity extends AppCompatActivity {

    /**
     * Splits "a=1&b=2" into {a=1, b=2}. A pair without "=" maps to "", a later duplicate key
     * overwrites an earlier one, and "a=1=2" keeps only "1". A null query throws inside the try
     * and gives an empty map. An empty query gives one entry whose key and value are both "".
     * Values are not URL-decoded.
     */
    public static Map<String, String> getQueryParams(String searchQuery) {
        Map<String, String> params = new HashMap<>();
        try {
            String[] pairs = searchQuery.split("&");
            for (String pair : pairs) {
                String[] kv = pair.split("=");
                params.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Whether a link's page is on one of the app's own servers (the reader's or the theater's); a
     * link opens no other page in the app's web views.
     */
    static boolean isOwnPage(String url) {
        // A null url becomes "", which parses with no host, so the method returns false.
        Uri uri = Uri.parse(url == null ? "" : url);
        String host = uri.getHost();
        // Only http and https links qualify, and the host must match the host of the base URL or
        // the theater URL, ignoring case. Port and path play no part in the check.
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && host != null
                && (host.equalsIgnoreCase(Uri.parse(EnvironmentUtil.getBaseUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(Constants.getTheaterUrl()).getHost()));
    }

    private void handleJump(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            Uri uri = Uri.parse(urlStr);
            // A link with no query parameters at all lands on main tab 1, the same place as
            // "bookstore".
            if (uri.getQueryParameterNames().size() == 0) {
                //进入首页
                ARouter.getInstance()
                        .build("/main/MainActivity")
                        .withInt("position", 1)
                        .navigation();
            } else {
                // If the query has parameters but no "fullpath", this value is null and the final
                // else sends the user to tab 0.
                String fullpathStr = uri.getQueryParameter("fullpath");
                if ("bookstore".equals(fullpathStr)) {
                    //进入书籍页面1
                    ARouter.getInstance()
                            .build("/main/MainActivity")
                            .withInt("position", 1)
                            .navigation();
                } else if ("history".equals(fullpathStr)) {
                    //阅读记录0
                    ARouter.getInstance()
                            .build("/main/MainActivity")
                            .withInt("position", 0)
                            .navigation();
                } else if ("bookshelf".equals(fullpathStr)) {
                    //进入书架0-1
                    ARouter.getInstance().build("/main/MainActivity")
                            .withInt("position", 0)
                            .withInt("subPosition", 1)
                            .navigation();
                } else if ("charge".equals(fullpathStr)) {
                    //充值中心
                    ARouter.getInstance().build("/mine/RechargeActivity")
                            .withString("source", "1")
                            .navigation();
                } else if ("detail".equals(fullpathStr)) {
                    //详情
                    String book_id = uri.getQueryParameter("bookid");
                    // Without a book id the detail link is dropped and nothing opens.
                    if (!TextUtils.isEmpty(book_id)) {
                        ARouter.getInstance().build("/bookreader/BookDetailActivity")
                                .withString("mBookId", book_id)
                                .withString("readSrcEid", "9")
                                .withString("source", "notification")
                                .withString("top_source", "notification")
                                .navigation();
                    }
                } else if ("bookstore/h5".equals(fullpathStr)) {
                    //书城的横幅
                    String url = uri.getQueryParameter("url");
                    // A url that isOwnPage rejects ends handling here, and processJump still
                    // finishes the activity.
                    if (!isOwnPage(url)) return;
                    ARouter.getInstance()
                            .build("/main/WebActivity")
                            .withString("mUrl", url)
                            .withString("mTitle", "")
                            .navigation();
                }
                //章节阅读
                else if ("reader".equals(fullpathStr)) {
                    String book_id = uri.getQueryParameter("bookid");
                    String chapterId = uri.getQueryParameter("sort");
                    // Both values are required, and "sort" must parse as an int. For
                    // "bookid=12&sort=3" the reader opens with lastChapter 3, while "sort=abc"
                    // returns without opening anything.
                    if (!TextUtils.isEmpty(book_id) && !TextUtils.isEmpty(chapterId)) {
                        int lastChapter;
                        try {
                            lastChapter = Integer.parseInt(chapterId);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        ARouter.getInstance().build("/bookreader/BookReaderActivity")
                                .withString("startPage", "9")
                                .withString("srcEid", "9")
                                .withString("source", "notification")
                                .withString("top_source", "notification")
                                .withString("mBookId", book_id)
                                .withInt("lastChapter", lastChapter)
                                .navigation();
                    }

                } else if ("theater/play".equals(fullpathStr)) {
                    String vod_id = uri.getQueryParameter("vid");
                    String episode_id = uri.getQueryParameter("id");
                    // vid and id are passed on exactly as read, and either is null when absent.
                    TheaterNavigator.getInstance().navTheaterList(vod_id, episode_id);
                } else if ("theater/web".equals(fullpathStr)) {
                    String url = uri.getQueryParameter("url");
                    // This uses the same host check as the bookstore banner, so a rejected link
                    // opens nothing.
                    if (!isOwnPage(url)) return;
                    BtWebViewActivity.startActivity(url, null);
                } else {
                    //默认首页0
                    ARouter.getInstance()
                            .build("/main/MainActivity")
                            .withInt("position", 0)
                            .navigation();
                }
            }
        }
    }

    private void processJump() {
        boolean toAudioBook = getIntent().getBooleanExtra("toAudioBook", false);
        if (toAudioBook) {
            //点击通知消息跳转到听书功能
            if (isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
                // This is the cold-start case: the activity is the task's root and was not brought
                // to front, so no app screen sits behind it. SplashActivity then starts in a new,
                // cleared task and receives the flag to act on after startup.
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("toAudioBook", toAudioBook);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // When the app already has screens in this task, the audio book cover opens
                // directly on top of them.
                AudioBookCoverActivity.launch(this, null, "notification", "9", "9");
            }
        } else {
            //点击通知消息跳转进行相应逻辑处理
            Uri url = getIntent().getData();
            if (url != null) {
                String urlStr = url.toString();
                // The full link is logged at error level under the tag "deeplink".
                Log.e("deeplink", "url---" + urlStr);
                // This repeats the cold-start check above: the link travels to SplashActivity as
                // "uriString", and only a warm start calls handleJump directly.
                if (isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.putExtra("uriString", urlStr);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else
                    handleJump(urlStr);
            }
        }
        // This runs on every path, so the activity always closes after dispatching, even when
        // nothing matched.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processJump();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in processJump would still return the first Intent.
        setIntent(intent);
        processJump();
    }
}
