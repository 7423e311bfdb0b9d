/*
 * Shows the contact screen with a fixed title, a close button that finishes the activity, and an
 * open button that hands a chat URI to whichever app handles ACTION_VIEW. It creates no presenter.
 */
package com.norlavio.reader.mine.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;

@Route(path = "/mine/LinkUsActivity")
public class LinkUsActivity extends BaseAppCompatActivity {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookmine_link_us;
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
        mTopTitleTv.setText("联系我们");

        findViewById(R.id.open_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // mqqwpa scheme; the catch only prints the stack trace, so the tap then does
                // nothing visible.
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
