/*
 * Shows a time-limited recharge offer that arrives as a serialized bean in the launching intent,
 * and runs its payment flow. initView fills the screen through initData, which also starts a
 * countdown or shows a blocking dialog when the offer is over or used up. Tapping the charge
 * button asks the presenter for a pay request, and the request is handed to the WeChat SDK. The
 * SDK result starts order polling through checkOrder; a paid order makes the presenter reload the
 * offer, whose reply re-renders the screen without restarting the timer. rechargeType, rechargeId,
 * tradeNo and checkCount are the state these callbacks share.
 */
package com.norlavio.reader.bookshelf.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.bookshelf.bean.ActivityRechargeBean;
import com.norlavio.reader.bookshelf.contract.IActivityContract;
import com.norlavio.reader.bookshelf.presenter.ActivityPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

/**
 * 红色模版
 */
public class RedTemplateActivity extends BaseAppCompatActivity<IActivityContract.IActivityView, ActivityPresenter> implements IActivityContract.IActivityView {
    /**
     * Intent extra key under which initView expects a Serializable ActivityRechargeBean.
     */
    public static final String sTemplateBean = "TemplateBean";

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
    @BindView(R.id.shubi_tv)
    TextView shubi_tv;
    @BindView(R.id.get_coin_tv)
    TextView get_coin_tv;
    @BindView(R.id.chrage_tv)
    TextView chrage_tv;
    @BindView(R.id.total_number_tv)
    TextView total_number_tv;
    @BindView(R.id.surplus_number_tv)
    TextView surplus_number_tv;
    @BindView(R.id.charge_type_tv)
    TextView charge_type_tv;
    @BindView(R.id.img_bg_iv)
    ImageView img_bg_iv;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;

    /**
     * rechargeType and rechargeId are only assigned in initData, so they stay null until a bean
     * has been rendered, and the pay calls below are skipped while rechargeType is empty.
     */
    String rechargeType;
    String rechargeId;
    /**
     * Set from the pay request and cleared once the order reports status 1, so orderCheck becomes
     * a no-op after success.
     */
    String tradeNo;

    ActivityRechargeBean rechargeBean;

