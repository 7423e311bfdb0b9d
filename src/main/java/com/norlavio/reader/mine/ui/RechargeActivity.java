/*
 * Runs the coin top-up screen: it loads the price options and balance through the presenter and
 * lets the user pick an amount. It then requests a pay order, launches the WeChat payment, and
 * polls the server until the order is confirmed or the retry limit is reached. Routing extras such
 * as the book, chapter, sort and srcEid arrive by injection and go with every analytics upload.
 * The flow shares three values: selectedAmount, set by the server default or a tap; tradeNo, set
 * when the order arrives; and checkCount, which limits polling. A failure before payment opens a
 * dialog that calls startPay again, and a failure after payment opens one offering a support link
 * or a single recheck.
 */
package com.norlavio.reader.mine.ui;

import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.mine.adpter.PriceAdapter;
import com.norlavio.reader.mine.bean.RechargeBean;
import com.norlavio.reader.mine.contract.IRechargeContract;
import com.norlavio.reader.mine.presenter.RechargePresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/RechargeActivity")
public class RechargeActivity extends BaseAppCompatActivity<IRechargeContract.IRechargeActivityView, RechargePresenter> implements IRechargeContract.IRechargeActivityView {
    @Autowired
    String source;
    @Autowired
    String bookType;
    @Autowired
    String bookId;
    @Autowired
    String sort;
    @Autowired
    String chapterId;
    @Autowired
    String srcEid;
    @BindView(R.id.top_title_tv)
    TextView mTopTitleTv;
    @BindView(R.id.total_coin_tv)
    TextView mTotalCoinTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.root_ll)
    LinearLayout mRootLL;

    String serviceContract;
    String customerLink;
    PriceAdapter priceAdapter;
    /**
     * Amount of the chosen price option; it stays -1 until the server default or a tap sets it,
     * and startPay does nothing while it is not positive.
     */
    int selectedAmount = -1;
    /**
     * Order number from the pay response; when it is empty or null, orderCheck sends nothing.
     */
    String tradeNo;
    boolean firstExpose = true;//默认支付充值的曝光，只曝光一次

    @Override
    public int getLayoutId() {
        return R.layout.bookmine_recharge;
    }

    @Override
    public boolean isShowDragView() {
        return false;
    }

    @Override
    public void initView() {
        mTopTitleTv.setText("书币充值");
        mPresenter.getChargeInfo();
        // A horizontal grid with two rows fills items column by column (first item on top, second
        // below), which is why getChargeInfoSuccess reorders the list with sortList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Starts empty; the getChargeInfo request made above fills it when the reply arrives.
        priceAdapter = new PriceAdapter(this, null);
        mRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setClick(new PriceAdapter.OnItemClick() {
            @Override
            public void click(int amount) {
                selectedAmount = amount;
                Map<String, String> extendParams = new HashMap<>();
                extendParams.put("item", "amount");
                StatisticUtils.umengEvent("charge_page_click", extendParams);
            }
        });
        StatisticUtils.umengEvent("charge_page_view");
        setBottomPadding();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // Posted on every finish, whether it comes from the close button or from the success path
        // after a chapter top-up.
        EventBus.getDefault().post(new EventBean(10009, 2));
        super.finish();
    }

    /**
     * Sets the root layout's bottom margin to the navigation bar height only while the bottom
     * system inset is at least that height, and to 0 otherwise. For a bar height of 126: an inset
     * of 126 gives a margin of 126, while an inset of 50 or 0 gives 0.
     */
    private void setBottomPadding() {
        final int height = ImmersionBar.getNavigationBarHeight(RechargeActivity.this);
        Log.e("navigationBarHeight", "navigationBarHeight" + height);
        mRootLL.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                int b = 0;
                boolean isShowing = false;
                if (insets != null) {
                    b = insets.getSystemWindowInsetBottom();
                    if (b > 0) {
                        isShowing = true;
                        if (b < height) {
                            isShowing = false;
                        }
                    }
                    // b表示底部控件的高度, b = 0表示底部控件未展示
                }
                DebugLog.e("b--" + b + "--" + height + "--isShowing--" + isShowing);
                ViewGroup.MarginLayoutParams mMLayoutParams = (ViewGroup.MarginLayoutParams) mRootLL.getLayoutParams();
                if (isShowing) {
                    mMLayoutParams.bottomMargin = height;
                } else {
                    mMLayoutParams.bottomMargin = 0;
                }
                mRootLL.setLayoutParams(mMLayoutParams);
                return insets;
            }
        });
    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void getChargeInfoSuccess(RechargeBean data) {
        serviceContract = data.getService_contract();
        customerLink = data.getCustomer_link();
        String notice = data.getNotice();
        if (!TextUtils.isEmpty(notice)) {
            // Spaces are removed from this text, but the styled text built below uses the original
            // notice and replaces it at the end of this method.
            mNoticeTv.setText(notice.replace(" ", ""));
        }
        String coin_balance = data.getCoin_balance();
        //发送余额改变的事件
        EventBus.getDefault().post(new EventBean(10007, coin_balance));

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2133FF"));
        SpannableStringBuilder style = new SpannableStringBuilder(notice);
        // The last four characters of the notice are coloured and, further down, made clickable so
        // they open the gift-coin explanation page.
        style.setSpan(span, notice.length() - 4, notice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/main/WebActivity")
                        .withString("mUrl", "https://static.example/mini/html/giftCoinExplain.html")
                        .withString("mTitle", "赠币说明")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//不显示下划线
            }
        };
        mNoticeTv.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的背景色
        style.setSpan(clickSpan, notice.length() - 4, notice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNoticeTv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        mNoticeTv.setText(style);


        mTotalCoinTv.setText(coin_balance);
        List<RechargeBean.PayGroupBean> payGroupBeanList = data.getPay_group();
        //set first selected
        int index_ = data.getDefault_index();
        // The default is applied only when the index falls inside the list; otherwise no item is
        // marked and selectedAmount keeps its previous value.
        if (index_ < payGroupBeanList.size()) {
            RechargeBean.PayGroupBean payGroupBean = payGroupBeanList.get(index_);
            payGroupBean.setSelect(true);
            selectedAmount = payGroupBean.getMoney();
        }
        List<RechargeBean.PayGroupBean> sortList = sortList(payGroupBeanList);
        priceAdapter.setList(sortList);
        if (firstExpose) {
            firstExpose = false;
            NovelStatisticBuilder builder = new NovelStatisticBuilder();
            builder.setEid("355").setSrcEid(srcEid).addExtendParams("default_amount", selectedAmount)
                    .addExtendParams("book_pay_type", bookType).addExtendParams("bid", bookId).addExtendParams("sort", sort).addExtendParams("cid", chapterId)
                    .upload();
        }
    }

    /**
     * Interleaves the first and second halves of the list so that, in the two-row horizontal grid,
     * the first half shows on the top row and the rest on the bottom row. With 5 items,
     * newListSize is 3, which gives the indexes 0,3,1,4,2. The columns are then (0,3), (1,4) and
     * (2), so the top row reads 0,1,2 and the bottom row 3,4. An empty list gives an empty result.
     */
    private List<RechargeBean.PayGroupBean> sortList(List<RechargeBean.PayGroupBean> payGroupBeanList) {
        int size = payGroupBeanList.size();
        // Rounds half the size up: 4 items give 2, and 5 give (int)(2.5 + 0.5) = 3.
        int newListSize = (int) ((size / 2f) + 0.5);
        List<RechargeBean.PayGroupBean> sortList = new ArrayList<>();
        for (int i = 0; i < newListSize; i++) {
            sortList.add(payGroupBeanList.get(i));
            if (payGroupBeanList.size() > i + newListSize) {
                sortList.add(payGroupBeanList.get(i + newListSize));
            }
        }
        return sortList;
    }

    @OnClick({R.id.close_iv, R.id.pay_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.pay_tv:
                Map<String, String> extendParams1 = new HashMap<>();
                extendParams1.put("item", "pay");
                StatisticUtils.umengEvent("charge_page_click", extendParams1);
                //充值判断是否登录
                if (LoginManager.isTouristLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                startPay();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the previous order number and poll count before asking for a new order, so a retry
     * from the failure dialog starts polling afresh.
     */
    private void startPay() {
        if (selectedAmount > 0) {
            NovelStatisticBuilder builder = new NovelStatisticBuilder();
            builder.setEid("357").setSrcEid(srcEid).addExtendParams("book_pay_type", bookType)
                    .addExtendParams("bid", bookId).addExtendParams("sort", sort).addExtendParams("cid", chapterId)
                    .upload();
            tradeNo = "";
            checkCount = 0;
            mPresenter.getPayRequest(source, selectedAmount, bookId, chapterId);
        }
    }

    @Override
    public void getPayRequestSuccess(OrderBean orderBean) {
        if (orderBean == null) {
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("result", "fail");
            valueMap.put("fail_reason", "wechat_fail");
            StatisticUtils.umengEvent("charge_result", valueMap);
            showStartPayError();
            return;
        }
        try {
            // Stored before payment starts because orderCheck needs it once the payment callback
            // reports success.
            tradeNo = orderBean.getTrade_no();
            checkCount = 0;
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = orderBean.getPartnerid();
            req.prepayId = orderBean.getPrepayid();
            req.packageValue = orderBean.getPackageName();
            req.nonceStr = orderBean.getNoncestr();
            req.timeStamp = orderBean.getTimestamp();
            req.sign = orderBean.getSign();
            WxSDKUtil.getInstance().pay(req, new WxSDKUtil.OnPayCallBack() {
                @Override
                public void getRespCode(int code) {
                    handleWxPayEvent(code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            //sdk与微信交互失败
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("result", "fail");
            valueMap.put("fail_reason", "wechat_fail");
            StatisticUtils.umengEvent("charge_result", valueMap);
            showStartPayError();
        }
    }

    @Override
    public void getPayRequestFailed() {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("result", "fail");
        valueMap.put("fail_reason", "wechat_fail");
        StatisticUtils.umengEvent("charge_result", valueMap);
        showStartPayError();
    }

    /**
     * Code 0 uploads a success event and starts order checking; the server's confirmation, not
     * this code, decides whether the top-up counts. Code -2 records pay_fail and shows the
     * pay-again dialog. Any other code records other and only shows a toast.
     */
    public void handleWxPayEvent(int code) {
        if (code == 0) {//支付成功
            NovelStatisticBuilder builder = new NovelStatisticBuilder();
            builder.setEid("360").setSrcEid(srcEid).addExtendParams("result", "success")
                    .addExtendParams("pay_amount", selectedAmount).addExtendParams("book_pay_type", bookType)
                    .addExtendParams("bid", bookId).addExtendParams("sort", sort).addExtendParams("cid", chapterId)
                    .upload();
            orderCheck();
        } else if (code == -2) {//用户取消
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("result", "fail");
            valueMap.put("fail_reason", "pay_fail");
            StatisticUtils.umengEvent("charge_result", valueMap);
            NovelStatisticBuilder builder = new NovelStatisticBuilder();
            builder.setEid("360").setSrcEid(srcEid).addExtendParams("result", "fail")
                    .addExtendParams("pay_amount", selectedAmount).addExtendParams("book_pay_type", bookType)
                    .addExtendParams("bid", bookId).addExtendParams("sort", sort).addExtendParams("cid", chapterId)
                    .upload();
            // The dialog is posted 50 ms later on the main looper instead of being shown inside
            // the callback.
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStartPayError();
                }
            }, 50);

        } else {//客户端支付失败等
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("result", "fail");
            valueMap.put("fail_reason", "other");
            StatisticUtils.umengEvent("charge_result", valueMap);
            NovelStatisticBuilder builder = new NovelStatisticBuilder();
            builder.setEid("360").setSrcEid(srcEid).addExtendParams("result", "fail")
                    .addExtendParams("pay_amount", selectedAmount).addExtendParams("book_pay_type", bookType)
                    .addExtendParams("bid", bookId).addExtendParams("sort", sort).addExtendParams("cid", chapterId)
                    .upload();
            ToastUtils.showToastShort("支付失败");
        }
    }

    /**
     * Counts unconfirmed order checks in a row; checkOrderSuccess stops polling once it exceeds
     * 10, and checkOrderFailed sets it to 11 to end polling.
     */
    int checkCount = 0;

    /**
     * Needs a non-empty tradeNo; after a confirmed payment tradeNo is cleared, so later calls send
     * nothing.
     */
    private void orderCheck() {
        if (!TextUtils.isEmpty(tradeNo)) {
            mPresenter.checkOrder(tradeNo);
        }
    }

    /**
     * Status 1 means the payment is confirmed. Any other status sends another check at once, with
     * no delay, until checkCount passes 10: the first check plus 11 rechecks, so the twelfth
     * unconfirmed reply shows the failure dialog. A recheck from that dialog starts with
     * checkCount already above 10, so one more unconfirmed reply shows the dialog again without
     * further polling.
     */
    @Override
    public void checkOrderSuccess(OrderCheckBean orderCheckBean) {
        if (1 == orderCheckBean.getStatus()) {
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("result", "success");
            StatisticUtils.umengEvent("charge_result", valueMap);
            NovelStatisticBuilder builder = new NovelStatisticBuilder();
            builder.setEid("361").setSrcEid(srcEid).addExtendParams("result", "success")
                    .addExtendParams("pay_amount", selectedAmount).addExtendParams("book_pay_type", bookType)
                    .addExtendParams("bid", bookId).addExtendParams("sort", sort).addExtendParams("cid", chapterId)
                    .upload();

            checkCount = 0;
            tradeNo = "";
            ToastUtils.showToastShort("充值成功！");
            // A srcEid of "770" sends the user to MainActivity at position 4 instead of updating
            // this screen.
            if (TextUtils.equals(srcEid, "770")) {
                ARouter.getInstance().build("/main/MainActivity")
                        .withInt("position", 4).navigation();
            } else {
                int coinBalance = orderCheckBean.getBalance();
                mTotalCoinTv.setText(String.valueOf(coinBalance));
                AppApplication.totalCoin = coinBalance;
                // When the screen was opened for a specific book chapter, event 10004 is posted
                // and the screen closes; otherwise the charge info is reloaded to refresh the
                // balance and options.
                if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(bookId)) {
                    EventBean bean = new EventBean(10004);
                    EventBus.getDefault().post(bean);
                    finish();
                } else {
                    //重新请求充值接口
                    mPresenter.getChargeInfo();
                }
            }
        } else {
            if (checkCount > 10) {
                showEndPayError();
            } else {
                orderCheck();
            }
            checkCount++;
        }
    }

    @Override
    public void checkOrderFailed() {
        // Set above the limit so that a later unconfirmed reply to a recheck shows the dialog
        // instead of polling again.
        checkCount = 11;
        showEndPayError();
    }

    /**
     * Dialog for failures before payment completes; its right button calls startPay again with the
     * same selectedAmount.
     */
    private void showStartPayError() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setCancelable(true);
        btDialog.setDialogTitle("支付失败");
        btDialog.setLeftStr("取消");
        btDialog.setRightStr("重新支付");
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void leftClick() {
                HashMap<String, String> map = new HashMap<>();
                map.put("item", "cancel");
                StatisticUtils.umengEvent("charge_payfail_pop_click");
            }

            @Override
            public void rightClick() {
                HashMap<String, String> map = new HashMap<>();
                map.put("item", "repay");
                StatisticUtils.umengEvent("charge_payfail_pop_click");
                startPay();
            }
        });
        btDialog.show();
        StatisticUtils.umengEvent("charge_payfail_pop_show");
    }

    /**
     * Records a coin_fail result and shows the dialog for failures after payment. The left button
     * opens the customer support page only when the server supplied customerLink. The right button
     * sends one more order check with the existing tradeNo.
     */
    private void showEndPayError() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("result", "fail");
        paramsMap.put("fail_reason", "coin_fail");
        StatisticUtils.umengEvent("charge_result", paramsMap);
        NovelStatisticBuilder builder = new NovelStatisticBuilder();
        builder.setEid("361").setSrcEid(srcEid).addExtendParams("result", "fail")
                .addExtendParams("pay_amount", selectedAmount).addExtendParams("book_pay_type", bookType)
                .addExtendParams("bid", bookId).addExtendParams("sort", sort).addExtendParams("cid", chapterId)
                .upload();
        BTDialog btDialog = new BTDialog(this);
        btDialog.setCancelable(true);
        btDialog.setDialogTitle("充值失败");
        btDialog.setLeftStr("联系客服");
        btDialog.setRightStr("结果刷新");
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void leftClick() {
                if (!TextUtils.isEmpty(customerLink)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("item", "cus_service");
                    StatisticUtils.umengEvent("charge_chargefail_pop_click");
                    ARouter.getInstance().build("/main/WebActivity")
                            .withString("mUrl", customerLink)
                            .withString("mTitle", "联系客服")
                            .navigation();
                }
            }

            @Override
            public void rightClick() {
                ToastUtils.showToastShort("刷新中...");
                HashMap<String, String> map = new HashMap<>();
                map.put("item", "fresh");
                StatisticUtils.umengEvent("charge_chargefail_pop_click");
                orderCheck();
            }
        });
        StatisticUtils.umengEvent("charge_chargefail_pop_show");
        btDialog.show();
    }

}
