/*
 * Shows the VIP membership screen. It asks the presenter for membership info and fills the user
 * card, a horizontal strip of rights and a three-column grid of price packages. The user can then
 * pay for the selected package through the WeChat SDK. The selection lives in the price, payId and
 * selectedTitle fields, set first from the server default and then by grid taps. Paying runs in
 * order: getVipPayInfo returns an order whose tradeNo is kept, the WeChat result arrives in
 * handleWxPayEvent, and an OK result starts checkOrder polling until the order reports status 1 or
 * the retries run out.
 */
package com.norlavio.reader.mine.ui;

import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.mine.adpter.RightsAdapter;
import com.norlavio.reader.mine.adpter.VipPriceAdapter;
import com.norlavio.reader.mine.bean.VipInfoBean;
import com.norlavio.reader.mine.contract.IVipContract;
import com.norlavio.reader.mine.presenter.VipPresenter;
import com.norlavio.reader.mine.widget.RightsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/VipActivity")
public class VipActivity extends BaseAppCompatActivity<IVipContract.IVipView, VipPresenter> implements IVipContract.IVipView {

    @BindView(R.id.top_title_tv)
    TextView mTopTitle;
    @BindView(R.id.rights_recycler)
    RecyclerView mRightsRecycler;
    @BindView(R.id.price_recycler)
    RecyclerView mPriceRecycler;

