/*
 * Shows a time-limited recharge offer from an ActivityRechargeBean passed in the intent, then runs
 * its purchase through the presenter and a WeChat payment. initData draws the bean and, on first
 * display, either starts the MyCount countdown or opens an ended or limit-reached dialog; onClick
 * applies the same checks before mPresenter.startPay. The payment request comes back in
 * getPayRequestSuccess, which stores tradeNo and hands a PayReq to WxSDKUtil, whose result code
 * reaches handleWxPayEvent and starts order checks. checkOrderSuccess repeats the check until the
 * status is 1 or the retry count passes 10, and a paid order makes the presenter fetch the offer
 * again, which re-enters initData with isRecharge true.
 */
package com.norlavio.reader.bookshelf.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.bookshelf.bean.ActivityRechargeBean;
import com.norlavio.reader.bookshelf.contract.IActivityContract;
import com.norlavio.reader.bookshelf.presenter.ActivityPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

public class GreenTemplateActivity extends BaseAppCompatActivity<IActivityContract.IActivityView, ActivityPresenter>
        implements IActivityContract.IActivityView {


    /**
     * Intent extra key under which the launching screen must put a Serializable
     * ActivityRechargeBean; initView casts what it reads, so another Serializable type under this
     * key throws ClassCastException.
     */
    public static final String sTemplateBean = "TemplateBean";
    /**
     * These view fields are set by GreenTemplateActivity_ViewBinding's constructor and set back to
     * null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.close_iv)
    ImageView close_iv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.detail_tv)
    TextView detail_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.surplus_charge_tv)
    TextView surplus_charge_tv;
    @BindView(R.id.go_charge_tv)
    TextView go_charge_tv;
    @BindView(R.id.surplus_time_tv)
    TextView surplus_time_tv;

    @BindView(R.id.get_coin_tv)
    TextView get_coin_tv;
    @BindView(R.id.chrage_tv)
    TextView chrage_tv;
    @BindView(R.id.total_number_tv)
    TextView total_number_tv;
    @BindView(R.id.surplus_number_tv)
    TextView surplus_number_tv;
    @BindView(R.id.get_coin_tv2)
    TextView get_coin_tv2;
    @BindView(R.id.img_bg_iv)
    ImageView img_bg_iv;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.total_coin_tv)
    TextView total_coin_tv;


    /**
     * Countdown for the offer's remaining time; created only by initData on first display and
     * cancelled in onDestroy.
     */
    MyCount countTimer;
    /**
     * rechargeType and rechargeId are copied from the current bean by initData and drive every
     * startPay and dialog route; tradeNo holds the order from the last pay request and is emptied
     * once a check reports status 1.
     */
    String rechargeType, rechargeId, tradeNo;
    /**
     * Number of order checks answered without status 1 since the last pay request; values above 10
     * stop the automatic re-checks.
     */
    int checkRetryCount = 0;


    /**
     * Current offer; replaced by the beans given to rechargeCoinSuccess and rechargeVipSuccess,
     * and its end timestamp is zeroed when the countdown finishes.
     */
    ActivityRechargeBean rechargeBean;

    @Override
    public int getLayoutId() {
        return R.layout.bookshelf_green_template;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void initView() {
        top_title_tv.setText("限时福利");
        // The cast yields null when the extra is absent; then nothing is drawn and rechargeType
        // stays null, so the charge button does nothing.
        Serializable serializable = getIntent().getSerializableExtra(sTemplateBean);
        rechargeBean = (ActivityRechargeBean) serializable;
        if (rechargeBean != null) {
            initData(rechargeBean, false);
        }
    }

    /**
     * The charge button checks the ended state before the quota, so an offer that is both ended
     * and out of quota shows the ended dialog.
     */
    @OnClick({R.id.close_iv, R.id.go_charge_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.close_iv) {
            finish();
        } else if (view.getId() == R.id.go_charge_tv) {
            if (rechargeBean != null) {
                if (rechargeBean.getEnd_timestamp() <= 0) {
                    showPastDialog();
                    return;
                }
                // With is_quota equal to 1 a remaining quota of 0 blocks payment; any other
                // is_quota skips this check.
                if (rechargeBean.getIs_quota() == 1 && rechargeBean.getQuota() == 0) {
                    showHighLimitDialog();
                    return;
                }
            }
            if (!TextUtils.isEmpty(rechargeType)) {
                mPresenter.startPay(rechargeType, rechargeId);
            }
        }
    }

    /**
     * 订单结果核对
     */
    private void orderCheck() {
        // Sends nothing while tradeNo is null or empty, for example after a paid order cleared it,
        // so a refresh click then has no effect.
        if (!TextUtils.isEmpty(tradeNo)) {
            mPresenter.checkOrder(tradeNo);
        }
    }

    /**
     * Shown when order checks stop without status 1; its right button runs one more orderCheck and
     * its left button opens the route /mine/LinkUsActivity.
     */
    private void showEndPayError() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setCancelable(true);
        btDialog.setDialogTitle("充值失败");
        btDialog.setLeftStr("联系客服");
        btDialog.setRightStr("结果刷新");
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void rightClick() {
                ToastUtils.showToastShort("刷新中...");
                orderCheck();
            }

            @Override
            public void leftClick() {
                ARouter.getInstance()
                        .build("/mine/LinkUsActivity")
                        .navigation();
            }
        });
        btDialog.show();
    }

    /**
     * Its right button routes to the VIP screen for recharge_vip offers and to the recharge screen
     * with source 1 otherwise, then closes this activity.
     */
    private void showHighLimitDialog() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setDialogTitle("您的购买次数已达上限");
        btDialog.setRightStr("其他活动");
        btDialog.setShowClose(false);
        btDialog.setIsPast(true);
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void rightClick() {
                if (TextUtils.equals("recharge_vip", rechargeType)) {
                    ARouter.getInstance()
                            .build("/mine/VipActivity")
                            .withString("srcEid", "770")
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/mine/RechargeActivity")
                            .withString("srcEid", "770")
                            .withString("source", "1")
                            .navigation();
                }
                finish();
            }

            @Override
            public void leftClick() {

            }
        });
        btDialog.show();
    }

    /**
     * Same routing as showHighLimitDialog plus a subtitle; reached from a click on an ended offer,
     * from initData and from the countdown's onFinish.
     */
    private void showPastDialog() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setDialogTitle("活动已结束");
        btDialog.setRightStr("其他活动");
        btDialog.setShowClose(false);
        btDialog.setSubTitleStr("敬请期待下次活动");
        btDialog.setIsPast(true);
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void rightClick() {
                if (TextUtils.equals("recharge_vip", rechargeType)) {
                    ARouter.getInstance()
                            .build("/mine/VipActivity")
                            .withString("srcEid", "770")
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/mine/RechargeActivity")
                            .withString("srcEid", "770")
                            .withString("source", "1")
                            .navigation();
                }
                finish();
            }

            @Override
            public void leftClick() {

            }
        });
        btDialog.show();
    }

    /**
     * Its right button repeats startPay with the current rechargeType and rechargeId; it follows a
     * failed pay request, an exception while building the payment and result code -2.
     */
    private void showStartPayError() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setCancelable(true);
        btDialog.setDialogTitle("支付失败");
        btDialog.setLeftStr("取消");
        btDialog.setRightStr("重新支付");
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void rightClick() {
                if (!TextUtils.isEmpty(rechargeType)) {
                    mPresenter.startPay(rechargeType, rechargeId);
                }
            }

            @Override
            public void leftClick() {

            }
        });
        btDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer keeps onFinish from writing to views and opening showPastDialog
        // after the activity is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }


    @Override
    public void checkOrderFailed() {
        // Setting 11 makes any later non-1 answer, such as one from the refresh button, go
        // straight back to showEndPayError, since 11 > 10.
        checkRetryCount = 11;
        showEndPayError();
    }

    @Override
    public void checkOrderSuccess(OrderCheckBean bean) {
        // Only status 1 takes the paid path; clearing tradeNo makes later orderCheck calls send
        // nothing until a new pay request.
        if (1 == bean.getStatus()) {
            checkRetryCount = 0;
            tradeNo = "";
            // The presenter gets the same id again; the beans handed to rechargeVipSuccess or
            // rechargeCoinSuccess redraw the page without restarting the timer or showing dialogs.
            if (TextUtils.equals(rechargeType, "recharge_vip")) {
                mPresenter.rechargeVip(rechargeId);
            } else {
                mPresenter.rechargeCoin(rechargeId);
            }
            BTDialog btDialog = new BTDialog(this);
            btDialog.setDialogTitle("恭喜您购买成功!");
            btDialog.setRightStr("去看书");
            btDialog.setLeftStr("取消");
            btDialog.setIsSuccessImg();
            btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
                @Override
                public void rightClick() {
                    finish();
                }

                @Override
                public void leftClick() {

                }
            });
            btDialog.show();
        } else {
            // The count starts at 0 per pay request and grows after each non-1 answer, so the
            // first answer plus 11 re-checks run, and the 12th non-1 answer opens showEndPayError.
            // Each re-check is sent as soon as the previous answer arrives.
            if (checkRetryCount > 10) {
                showEndPayError();
            } else {
                orderCheck();
            }
            checkRetryCount++;
        }
    }

    @Override
    public void rechargeCoinSuccess(ActivityRechargeBean bean) {
        // The type is stamped onto the bean because initData copies rechargeType from it;
        // isRecharge true redraws the text without dialogs or a second countdown.
        rechargeBean = bean;
        rechargeBean.setRechargeType("recharge_coin");
        initData(bean, true);
    }

    @Override
    public void rechargeVipSuccess(ActivityRechargeBean bean) {
        // Same as rechargeCoinSuccess, with the VIP type.
        rechargeBean = bean;
        rechargeBean.setRechargeType("recharge_vip");
        initData(bean, true);
    }

    @Override
    public void getPayRequestFailed() {
        showStartPayError();
    }

    @Override
    public void getPayRequestSuccess(OrderBean data) {
        // A null order or any exception while building or sending the PayReq ends in the start-pay
        // error dialog instead of a payment.
        if (data != null) {
            try {
                // tradeNo is stored before paying because the order check started by
                // handleWxPayEvent reads it; the retry count restarts for this new order.
                tradeNo = data.getTrade_no();
                checkRetryCount = 0;
                PayReq req = new PayReq();
                req.appId = "YOUR_WX_APP_ID";
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.packageValue = data.getPackageName();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                // The SDK result code comes back through this callback into handleWxPayEvent.
                WxSDKUtil.getInstance().pay(req, new WxSDKUtil.OnPayCallBack() {
                    @Override
                    public void getRespCode(int code) {
                        handleWxPayEvent(code);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showStartPayError();
            }
        } else {
            showStartPayError();
        }
    }

    /**
     * 微信支付返回
     */
    public void handleWxPayEvent(int event) {
        // Code 0 starts the order check chain, -2 shows the start-pay error 50 ms later through a
        // main-looper Handler, and any other code only shows a toast, with no retry dialog.
        if (event == 0) {
            orderCheck();
        } else if (event == -2) {
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStartPayError();
                }
            }, 50);

        } else {
            ToastUtils.showToastShort("支付失败");
        }
    }

    /**
     * Ticks once per second from the offer's remaining time; onTick formats the rest as hh:mm:ss
     * and onFinish marks the offer ended.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            surplus_time_tv.setText("距活动结束还剩：" + "00:00:00");
            // Zeroing the end timestamp makes later charge clicks open the ended dialog instead of
            // paying.
            rechargeBean.setEnd_timestamp(0);
            showPastDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 90,061,000 ms gives 90,061 s, that is 25 hours, 1 minute and 1 second,
            // shown as 25:01:01; hours are not wrapped at 24, and each part under 10 gets a
            // leading zero.
            long second = millisUntilFinished / 1000;
            long hour = second / 3600;
            second = second - hour * 3600;
            long m = second / 60;
            second = second - m * 60;
            String time = "";
            if (hour < 10) {
                time = time + "0" + hour + ":";
            } else {
                time = time + hour + ":";
            }
            if (m < 10) {
                time = time + "0" + m + ":";
            } else {
                time = time + m + ":";
            }
            if (second < 10) {
                time = time + "0" + second;
            } else {
                time = time + second;
            }
            // The label, hidden by initData when more than a day remained, appears once 86,400,000
            // ms or less are left; that product still fits in an int.
            if (millisUntilFinished <= 24 * 60 * 60 * 1000) {
                surplus_time_tv.setVisibility(View.VISIBLE);
            }
            surplus_time_tv.setText("距活动结束还剩：" + time);
        }

    }

    /**
     * Draws the bean into the views and, only when isRecharge is false, chooses between the
     * countdown and the ended or limit dialogs.
     */
    private void initData(ActivityRechargeBean rechargeBean, boolean isRecharge) {
        time_tv.setText(rechargeBean.getStart_time()+ " - " + rechargeBean.getEnd_time());
        detail_tv.setText(rechargeBean.getExplain());
        // is_quota 0 hides the remaining-count line but keeps its space; any other value shows the
        // quota in colored HTML.
        if (rechargeBean.getIs_quota() == 0) {
            surplus_charge_tv.setVisibility(View.INVISIBLE);
        } else {
            String str = "<font color='#A1A1A1'>剩余充值次数：</font>" +
                    "<font color='#FE9703'>" + rechargeBean.getQuota() + "</font>" +
                    "<font color='#A1A1A1'>次</font>";
            surplus_charge_tv.setText(Html.fromHtml(str));
        }
        String str2 = "<font color='#FFFDCD'>名额仅剩</font>" +
                "<font color='#FFF683'>" + rechargeBean.getSurplus_stock() + "</font>" +
                "<font color='#FFFDCD'>个</font>";
        surplus_number_tv.setText(Html.fromHtml(str2));
        total_number_tv.setText("（共" + rechargeBean.getStock() + "个名额）");
        chrage_tv.setText(rechargeBean.getTitle());

        String img_url = rechargeBean.getBackground_picture();
        GlideUtils.getInstance().displayImageView(img_url, img_bg_iv);
        String bg_color = rechargeBean.getBackground_color();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // background_color must be a color string such as #RRGGBB.
        root_ll.setBackgroundColor(Color.parseColor(bg_color));

        // onClick and the dialogs read these copies, so drawing a new bean changes the payment
        // target.
        rechargeType = rechargeBean.getRechargeType();
        rechargeId = rechargeBean.getId();
        if (TextUtils.equals("recharge_vip", rechargeBean.getRechargeType())) {
            // The two-character prefix gets 20 and the subtitle 26; the true flag makes both sizes
            // dip.
            String text = "体验" + rechargeBean.getSub_title();
            SpannableString spannableString = new SpannableString(text);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(20, true);
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(26, true);
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span1, 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            get_coin_tv.setText(spannableString);
            total_coin_tv.setVisibility(View.GONE);
            get_coin_tv2.setVisibility(View.GONE);
            // The casts need these views to sit directly in a LinearLayout; dip2px turns the dp
            // margins into pixels.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) chrage_tv.getLayoutParams();
            params1.setMargins(0, ScreenUtils.dip2px(this, 50), 0, 0);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) get_coin_tv.getLayoutParams();
            params2.setMargins(0, ScreenUtils.dip2px(this, 5), 0, 0);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) go_charge_tv.getLayoutParams();
            params3.setMargins(0, ScreenUtils.dip2px(this, 25), 0, 0);
        } else {
            int give_coin = rechargeBean.getGive_coin();
            // Example: exchange_coin 1000 gives 得1000书币 of length 7; index 0 and indices 5 to 7
            // get 20dip, and the number at 1 to 5 gets 26dip bold.
            String text = "得" + rechargeBean.getExchange_coin() + "书币";
            SpannableString spannableString = new SpannableString(text);
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(20, true);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(20, true);
            spannableString.setSpan(span1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2, text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(26, true);
            spannableString.setSpan(span3, 1, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            get_coin_tv.setText(spannableString);

            if (rechargeBean.getGive_coin() <= 0) {
                get_coin_tv2.setVisibility(View.GONE);
            } else {

                get_coin_tv2.setVisibility(View.VISIBLE);
                // The prefix of space, plus, space and one character is 4 long, so the number
                // starts at index 4; give_coin 200 makes a 9-character text with the bold 26dip
                // span at 4 to 7.
                text = " + " + "送" + give_coin + "赠币";
                spannableString = new SpannableString(text);
                span1 = new AbsoluteSizeSpan(20, true);
                span2 = new AbsoluteSizeSpan(20, true);
                spannableString.setSpan(span1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(span2, text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span3 = new AbsoluteSizeSpan(26, true);
                spannableString.setSpan(span3, 4, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                get_coin_tv2.setText(spannableString);
            }
            total_coin_tv.setText("共计：" + rechargeBean.getTotal_coin() + "书币");
        }
        // With the quota used up no countdown starts, and an ended offer gets the ended dialog
        // rather than the limit dialog.
        if (!isRecharge) {
            if (rechargeBean.getIs_quota() == 1 && rechargeBean.getQuota() == 0) {
                if (rechargeBean.getEnd_timestamp() <= 0) {
                    showPastDialog();
                } else {
                    showHighLimitDialog();
                }
            } else {
                if (rechargeBean.getEnd_timestamp() > 0) {
                    // end_timestamp is treated as seconds left, hence the * 1000 for the timer;
                    // above 86,400 s the label stays hidden until onTick reaches one day.
                    if (rechargeBean.getEnd_timestamp() > 24 * 60 * 60) {
                        surplus_time_tv.setVisibility(View.INVISIBLE);
                    }
                    countTimer = new MyCount(rechargeBean.getEnd_timestamp() * 1000, 1000);
                    countTimer.start();
                } else {
                    showPastDialog();
                }
            }
        }
    }
}
