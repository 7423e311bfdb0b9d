/*
 * Shows a fixed screen with no presenter. initView wires the close button to finish and fills in
 * the title and version texts.
 */
package com.norlavio.reader.mine.ui;

import android.view.View;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.utils.AppUtils;

/**
 * 关于我们: the app's logo, name and version.
 */
public class AboutUsActivity extends BaseAppCompatActivity {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookmine_about_us;
    }

    @Override
    public void initView() {
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView mTopTitleTv = findViewById(R.id.top_title_tv);
        mTopTitleTv.setText("关于我们");
        TextView versionTv = findViewById(R.id.version_tv);
        // Shows the version code from AppUtils, not a version name.
        versionTv.setText("版本号：" + AppUtils.getVersionCode(this));
    }
}