    @BindView(R.id.vip_time_tv)
    TextView mVipTimeTv;
    @BindView(R.id.vip_desc_tv)
    TextView mVipDescTv;
    @BindView(R.id.user_icon_iv)
    ImageView mUserIconIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.vip_status_iv)
    ImageView mVipStatusIv;
    @BindView(R.id.agreement_tv)
    TextView mAgreeTv;


    @BindView(R.id.vip_bg)
    ImageView vip_bg;
    @BindView(R.id.price_tv)
    TextView price_tv;

    /**
     * Set by getVipInfoSuccess; until then a tap on the agreement link does nothing.
     */
    String agreementUrl;
    RightsAdapter rightsAdapter;
    VipPriceAdapter priceAdapter;
    /**
     * Selected package state, written by getVipInfoSuccess and by the price grid click; tradeNo
     * holds the order being paid and is cleared to empty once that order succeeds.
     */
    String price,payId,tradeNo,selectedTitle;
    /**
     * Full rights list from the server, including entries without an image, shown in the rights
     * dialog; it stays null until info loads.
     */
    List<VipInfoBean.RightsBean> rightsList;

    /**
     * Routing extras injected by ARouter; they are passed to every statistics event, and book_id
     * and from also decide what happens after a successful payment.
     */
    @Autowired(name = "book_id")
    String bookId;
    @Autowired
    String sort;
    @Autowired(name = "cid")
    String categoryId;
    @Autowired(name = "from")
    String fromSource;
    @Autowired(name = "srcEid")
    String sourceEid;



    /**
     * Turns the selected package title into a short tag for statistics: its first character plus
     * month, year or day, depending on whether the title contains 月 or 年. For example "3个月" gives
     * "3month" and "1年" gives "1year"; a null or empty title is returned unchanged.
     */
    private String getSelectMoney(){
        String money = selectedTitle;
        if (!TextUtils.isEmpty(selectedTitle)){
            String s = selectedTitle.substring(0, 1);
            if (selectedTitle.contains("月")){
                money = s + "month";
            } else if (selectedTitle.contains("年")){
                money = s + "year";
            } else {
                money = s + "day";
            }
        }
        return money;
    }

    @Override
    public VipPresenter createPresenter() {
        return new VipPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookmine_vip;
    }

    @Override
    public boolean isShowDragView() {
        return false;
    }

    /**
     * Both adapters are set up before getVipInfo is called, so getVipInfoSuccess has lists to fill
     * when the response arrives.
     */
    @Override
    public void initView() {
        mTopTitle.setText("VIP会员");
        mAgreeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        LinearLayoutManager rightsManager = new LinearLayoutManager(this);
        rightsManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRightsRecycler.setLayoutManager(rightsManager);
        rightsAdapter = new RightsAdapter();
        mRightsRecycler.setAdapter(rightsAdapter);

        rightsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                showRightDescDialog();
            }
        });

        // The price adapter starts with no data and is filled once info loads.
        GridLayoutManager priceManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL,false);
        mPriceRecycler.setLayoutManager(priceManager);
        priceAdapter = new VipPriceAdapter(this, null);
        mPriceRecycler.setAdapter(priceAdapter);

        // A tap on a package replaces the selection and updates the pay button, e.g. price 30
        // shows "30元立即支付".
        priceAdapter.setClick((title,m,payId1) -> {
            price = m;
            selectedTitle = title;
            payId = payId1;
            price_tv.setText(m+"元立即支付");
        });

        mPresenter.getVipInfo();

        //VIP页面展现
        new NovelStatisticBuilder()
                .setEid("694")
                .setSrcEid(sourceEid)
                .addExtendParams("bid",bookId)
                .addExtendParams("sort",sort)
                .addExtendParams("cid",categoryId)
                .upload();
    }

    /**
     * Handles the four views wired in the view binding. Tourist logins are sent to the login
     * screen instead of paying, and the agreement opens only once a URL has arrived.
     */
    @OnClick({R.id.close_iv, R.id.pay_ll, R.id.rights_desc_tv, R.id.agreement_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.close_iv) {
            finish();
        } else if (view.getId() == R.id.pay_ll) {
            if (LoginManager.isTouristLogin()) {
                ARouter.getInstance().build("/main/LoginActivity").navigation();
                return;
            }
            //支付
            startPay();

        } else if (view.getId() == R.id.rights_desc_tv) {
            showRightDescDialog();

        } else if (view.getId() == R.id.agreement_tv) {
            if (!TextUtils.isEmpty(agreementUrl)) {
                ARouter.getInstance().build("/main/WebActivity")
                        .withString("mUrl", agreementUrl)
                        .withString("mTitle", "会员服务协议")
                        .navigation();
            }
        }
    }

    /**
     * Logs the dialog view with the current package tag, then shows the full rights list, which is
     * still null if info has not loaded.
     */
    private void showRightDescDialog() {
        //权益弹框页面访问
        new NovelStatisticBuilder()
                .setEid("695")
                .setSrcEid(sourceEid)
                .addExtendParams("item","vip_rights")
                .addExtendParams("package",getSelectMoney())
                .addExtendParams("bid",bookId)
                .addExtendParams("sort",sort)
                .addExtendParams("cid",categoryId)
                .upload();

        RightsDialog rightsDialog = new RightsDialog(this);
        rightsDialog.show();
        rightsDialog.setDescList(rightsList);
    }

    /**
     * Logs the pay tap and requests an order for the selected package; with no payId only the
     * event is sent. Also used as the retry action of the start-pay error dialog.
     */
    private void startPay() {
        //VIP支付按钮点击
        new NovelStatisticBuilder()
                .setEid("695")
                .setSrcEid(sourceEid)
                .addExtendParams("item","pay")
                .addExtendParams("package",getSelectMoney())
                .addExtendParams("bid",bookId)
                .addExtendParams("sort",sort)
                .addExtendParams("cid",categoryId)
                .upload();

        if (!TextUtils.isEmpty(payId))
            mPresenter.getVipPayInfo(payId);
    }
    /**
     * Shown when no order could be created, or when building the payment threw, or when WeChat
     * reports a user cancel. Logs a failed result and offers to start payment again.
     */
    private void showStartPayError() {
        //vip支付结果
        new NovelStatisticBuilder()
                .setEid("702")
                .setSrcEid(sourceEid)
                .addExtendParams("result","fail")
                .addExtendParams("package",getSelectMoney())
                .addExtendParams("bid",bookId)
                .addExtendParams("sort",sort)
                .addExtendParams("cid",categoryId)
                .upload();

        BTDialog btDialog = new BTDialog(this);
        btDialog.setCancelable(true);
        btDialog.setDialogTitle("支付失败");
        btDialog.setLeftStr("取消");
        btDialog.setRightStr("重新支付");
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void rightClick() {
                startPay();
            }

            @Override
            public void leftClick() {
            }
        });
        btDialog.show();

    }

    /**
     * Shown when order checking gives up; logs a failed result and offers either contact support
     * or one more order check.
     */
    private void showEndPayError() {
        //vip支付结果
        new NovelStatisticBuilder()
                .setEid("702")
                .setSrcEid(sourceEid)
                .addExtendParams("result","fail")
                .addExtendParams("package",getSelectMoney())
                .addExtendParams("bid",bookId)
                .addExtendParams("sort",sort)
                .addExtendParams("cid",categoryId)
                .upload();

        BTDialog btDialog = new BTDialog(this);
        btDialog.setCancelable(true);
        btDialog.setDialogTitle("充值失败");
        btDialog.setLeftStr("联系客服");
        btDialog.setRightStr("结果刷新");
        btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void rightClick() {
                ToastUtils.showToastShort("刷新中...");
                // checkRetryCount is already above 10 whenever this dialog is open, so a
                // still-pending result from this check reopens the dialog instead of polling
                // further.
                orderCheck();
            }

            @Override
            public void leftClick() {
                ARouter.getInstance().build("/mine/LinkUsActivity").navigation();
            }
        });

        btDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fills the card from the response: agreement URL, card image, the logged-in user's avatar and
     * nickname, card title and description. It then styles the card by is_vip.
     */
    @Override
    public void getVipInfoSuccess(VipInfoBean vipInfoBean) {
        agreementUrl = vipInfoBean.getVip_agreement();
        GlideUtils.getInstance().displayImageView(vipInfoBean.getVip_card_image(), vip_bg);
        String nickName = LoginManager.getUserInfo().getNickname();
        GlideUtils.getInstance().displayImageView(mUserIconIv, LoginManager.getUserInfo().getAvatar(), R.mipmap.default_head, R.mipmap.default_head);
        mNameTv.setText(nickName);
        mVipTimeTv.setText(vipInfoBean.getVip_card_title());
        mVipDescTv.setText(vipInfoBean.getVip_card_des());

        // With is_vip 1 the VIP icon shows in color_59441C text, and the description becomes the
        // expiry date when one is given. With 2 a different icon shows with white text. Any other
        // value hides the icon and uses color_DFBB80.
        if (vipInfoBean.getIs_vip() == 1) {//是vip状态
            mVipStatusIv.setVisibility(View.VISIBLE);
            mVipStatusIv.setImageResource(R.mipmap.icon_vip);
            mNameTv.setTextColor(getResources().getColor(R.color.color_59441C));
            mVipDescTv.setTextColor(getResources().getColor(R.color.color_59441C));
            mVipTimeTv.setTextColor(getResources().getColor(R.color.color_59441C));
            if (!TextUtils.isEmpty(vipInfoBean.getVip_overdue()))
                mVipDescTv.setText("有效期至：" + vipInfoBean.getVip_overdue());
        } else if (vipInfoBean.getIs_vip() == 2) {
            mVipStatusIv.setVisibility(View.VISIBLE);
            mVipStatusIv.setImageResource(R.mipmap.vip_small_old);
            mNameTv.setTextColor(getResources().getColor(R.color.white));
            mVipDescTv.setTextColor(getResources().getColor(R.color.white));
            mVipTimeTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            //不是vip状态
            mVipStatusIv.setVisibility(View.INVISIBLE);
            mNameTv.setTextColor(getResources().getColor(R.color.color_DFBB80));
            mVipDescTv.setTextColor(getResources().getColor(R.color.color_DFBB80));
            mVipTimeTv.setTextColor(getResources().getColor(R.color.color_DFBB80));
        }
        // The field keeps the full list for the dialog, while the strip gets a copy with
        // image-less entries removed, so filtering does not touch the field.
        rightsList = vipInfoBean.getRights();
        List<VipInfoBean.RightsBean> rightsList = new ArrayList(vipInfoBean.getRights());
        Iterator<VipInfoBean.RightsBean> ites=rightsList.iterator();
        while(ites.hasNext()){
            VipInfoBean.RightsBean x=ites.next();
            if(TextUtils.isEmpty(x.getImage()))  ites.remove();
        }
        rightsAdapter.setList(rightsList);


        // pay_default is an index into pays. When pays is non-null and the index is below its
        // size, that package is marked selected and becomes the current selection before the grid
        // is filled. Otherwise nothing is selected until the user taps a package.
        List<VipInfoBean.PayBean> pays = vipInfoBean.getPay();
        int select = vipInfoBean.getPay_default();
        if (pays != null && select < pays.size()) {
            VipInfoBean.PayBean payBean = pays.get(select);
            payId = payBean.getId();
            price = payBean.getPrice();
            selectedTitle = payBean.getTitle();
            payBean.setSelect(true);
            price_tv.setText(payBean.getPrice()+"元立即支付");
        }
        priceAdapter.setList(pays);

    }

    @Override
    public void getVipInfoFailed() {

    }

    /**
     * Keeps the trade number for later checks and resets the retry count. It then builds a WeChat
     * PayReq from the order fields and hands it to WxSDKUtil, whose result code goes to
     * handleWxPayEvent. A null order, or any exception while building or sending the request,
     * shows the start-pay error dialog.
     */
    @Override
    public void getVipPayInfoSuccess(OrderBean orderInfo) {
        if (orderInfo != null) {
            try {
                tradeNo = orderInfo.getTrade_no();
                checkRetryCount = 0;
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = orderInfo.getPartnerid();
                req.prepayId = orderInfo.getPrepayid();
                req.packageValue = orderInfo.getPackageName();
                req.nonceStr = orderInfo.getNoncestr();
                req.timeStamp = orderInfo.getTimestamp();
                req.sign = orderInfo.getSign();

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

    @Override
    public void getVipPayInfoFailed() {
        showStartPayError();
    }

    /**
     * 微信支付结果
     */
    public void handleWxPayEvent(int errCode) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            orderCheck();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            new Handler(this.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStartPayError();
                }
            }, 50);
        } else {
            new NovelStatisticBuilder()
                    .setEid("702")
                    .setSrcEid(sourceEid)
                    .addExtendParams("result","fail")
                    .addExtendParams("package",getSelectMoney())
                    .addExtendParams("bid",bookId)
                    .addExtendParams("sort",sort)
                    .addExtendParams("cid",categoryId)
                    .upload();
            ToastUtils.showToastShort("支付失败");
        }
    }

    /**
     * Does nothing when no trade number is held, e.g. after a success has cleared it.
     */
    private void orderCheck() {
        if (!TextUtils.isEmpty(tradeNo))
            mPresenter.checkOrder(tradeNo);
    }

    /**
     * Counts pending results for the current trade; reset when a new order arrives or a check
     * succeeds.
     */
    int checkRetryCount = 0;

    /**
     * Status 1 means success: events are logged, the counter and trade number are cleared, and the
     * user is moved on. Any other status polls again until the counter passes 10. Starting at 0,
     * results seen at counts 0 through 10 each trigger another check, so the twelfth pending
     * result opens the end-pay error dialog.
     */
    @Override
    public void checkOrderSuccess(OrderCheckBean orderCheckBean) {
        //VIP开通成功
        //1 成功
        if (1 == orderCheckBean.getStatus()) {
            new NovelStatisticBuilder()
                    .setEid("702")
                    .setSrcEid(sourceEid)
                    .addExtendParams("result","success")
                    .addExtendParams("package",getSelectMoney())
                    .addExtendParams("bid",bookId)
                    .addExtendParams("sort",sort)
                    .addExtendParams("cid",categoryId)
                    .upload();
            Map<String,String> map = new HashMap<>();
            map.put("result","success");

            StatisticUtils.umengEvent("charge_result",map);
            checkRetryCount = 0;
            tradeNo = "";
            ToastUtils.showToastShort("充值成功！");
            // With sourceEid "770" the user goes to MainActivity at position 4 and this screen is
            // not finished. With a book id, event 10008 carrying fromSource is posted and the
            // screen closes. Otherwise info is reloaded to show the new status.
            if (TextUtils.equals(sourceEid, "770")) {
                ARouter.getInstance().build("/main/MainActivity").withInt("position",4).navigation();
                return;
            }
            orderCheckBean.getBalance();
            if (!TextUtils.isEmpty(bookId)){
                EventBean eventBean = new EventBean(10008);
                eventBean.setObject(fromSource);
                EventBus.getDefault().post(eventBean);
                finish();
            } else {
                mPresenter.getVipInfo();
            }

        } else {
            if (checkRetryCount > 10){
                showEndPayError();
            } else {
                orderCheck();
            }
            checkRetryCount++;

        }

    }

    @Override
    public void checkOrderFailed() {
        // Setting the counter to 11 makes a pending result from the dialog's refresh show the
        // error again rather than poll.
        checkRetryCount = 11;
        showEndPayError();
    }

    /**
     * Each call to finish, including the close button and a success with a book id, posts
     * EventBean(10009, 3) first.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new EventBean(10009,3) );
        super.finish();
    }
}
