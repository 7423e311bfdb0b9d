/*
 * Runs the settings screen. initView hides the exit button for guests or users whose is_auth is 0,
 * shows the pay row only when AppConfigManager.isShowPay is set, and links the auto-pay switch to
 * the presenter. The presenter reports back through setAutoBuySuccess, authLogOutSuccess and
 * authLogOutFailed. onResume re-reads whether system notifications are on into notificationOpened,
 * and the push row's click handling depends on that value. Logout has three steps: a confirm
 * dialog, then loginOut, then a presenter call whose success posts an event and closes the screen.
 */
package com.norlavio.reader.mine.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.NotificationUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.mine.contract.ISettingContract;
import com.norlavio.reader.mine.fragment.BookMineFragment;
import com.norlavio.reader.mine.presenter.SettingPresenter;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseAppCompatActivity<ISettingContract.ISettingActivityView, SettingPresenter> implements ISettingContract.ISettingActivityView {
    /**
     * SettingActivity_ViewBinding fills these view fields on bind and sets them back to null on
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.top_title_tv)
    TextView mTopTitleTv;
    @BindView(R.id.root_ll)
    LinearLayout mRootLL;
    @BindView(R.id.push_tv)
    TextView mPushTv;
    @BindView(R.id.exit_tv)
    TextView mExitTv;
    @BindView(R.id.switch_btn)
    SwitchButton mSwitchBtn;
    @BindView(R.id.mark_iv)
    ImageView mMarkIv;
    @BindView(R.id.show_pay_rl)
    RelativeLayout show_pay_rl;
    //系统通知是否已开启，在onResume中刷新
    boolean notificationOpened;


    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookmine_setting;
    }

    @Override
    public void initView() {
        mTopTitleTv.setText("设置");
        StatisticUtils.umengEvent("setting_page_view");
        LoginBean.InfoBean userInfo = LoginManager.getUserInfo();
        // The exit button is hidden in two cases: when no user info is stored, and when the user
        // has is_auth equal to 0.
        if (userInfo == null) {
            mExitTv.setVisibility(View.GONE);
        } else if (userInfo.getIs_auth() == 0) {
            mExitTv.setVisibility(View.GONE);
        }
        // The checked state is set before the listener is attached, so restoring it from
        // AppApplication.autoPay does not fire a setAutoBuy request.
        mSwitchBtn.setChecked(AppApplication.autoPay);
        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked is sent as 1 and unchecked as 0. The global flag only changes later, in
                // setAutoBuySuccess.
                mPresenter.setAutoBuy(b ? 1 : 0);
            }
        });
        show_pay_rl.setVisibility(AppConfigManager.isShowPay ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the auto-buy tip text in a full-width popup placed above mMarkIv, with its arrow lined
     * up under the icon.
     */
    private void showPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.bookmine_setting_pop, null);
        PopupWindow mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //测量这个view
        popView.measure(0, 0);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置popw点击外部可点
        mPopupWindow.setOutsideTouchable(true);
        //获取popw焦点
        mPopupWindow.setFocusable(true);
        View contentView = mPopupWindow.getContentView();
        TextView tips_tv = contentView.findViewById(R.id.tips_tv);
        // The tip text comes from the static BookMineFragment.autobuy_tip, so it shows whatever
        // that field held when the popup opens.
        tips_tv.setText(BookMineFragment.autobuy_tip);
        // The arrow margin must be set before showAtLocation, so that the popup's first layout
        // already uses it.
        autoAdjustArrowPos(mPopupWindow, contentView, mMarkIv);
        mPopupWindow.getContentView().setLayerType(View.LAYER_TYPE_NONE, null);
        int[] LOCATION = new int[2];
        mMarkIv.getLocationOnScreen(LOCATION);
        // The y offset is the icon's top on screen minus the icon height minus the popup's
        // measured height. For example, an icon at y=800 that is 40 high, with a 200-high popup,
        // gives 800-40-200 = 560. The offset relies on the measure call made above.
        mPopupWindow.showAtLocation(mMarkIv, Gravity.TOP, 0, LOCATION[1] - mMarkIv.getHeight() - popView.getMeasuredHeight());
    }


    private void showTipsDialog() {
        BTTipsDialog btTipsDialog = new BTTipsDialog(this);
        btTipsDialog.show();
    }

    /**
     * Sets the left margin of the down_arrow view so that a 20dp-wide arrow centres on the anchor.
     * For example, an anchor at x=300 that is 60 wide, on a screen where 20dp is 40px, gives
     * 300+30-20 = 310. The cast needs the arrow's parent to be a LinearLayout.
     */
    private void autoAdjustArrowPos(PopupWindow popupWindow, View contentView, View anchorView) {
        View upArrow = contentView.findViewById(R.id.down_arrow);
        //计算View的中间位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int distanceToLeftScreen = location[0] + anchorView.getWidth() / 2 - (ScreenUtils.dip2px(this, 20) / 2);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) upArrow.getLayoutParams();
        // The existing params object is changed in place without calling setLayoutParams. It takes
        // effect because the popup has not been laid out yet.
        param.leftMargin = distanceToLeftScreen;
    }

    @OnClick({R.id.auto_rl, R.id.rl_account, R.id.rl_push, R.id.rl_about_us, R.id.rl_service, R.id.rl_privacy, R.id.exit_tv, R.id.close_iv
            ,R.id.rl_privacy_setting
    })
    public void onClick(View view) {
        // Only the ids listed in @OnClick reach this method, and the bindings delay each click
        // through a debouncing listener.
        int id = view.getId();
        if (id == R.id.close_iv) {
            finish();
        } else if (id == R.id.rl_privacy_setting) {
            startActivity(new Intent(this, PrivacySettingActivity.class));
        }else if (id == R.id.rl_account) {
            ARouter.getInstance().build("/main/AccountActivity").navigation();
        } else if (id == R.id.auto_rl) {
            showPopWindow();
        } else if (id == R.id.rl_push) {
            // This uses the value read in the last onResume. After the user comes back from the
            // system notification settings, onResume runs again and refreshes the value.
            if (notificationOpened) {
                showTipsDialog();
            } else {
                NotificationUtils.openNotificationSettings(SettingActivity.this);
            }
        } else if (id == R.id.rl_about_us) {
            // The about, agreement and privacy rows each log the same setting_page_click event,
            // with a different item value.
            Map<String, String> params = new HashMap<>();
            params.put("item", "about");
            StatisticUtils.umengEvent("setting_page_click", params);
            startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
        } else if (id == R.id.rl_service) {
            Map<String, String> params = new HashMap<>();
            params.put("item", "agreement");
            StatisticUtils.umengEvent("setting_page_click", params);
            ARouter.getInstance().build("/main/WebActivity")
                    .withString("mUrl", "https://static.reader.example/user_service.html?v=1").withString("mTitle", "用户服务协议").navigation();
        } else if (id == R.id.rl_privacy) {
            Map<String, String> params = new HashMap<>();
            params.put("item", "privacy");
            StatisticUtils.umengEvent("setting_page_click", params);
            ARouter.getInstance().build("/main/WebActivity").withString("mUrl", "https://static.reader.example/privacy.html").withString("mTitle", "隐私政策").navigation();
        } else if (id == R.id.exit_tv) {
            BTDialog dialog = new BTDialog(SettingActivity.this);
            dialog.setDialogTitle("确认退出？");
            dialog.setSubTitleStr("退出后您账号相关的阅读记录、账户信息会消失");
            dialog.setLeftStr("退出");
            dialog.setRightStr("再考虑一下");

            // Only the left "exit" button acts. The right button just lets the dialog close.
            dialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
                @Override
                public void leftClick() {
                    loginOut();
                }

                @Override
                public void rightClick() {

                }
            });
            dialog.show();
        }
    }

    /**
     * The server logout is requested only when user info exists. The logout statistics below are
     * sent in either case.
     */
    private void loginOut() {
        LoginBean.InfoBean info = LoginManager.getUserInfo();
        if (info != null) {
            // The device id saved in shared preferences is sent together with the login type.
            String device_uid = SharedPreUtils.getInstance().getString("device_uid");
            mPresenter.authLogout(info.getLoginType(), device_uid);
        }

        Map<String, String> params = new HashMap<>();
        params.put("item", "logout");
        StatisticUtils.umengEvent("setting_page_click", params);


        StatisticUtils.umengEvent("MePage_LogoutAlert_View");
        new NovelStatisticBuilder().setEid("300").setSrcEid("6").upload();
    }

    @Override
    public void authLogOutFailed() {
        // On failure the screen stays open, so the user can try again.
        ToastUtils.showToastShort("退出失败，请重试！");
    }

    @Override
    public void authLogOutSuccess(LoginBean loginBean) {
        // Event code 10006 tells other EventBus subscribers that the user logged out. It is posted
        // before finish().
        EventBus.getDefault().post(new EventBean(10006));
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is re-read on every resume so that the label and the push-row click follow changes
        // made in system settings.
        notificationOpened = XGPushManager.isNotificationOpened(SettingActivity.this);
        if (notificationOpened) {
            mPushTv.setText("已开启");
        } else {
            // The longer hint text uses a smaller 12dip size. The "on" label keeps whatever size
            // is set at that time.
            mPushTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mPushTv.setText("开启后，书籍更新等消息会及时通知到您");
        }
    }

    @Override
    public void setAutoBuySuccess() {
        // The flag is flipped, not set to the requested value. It matches the switch only if each
        // setAutoBuy call produces exactly one success callback.
        AppApplication.autoPay = !AppApplication.autoPay;
    }
}
