/*
 * Hosts a web page in AgentWeb and lets its script start an in-app payment through a bridge object
 * named "native". startWxPay saves the request JSON and asks the presenter for an order.
 * getPayRequestSuccess builds a PayReq for the payment SDK and keeps the trade number, and a
 * success code from the SDK starts polling with checkOrder. checkOrderSuccess keeps polling until
 * the order status is 1, then clears the order state and calls the page's paySuccess function.
 * Repeated unpaid results or a failed check open a dialog offering support or another refresh.
 * tradeNo, payJson and orderCheckCount are shared by the bridge, the presenter callbacks and the
 * dialogs.
 */
package com.norlavio.reader.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.activity.contract.IWebActivityContract;
import com.norlavio.reader.activity.presenter.WebActivityPresenter;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/WebActivity")
public class WebActivity extends BaseAppCompatActivity<IWebActivityContract.IWebActivityView, WebActivityPresenter> implements IWebActivityContract.IWebActivityView {

    AgentWeb agentWeb;

    /**
     * Marked for ARouter injection from the route extras; an empty title hides the title bar in
     * initView.
     */
    @Autowired
    String url;
    @Autowired
    String title;
    /**
     * Trade number of the payment being confirmed. Null or empty means there is nothing to poll,
     * and it is set to "" once the order is paid.
     */
    String tradeNo;
    OrderBean order;
    /**
     * Last JSON sent by the page's startWxPay, kept so the retry button can resend the same
     * request.
     */
    String payJson;

    @BindView(R.id.root_ll)
    LinearLayout mRootLL;

    @BindView(R.id.web_container)
    LinearLayout mWebContainer;

    @BindView(R.id.title_bar)
    LinearLayout titleBarLl;

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    /**
     * Count of unpaid poll results for the current trade; it is reset to 0 for a new order and on
     * success.
     */
    int orderCheckCount = 0;

    private void orderCheck() {
        // Without a trade number there is nothing to check, so a refresh after a confirmed payment
        // (tradeNo "") does nothing.
        if (!TextUtils.isEmpty(tradeNo)) {
            mPresenter.checkOrder(tradeNo);
        }
    }

    private void showEndPayError() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setCancelable(true);
        btDialog.setDialogTitle("充值失败");
        btDialog.setLeftStr("联系客服");
        btDialog.setRightStr("结果刷新");
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void leftClick() {
                ARouter.getInstance().build("/mine/LinkUsActivity").navigation();
            }

            @Override
            public void rightClick() {
                ToastUtils.showToastShort("刷新中...");
                // One more poll. The count is already above 10, so another unpaid result reopens
                // this dialog instead of restarting automatic polling.
                orderCheck();
            }
        });
        btDialog.show();
    }

    private void showStartPayError() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setCancelable(true);
        btDialog.setDialogTitle("支付失败");
        btDialog.setLeftStr("取消");
        btDialog.setRightStr("重新支付");
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                // Re-parses the saved JSON and requests a new order; nothing happens if the page
                // never sent one.
                if (!TextUtils.isEmpty(payJson)) {
                    Map map = new Gson().fromJson(payJson, Map.class);
                    mPresenter.getPayRequest(map);
                }
            }
        });
        btDialog.show();
    }

    @Override
    public void checkOrderFailed() {
        // Setting 11 makes the next unpaid result after a manual refresh show the error dialog
        // again instead of polling.
        orderCheckCount = 11;
        showEndPayError();
    }

    @Override
    public void checkOrderSuccess(OrderCheckBean orderCheckBean) {
        // Status 1 means paid. Otherwise each result re-polls at once while the count is 0 to 10.
        // Starting from 0, that is eleven automatic re-polls (twelve checks in all) before the
        // count reaches 11 and the error dialog appears.
        if (1 == orderCheckBean.getStatus()) {
            order = null;
            orderCheckCount = 0;
            tradeNo = "";
            agentWeb.getJsAccessEntrace().quickCallJs("paySuccess");
        } else {
            if (orderCheckCount > 10) {
                showEndPayError();
            } else {
                orderCheck();
            }
            orderCheckCount++;
        }
    }

    @Override
    public void getPayRequestFailed() {
        showStartPayError();
    }

    @Override
    public void getPayRequestSuccess(OrderBean orderBean) {
        if (null != orderBean) {
            try {
                // The trade number and count are set before the SDK is called, so the poll that
                // follows a success code checks this order.
                tradeNo = orderBean.getTrade_no();
                orderCheckCount = 0;
                PayReq req = new PayReq();
                req.appId = "WECHAT_APP_ID_PLACEHOLDER";
                req.partnerId = orderBean.getPartnerid();
                req.prepayId = orderBean.getPrepayid();
                req.packageValue = orderBean.getPackageName();
                req.nonceStr = orderBean.getNoncestr();
                req.timeStamp = orderBean.getTimestamp();
                req.sign = orderBean.getSign();
                WxSDKUtil.getInstance().pay(req, new WxSDKUtil.OnPayCallBack() {
                    @Override
                    public void getRespCode(int code) {
                        // Code 0 is the SDK's success code, so the order is confirmed with the
                        // server. Code -2, user cancel, opens the retry dialog 50 ms later on the
                        // main looper. Any other code only shows a toast.
                        if (code == 0) {
                            orderCheck();
                        } else if (code == -2) {
                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showStartPayError();
                                }
                            }, 50);
                        } else {
                            ToastUtils.showToastShort("支付失败");
                        }
                    }
                });

            } catch (Exception e) {
                // Any exception while building or sending the request is handled like a failed
                // order request.
                e.printStackTrace();
                showStartPayError();
            }
        } else {
            showStartPayError();
        }
    }

    @Override
    public void initView() {
        mRootLL.setPadding(0, ScreenUtils.dip2px(this, 20), 0, 0);
        if (android.text.TextUtils.isEmpty(title)) {
            titleBarLl.setVisibility(View.GONE);
        } else {
            titleBarLl.setVisibility(View.VISIBLE);
            top_title_tv.setText(title);
        }
        // The page fills mWebContainer, the progress indicator is turned off, JsInterface is
        // exposed to scripts as "native", and url is loaded.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(new WebViewClient())
                .addJavascriptInterface("native", new JsInterface())
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getWebCreator().getWebView().setHorizontalScrollBarEnabled(false);//滚动条关闭
        agentWeb.getAgentWebSettings().getWebSettings().setTextZoom(100);//防止字体变大
        findViewById(R.id.close_iv).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public WebActivityPresenter createPresenter() {
        return new WebActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; only keys it does not consume reach the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    public class JsInterface {

        @JavascriptInterface
        public String getUserInfo() {
            // Returns the logged-in user's info serialized to a JSON string for the page.
            return new Gson().toJson(LoginManager.getUserInfo());
        }

        @JavascriptInterface
        public void closePage() {
            WebActivity.this.finish();
        }

        @JavascriptInterface
        public void startWxPay(String json) {
            try {
                payJson = json;
                // Gson is given a raw Map type, so JSON numbers arrive as Double. A parse error is
                // printed and no request is made.
                Map map = new Gson().fromJson(json, Map.class);
                mPresenter.getPayRequest(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getTradeNo() {
            // Null before any payment and "" after a confirmed one.
            return tradeNo;
        }
    }
}
