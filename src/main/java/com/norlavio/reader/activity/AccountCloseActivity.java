/*
 * Screen for requesting account closure, where the checkbox acts as a consent gate. Toggling the
 * box recolors the close button, and the button opens the confirmation dialog only while the box
 * is checked. In the dialog, the left button shows a toast and the right button has no action.
 */
package com.norlavio.reader.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.baselib.widget.MsgView;

/**
 * 申请注销账号
 */
public class AccountCloseActivity extends BaseAppCompatActivity {

    @BindView(R.id.top_title_tv)
    TextView mTopTitleTv;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.account_close_tv)
    MsgView mAccountCloseTv;

    @OnClick({R.id.close_iv, R.id.account_close_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.account_close_tv:
                // When the box is unchecked, the tap falls through to break and nothing happens,
                // so the dialog can only be reached after the box is ticked.
                if (mCheckBox.isChecked()) {
                    BTDialog dialog = new BTDialog(this);
                    dialog.setDialogTitle("提示");
                    dialog.setSubTitleStr("确定要申请注销账号？");
                    dialog.setLeftStr("申请注销");
                    dialog.setRightStr("再考虑一下");
                    dialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
                        @Override
                        public void leftClick() {
                            // Only a toast is shown here, even though this left button is the one
                            // labeled to apply for closure.
                            ToastUtils.showToastShort("您的申请已提交！");
                        }

                        @Override
                        public void rightClick() {

                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_close;
    }

    @Override
    public void initView() {
        mTopTitleTv.setText("申请注销账号");
        // The listener fires only when the state changes, so the button's look before the first
        // toggle comes from the layout. Each later toggle sets one of the two colors.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAccountCloseTv.setBackgroundColor(getResources().getColor(R.color.color_ff2146));
                } else {
                    mAccountCloseTv.setBackgroundColor(getResources().getColor(R.color.color_ffccd5));
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
