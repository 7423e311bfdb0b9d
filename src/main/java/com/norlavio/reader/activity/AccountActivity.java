/*
 * Account security screen: ButterKnife binds the title and two tappable rows, the title is set to
 * fixed text, and onClick either closes the screen or opens AccountCloseActivity. ARouter can
 * reach the screen by its path.
 */
package com.norlavio.reader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;

/**
 * 账号安全
 */
@Route(path = "/main/AccountActivity")
public class AccountActivity extends BaseAppCompatActivity {

    @BindView(R.id.top_title_tv)
    TextView mTopTitleTv;

    /**
     * Both ids share this one handler, and the switch picks the action by the clicked view's id.
     * Any other id is ignored.
     */
    @OnClick({R.id.close_iv, R.id.rl_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.rl_close:
                Intent intent = new Intent(this, AccountCloseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        mTopTitleTv.setText("账号安全");
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