    /**
     * Renders the bean; isChange is true for refreshes after a purchase, which skips the timer and
     * dialog block so the running countdown is neither restarted nor duplicated. Color.parseColor
     * throws IllegalArgumentException if background_color is not a colour string it can parse.
     */
    private void initData(ActivityRechargeBean bean, boolean isChange) {
        this.time_tv.setText(bean.getStart_time() + " - " + bean.getEnd_time());
        detail_tv.setText(bean.getExplain());

        // When is_quota is 0 there is no per-user limit, so the remaining-purchases line is hidden
        // but keeps its space.
        if(bean.getIs_quota()==0) {
            surplus_charge_tv.setVisibility(View.INVISIBLE);
        }else {
            String srcStr = "<font color='#FFFFFF'>剩余充值次数：</font><font color='#FFF683'>" + bean.getQuota() + "</font><font color='#FFFFFF'>次</font>";
            surplus_charge_tv.setText(Html.fromHtml(srcStr));
        }
        String srcStr = "<font color='#FFFDCD'>名额仅剩</font><font color='#FFF683'>" + bean.getSurplus_stock() + "</font><font color='#FFFDCD'>个</font>";
        this.surplus_number_tv.setText(Html.fromHtml(srcStr));
        total_number_tv.setText( "（共" + bean.getStock() + "个名额）");
        this.chrage_tv.setText(String.valueOf(bean.getAmount()));

        String background_picture = bean.getBackground_picture();
        GlideUtils.getInstance().displayImageView(background_picture, img_bg_iv);
        String background_color = bean.getBackground_color();
        root_ll.setBackgroundColor(Color.parseColor(background_color));

        rechargeType = bean.getRechargeType();
        rechargeId = bean.getId();

        // VIP offers hide the coin label and show the subtitle; any other type shows the number of
        // coins received.
        if(TextUtils.equals("recharge_vip", bean.getRechargeType())){
            shubi_tv.setVisibility(View.GONE);
            charge_type_tv.setText("元体验");
            get_coin_tv.setText(bean.getSub_title());
        }else{
            shubi_tv.setVisibility(View.VISIBLE);
            charge_type_tv.setText("元得");
            get_coin_tv.setText(String.valueOf(bean.getExchange_coin()));
        }

        if(!isChange){
            // A limited offer with no purchases left blocks the screen: "ended" if no time
            // remains, otherwise "limit reached"; no timer is started in this case.
            if(bean.getIs_quota()==1 && bean.getQuota()==0){
                if(bean.getEnd_timestamp()<=0){
                    showPastDialog();
                }else {
                    showHighLimitDialog();
                }
            }else {
                // Any previous timer is cancelled first so two timers never write to the same
                // countdown text.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (bean.getEnd_timestamp() > 0) {
                    // end_timestamp is read as seconds remaining: 90000 is over 86400, so the
                    // countdown text stays hidden until onTick drops to 86400000 ms or less, and
                    // the timer runs for 90000 * 1000 ms with one tick per second.
                    if(bean.getEnd_timestamp() > 24*60*60){
                        surplus_time_tv.setVisibility(View.INVISIBLE);
                    }
                    countDownTimer = new MyCount(bean.getEnd_timestamp() * 1000, 1000);
                    countDownTimer.start();
                } else {
                    showPastDialog();
                }
            }
        }
    }

    private void orderCheck() {
        if (!TextUtils.isEmpty(tradeNo)) {
            mPresenter.checkOrder(tradeNo);
        }
    }

    /**
     * Shown when order checking gives up; the right button runs a single new check, and because
     * checkCount is then above 10 a still-unpaid result brings this dialog back instead of
     * resuming automatic polling.
     */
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
                orderCheck();
            }
        });
        btDialog.show();
    }


    /**
     * Both buttons of this and the ended dialog lead away: the right one opens the VIP or the
     * general recharge screen by offer type, then closes this activity.
     */
    private void showHighLimitDialog() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setDialogTitle("您的购买次数已达上限");
        btDialog.setRightStr("其他活动");
        btDialog.setShowClose(false);

        btDialog.setIsPast(true);
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {

            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                if(TextUtils.equals("recharge_vip", rechargeType)){
                    ARouter.getInstance().build("/mine/VipActivity").withString("srcEid", "770").navigation();
                }else{
                    ARouter.getInstance().build("/mine/RechargeActivity").withString("srcEid", "770").withString("source","1").navigation();
                }
                finish();

            }
        });
        btDialog.show();
    }

    private void showPastDialog() {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setDialogTitle("活动已结束");
        btDialog.setSubTitleStr("敬请期待下次活动");
        btDialog.setRightStr("其他活动");
        btDialog.setShowClose(false);
        btDialog.setIsPast(true);
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {

            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                if(TextUtils.equals("recharge_vip", rechargeType)){
                    ARouter.getInstance().build("/mine/VipActivity").withString("srcEid", "770").navigation();
                }else{
                    ARouter.getInstance().build("/mine/RechargeActivity").withString("srcEid", "770").withString("source","1").navigation();
                }
                finish();

            }
        });
        btDialog.show();
    }

    /**
     * Offers to restart the payment with the same type and id; the left button only dismisses.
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

            }

            @Override
            public void rightClick() {
                if (!TextUtils.isEmpty(rechargeType)) {
                    mPresenter.startPay(rechargeType, rechargeId);
                }
            }
        });
        btDialog.show();
    }

    /**
     * Counts automatic re-checks after a payment; it is reset to 0 when a pay request succeeds.
     */
    int checkCount = 0;
    @Override
    public void checkOrderFailed() {
        // Setting 11 puts the count above the limit, so a retry from the error dialog does not
        // start a new round of automatic polling.
        this.checkCount = 11;
        showEndPayError();
    }

    @Override
    public void checkOrderSuccess(OrderCheckBean bean) {
        // Only status 1 counts as paid; the presenter reloads the offer by type, and its reply
        // reaches rechargeCoinSuccess or rechargeVipSuccess.
        if (1 == bean.getStatus()) {
            checkCount = 0;
            tradeNo = "";
            if(TextUtils.equals(rechargeType, "recharge_vip")){
                mPresenter.rechargeVip(rechargeId);
            }else{
                mPresenter.rechargeCoin(rechargeId);
            }

            BTDialog btDialog = new BTDialog(this);
            btDialog.setDialogTitle("恭喜您购买成功!");
            btDialog.setRightStr("去看书");
            btDialog.setLeftStr("取消");
            btDialog.setIsSuccessImg();
            btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {

                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    finish();
                }
            });
            btDialog.show();
        } else {
            // Any other status re-checks at once: from 0 the counts 0 through 10 each trigger a
            // re-check, so after the first check 11 more run, and the next unpaid reply (count 11)
            // shows the error dialog.
            if (checkCount > 10) {
                showEndPayError();
            } else {
                orderCheck();
            }
            checkCount++;
        }
    }

    @Override
    public void getPayRequestFailed() {
        showStartPayError();
    }

    @Override
    public void getPayRequestSuccess(OrderBean bean) {
        // A null bean or any exception while building or sending the request ends in the pay-error
        // dialog.
        if (bean != null) {
            try {
                // tradeNo must be stored before the SDK call because the SDK result leads to
                // orderCheck, which reads it.
                tradeNo = bean.getTrade_no();
                checkCount = 0;
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.packageValue = bean.getPackageName();
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = bean.getTimestamp();
                req.sign = bean.getSign();
                WxSDKUtil.getInstance().pay(req, new WxSDKUtil.OnPayCallBack() {
                    @Override
                    public void getRespCode(int code) {
                        RedTemplateActivity.this.handleWxPayEvent(code);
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
     * Code 0 starts order checking; -2 shows the pay-error dialog, posted to the main looper 50 ms
     * later rather than shown inline; any other code only shows a short toast.
     */
    public void handleWxPayEvent(int code) {
        if (0 == code) {
            orderCheck();
        } else if (-2 == code) {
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


    @Override
    public void initView() {
        top_title_tv.setText("限时福利");
        // If the extra is missing, nothing is rendered and the charge button does nothing, since
        // rechargeType stays null.
        rechargeBean = (ActivityRechargeBean)getIntent().getSerializableExtra(sTemplateBean);

        if(rechargeBean!=null){
            initData(rechargeBean,false);
        }

    }

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookshelf_red_template;
    }


    @OnClick({R.id.close_iv, R.id.go_charge_tv})
    public void onClick(View view) {
        if(view.getId() == R.id.close_iv){
            finish();
        }else if(view.getId() == R.id.go_charge_tv){
            // Checks run in order: an ended offer wins over an exhausted quota, so the user sees
            // "ended" when both hold.
            if (rechargeBean!=null) {
                if(rechargeBean.getEnd_timestamp()<=0){
                    showPastDialog();
                    return;
                }
                if(rechargeBean.getIs_quota()==1 && rechargeBean.getQuota()==0){
                    showHighLimitDialog();
                    return;
                }
            }
            if(!TextUtils.isEmpty(rechargeType)){
                mPresenter.startPay(rechargeType, rechargeId);
            }
        }
    }

    /**
     * The type is set on the new bean so that initData's VIP/coin branch and the rechargeType
     * field keep matching the purchased offer.
     */
    @Override
    public void rechargeCoinSuccess(ActivityRechargeBean bean) {
        rechargeBean = bean;
        rechargeBean.setRechargeType("recharge_coin");
        initData(rechargeBean,true);

    }

    @Override
    public void rechargeVipSuccess(ActivityRechargeBean bean) {
        rechargeBean = bean;
        rechargeBean.setRechargeType("recharge_vip");
        initData(rechargeBean,true);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops onTick and onFinish from touching views or showing a dialog
        // after the activity is gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    MyCount countDownTimer ;
    /**
     * Counts down to the offer end and shows HH:MM:SS; onFinish marks the bean ended so later taps
     * on the charge button open the ended dialog.
     */
    class MyCount extends CountDownTimer {

        public MyCount (long millisInFuture,long countDownInterval){
            super(millisInFuture,countDownInterval);
        }

        @Override
        public void onFinish() {
            // Setting the end to 0 makes onClick's end_timestamp check show the ended dialog from
            // now on.
            rechargeBean.setEnd_timestamp(0);
            surplus_time_tv.setText("距活动结束还剩：00:00:00");
            showPastDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3725000 ms gives 3725 s, so hour 1, minutes 2, seconds 5, written as
            // 01:02:05; hours are not capped at 24, so 100 hours show as 100.
            long time = millisUntilFinished / 1000;
            long hour = time / 3600;
            long minutes = time % 3600 / 60;
            long seconds = time % 3600 % 60;

            String surplusSrt= "";
            if (hour<10) {
                surplusSrt +="0"+hour +":";
            }else {
                surplusSrt +=hour +":";
            }
            if (minutes<10) {
                surplusSrt +="0"+minutes +":";
            }else {
                surplusSrt +=minutes +":";
            }
            if (seconds<10) {
                surplusSrt +="0"+seconds;
            }else {
                surplusSrt +=seconds +"";
            }

            // Reveals the countdown hidden by initData once a day or less remains.
            if(millisUntilFinished<=86400000){
                surplus_time_tv.setVisibility(View.VISIBLE);
            }
            surplus_time_tv.setText("距活动结束还剩："+surplusSrt);
        }
    }
}
