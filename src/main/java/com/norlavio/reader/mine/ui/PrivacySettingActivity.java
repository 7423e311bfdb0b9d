/*
 * Shows two switches whose states are stored locally under "privacy_btn1" and "privacy_btn2" and
 * sent to the server through the presenter. If the server call fails, the switch is flipped back.
 * initView reads the stored values (default true) before attaching the listeners, so the initial
 * setChecked calls send no server request. Each listener records which switch changed in
 * lastChangedSwitch, and setPrivacyFailed later flips that switch back under the revertingSwitch
 * flag.
 */
package com.norlavio.reader.mine.ui;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.mine.contract.IPrivacySettingContract;
import com.norlavio.reader.mine.presenter.PrivacySettingPresenter;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivacySettingActivity extends BaseAppCompatActivity<IPrivacySettingContract.IPrivacySettingActivityView, PrivacySettingPresenter> implements IPrivacySettingContract.IPrivacySettingActivityView {

    SwitchButton privacyBtn1Switch;
    SwitchButton privacyBtn2Switch;
    TextView topTitleTv;
    /**
     * Switch whose change is waiting on the server's answer; only one is tracked, so a second
     * toggle before the reply replaces the first.
     */
    private SwitchButton lastChangedSwitch;
    /**
     * True only while setPrivacyFailed flips a switch back, so the listener this fires stores the
     * restored value but sends no new request.
     */
    private boolean revertingSwitch;

    @Override
    public PrivacySettingPresenter createPresenter() {
        return new PrivacySettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void initView() {
        privacyBtn1Switch = findViewById(R.id.switch_btn1);
        privacyBtn2Switch = findViewById(R.id.switch_btn2);
        topTitleTv = findViewById(R.id.top_title_tv);
        topTitleTv.setText("设置");

        boolean privacyBtn1 = SharedPreUtils.getInstance().getBoolean("privacy_btn1", true);
        privacyBtn1Switch.setChecked(privacyBtn1);
        boolean privacyBtn2 = SharedPreUtils.getInstance().getBoolean("privacy_btn2", true);
        privacyBtn2Switch.setChecked(privacyBtn2);

        privacyBtn1Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is saved before the revert check, so during a revert the preference is
                // rewritten with the restored state.
                SharedPreUtils.getInstance().putBoolean("privacy_btn1", isChecked);
                if (revertingSwitch) {
                    return;
                }
                lastChangedSwitch = privacyBtn1Switch;
                // Sends the new state as "1" or "0" together with the switch number "1" or "2";
                // the answer comes back through setPrivacySuccess or setPrivacyFailed.
                mPresenter.setPrivacy(isChecked ? "1" : "0", "1");
            }
        });

        privacyBtn2Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("isChecked", isChecked + "");
                SharedPreUtils.getInstance().putBoolean("privacy_btn2", isChecked);
                if (revertingSwitch) {
                    return;
                }
                lastChangedSwitch = privacyBtn2Switch;
                mPresenter.setPrivacy(isChecked ? "1" : "0", "2");
            }
        });

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setPrivacySuccess() {
        ToastUtils.showToastShort("修改成功！");
    }

    @Override
    public void setPrivacyFailed() {
        if (lastChangedSwitch != null) {
            revertingSwitch = true;
            // setChecked calls the change listener straight away when the state changes, which is
            // why the flag is raised around this call and lowered right after it.
            lastChangedSwitch.setChecked(!lastChangedSwitch.isChecked());
            revertingSwitch = false;
            lastChangedSwitch = null;
        }
        ToastUtils.showToastShort("修改失败，请重试！");
    }
}
