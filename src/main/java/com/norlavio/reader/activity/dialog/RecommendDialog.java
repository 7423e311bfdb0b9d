/*
 * Shows a recommended book when the user exits, filled from a RecListBean.DataBean, with three
 * actions: open the book's detail page, keep browsing, or quit. ButterKnife binds the views in
 * onCreateView and routes clicks on the three buttons to onClick. onClick logs a quit_pop_click
 * statistics event, whose item names the choice, and then dismisses the dialog.
 */
package com.norlavio.reader.activity.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.BaseDialogFragment;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.baselib.widget.radius.RadiusImageView;

import java.util.HashMap;
import java.util.Map;

public class RecommendDialog extends BaseDialogFragment {

    @BindView(R.id.iv_top_book)
    RadiusImageView mRadiusImageView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.sub_title_tv)
    TextView mSubTitleTv;
    @BindView(R.id.detail_tv)
    TextView mDetailTv;
    @BindView(R.id.read_btn)
    MsgView mReadBtn;
    @BindView(R.id.look_tv)
    TextView mLookTv;
    @BindView(R.id.exit_tv)
    TextView mExitTv;

    RecListBean.DataBean dataBean;

    /**
     * The book is passed only through this constructor. When the framework recreates the fragment
     * with the no-argument constructor, dataBean is null and the dialog keeps its layout defaults.
     */
    public RecommendDialog(RecListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public RecommendDialog() {
    }

    @OnClick({R.id.read_btn, R.id.look_tv, R.id.exit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.read_btn:
                // Without a book, read_btn logs nothing and only dismisses the dialog.
                if (dataBean != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("item", "new_book");
                    StatisticUtils.umengEvent("quit_pop_click", map);
                    // Opens the detail page for this book id, setting readSrcEid and srcEid to 170
                    // and top_source to quit_pop.
                    ARouter.getInstance()
                            .build("/bookreader/BookDetailActivity")
                            .withString("readSrcEid","170")
                            .withString("mBookId",dataBean.getBook_id())
                            .withString("srcEid","170")
                            .withString("top_source","quit_pop")
                            .navigation();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.look_tv:
                Map<String, String> map = new HashMap<>();
                map.put("item", "look_more");
                StatisticUtils.umengEvent("quit_pop_click", map);
                dismissAllowingStateLoss();
                break;
            case R.id.exit_tv:
                // Reuses the map declared under look_tv, which is in scope for the whole switch.
                map = new HashMap<>();
                map.put("item", "quit");
                StatisticUtils.umengEvent("quit_pop_click", map);
                dismissAllowingStateLoss();
                // Quitting also finishes the host activity, unless the activity is gone or already
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()){
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_recommed, container, false);
        ButterKnife.bind(this, view);
        // Each text replaces the layout default only when it is non-empty.
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getBook_name())) {
                mTitleTv.setText(dataBean.getBook_name());
            }
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                mDetailTv.setText(dataBean.getTitle());
            }
            String label = dataBean.getLabel();
            if (!TextUtils.isEmpty(label)) {
                // Commas in the label become middle dots, so "a,b,c" shows as "a·b·c".
                mSubTitleTv.setText(label.replace(",", "·"));
            }
            // Loads the cover thumbnail, passing icon_palceholder for both fallback image
            // arguments.
            GlideUtils.getInstance().displayImageView(mRadiusImageView, dataBean.getCover_thumb(), R.mipmap.icon_palceholder, R.mipmap.icon_palceholder);
        }
        return view;
    }
}
