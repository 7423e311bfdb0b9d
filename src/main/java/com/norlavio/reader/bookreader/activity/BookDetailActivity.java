/*
 * Shows one book's profile and lets the user start reading it, add it to the shelf or open the VIP
 * page. initView shows a loading dialog and asks the presenter for the profile by bookId. The
 * presenter answers through loadBookDetailInfo or loadBookDetailInfoFailed, which fill the views
 * or swap in a no-network layout. The loaded profile is kept in bookProfile. The click handlers
 * read it at click time to tag their analytics events, and skip those events until a profile with
 * book info has arrived.
 */
package com.norlavio.reader.bookreader.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.savestate.InstanceState;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.bookreader.adapter.BookDetailLabelsAdapter;
import com.norlavio.reader.bookreader.bean.BookProfileBean;
import com.norlavio.reader.bookreader.contract.IBookReaderContract;
import com.norlavio.reader.bookreader.presenter.BookDetailPresenter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/bookreader/BookDetailActivity")
public class BookDetailActivity
        extends BaseAppCompatActivity<IBookReaderContract.IBookDetailActivityView, BookDetailPresenter>
        implements IBookReaderContract.IBookDetailActivityView {
    /**
     * Origin tag sent with click events and forwarded to the reader; initView replaces an empty
     * value with "detail".
     */
    @Autowired
    String source;
    /**
     * Sent with the page-show event and forwarded to the reader as top_source.
     */
    @Autowired
    String topSource;
    /**
     * Source event id attached to every NovelStatisticBuilder event built here and forwarded to
     * the reader.
     */
    @Autowired
    String srcEid;
    /**
     * Forwarded to the reader as its startPage extra.
     */
    @Autowired
    String readSrcEid;
    @BindView(R.id.rv_book_labels)
    RecyclerView mRvBookLabels;
    @BindView(R.id.iv_book_thumb)
    ImageView mIvBookThumb;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_book_read)
    TextView mTvBookRead;
    @BindView(R.id.tv_book_title)
    TextView mTvBookTitle;
    @BindView(R.id.tv_book_author)
    TextView mTvBookAuthor;
    @BindView(R.id.tv_book_label)
    TextView mTvBookLabel;
    @BindView(R.id.fl_book_read)
    LinearLayout mBookFL;
    @BindView(R.id.no_net_ll)
    LinearLayout mNoNetLL;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.retry_view)
    MsgView mRetryView;
    @BindView(R.id.add_book_iv)
    ImageView mAddBookIv;
    @BindView(R.id.add_book_tv)
    TextView mAddBookTv;
    @BindView(R.id.add_shelf)
    LinearLayout mAddShelfLL;
    @BindView(R.id.iv_thumb_bg)
    ImageView iv_thumb_bg;
    @BindView(R.id.vip_iv)
    ImageView vip_iv;
    @BindView(R.id.vip_tv)
    TextView vip_tv;
    @BindView(R.id.vip_rl)
    RelativeLayout vip_rl;
    /**
     * Id of the shown book, used for the detail and shelf requests, as bid in every event and in
     * both outgoing routes.
     */
    @InstanceState
    @Autowired
    String bookId;

    /**
     * Last profile passed to loadBookDetailInfo; null before the first answer or after a null one,
     * which is why every handler checks it and its book info before building an event.
     */
    BookProfileBean bookProfile;

    /**
     * Wires the read, add-to-shelf and VIP buttons. Each handler reads bookId, source and
     * bookProfile when clicked, not when wired, so values set later in initView still apply.
     */
    private void initListener() {
        mTvBookRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means loadBookDetailInfo found a book status other than "1", so the
                // button does nothing.
                if (mTvBookRead.isSelected()) {
                    return;
                }
                ViewClickUtil.preventViewMultipleClick(v);
                Map<String, String> map = new HashMap<>();
                map.put("item", "read");
                map.put("source", source);
                StatisticUtils.umengEvent("detail_page_click", map);
                // vip_entrance is vip when the profile has a VIP background image, and
                // book_pay_type is pay only when the book's vip value is "2"; for example, vip "1"
                // gives free.
                if (bookProfile != null && bookProfile.getBookInfo() != null) {
                    new NovelStatisticBuilder().setEid("185").setSrcEid(srcEid)
                            .addExtendParams("item", "read")
                            .addExtendParams("vip_entrance", TextUtils.isEmpty(bookProfile.getUser_vip_bg()) ? "no_vip" : "vip")
                            .addExtendParams("book_pay_type", "2".equals(bookProfile.getBookInfo().getVip()) ? "pay" : "free")
                            .addExtendParams("vip_status", LoginManager.getUserVipType())
                            .addExtendParams("bid", bookId)
                            .upload();
                }
                // These extra keys match those the reader's injector reads; no lastChapter is
                // sent, so the reader keeps its own chapterOffset value.
                ARouter.getInstance().build("/bookreader/BookReaderActivity")
                        .withString("startPage", readSrcEid)
                        .withString("srcEid", srcEid)
                        .withString("source", source)
                        .withString("top_source", topSource)
                        .withString("mBookId", bookId)
                        .navigation();
            }
        });
        mAddShelfLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("item", "bookshelf");
                map.put("source", source);
                StatisticUtils.umengEvent("detail_page_click", map);
                if (bookProfile != null && bookProfile.getBookInfo() != null) {
                    new NovelStatisticBuilder().setEid("185").setSrcEid(srcEid)
                            .addExtendParams("item", "book_shelf")
                            .addExtendParams("vip_entrance", TextUtils.isEmpty(bookProfile.getUser_vip_bg()) ? "no_vip" : "vip")
                            .addExtendParams("book_pay_type", "2".equals(bookProfile.getBookInfo().getVip()) ? "pay" : "free")
                            .addExtendParams("vip_status", LoginManager.getUserVipType())
                            .addExtendParams("bid", bookId)
                            .upload();
                }
                // A successful add comes back through addBookToShelfSuccess, which stops further
                // clicks on this button.
                mPresenter.addBookToShelf(bookId);
            }
        });
        vip_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookProfile != null && bookProfile.getBookInfo() != null) {
                    new NovelStatisticBuilder().setEid("185").setSrcEid(srcEid)
                            .addExtendParams("item", "vip")
                            .addExtendParams("vip_entrance", TextUtils.isEmpty(bookProfile.getUser_vip_bg()) ? "no_vip" : "vip")
                            .addExtendParams("book_pay_type", "2".equals(bookProfile.getBookInfo().getVip()) ? "pay" : "free")
                            .addExtendParams("vip_status", LoginManager.getUserVipType())
                            .addExtendParams("bid", bookId)
                            .upload();
                }
                // The VIP page always gets srcEid "7" from here, not this screen's srcEid.
                ARouter.getInstance().build("/mine/VipActivity")
                        .withString("srcEid", "7")
                        .withString("book_id", bookId)
                        .navigation();
            }
        });
    }

    /**
     * Keeps the read bar's bottom padding clear of the navigation bar by recomputing it each time
     * window insets are applied to the bar.
     */
    private void setBottomPadding () {
        // The navigation bar height is read once here and compared against each later bottom
        // inset.
        int naberH = ImmersionBar.getNavigationBarHeight(this);
        mBookFL.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                int b = 0;
                boolean isImbMode = false;
                if (insets != null) {
                    b = insets.getSystemWindowInsetBottom();
                    // Counts as overlapping only when the bottom inset is positive and at least
                    // the bar height; with a 126px bar, an inset of 126 qualifies and 40 does not.
                    isImbMode = b > 0 && b >= naberH;
                }
                DebugLog.e("b--" + b + "--" + naberH + "--isShowing--" + isImbMode);
                int roundedCornersR = ScreenUtils.dip2px(BookDetailActivity.this, 20f);
                // Example: if 20dp converts to 60px and the bar is 126px tall, the bottom padding
                // becomes 186px when overlapping and 60px otherwise.
                roundedCornersR = isImbMode ? roundedCornersR
                        + ImmersionBar.getNavigationBarHeight(BookDetailActivity.this) : roundedCornersR;
                mBookFL.setPadding(ScreenUtils.dip2px(BookDetailActivity.this, 20f),
                        ScreenUtils.dip2px(BookDetailActivity.this, 10f),
                        ScreenUtils.dip2px(BookDetailActivity.this, 20f), roundedCornersR);
                // The insets are returned unchanged.
                return insets;
            }
        });
    }

    /**
     * Shows a short toast, then gives the shelf button the same on-shelf look and disabled click
     * as the isShelf == 1 branch of loadBookDetailInfo.
     */
    @Override
    public void addBookToShelfSuccess() {
        ToastUtils.showToastShort("加入书架成功");
        mAddShelfLL.setClickable(false);
        mAddBookTv.setText("已在书架");
        mAddBookTv.setTextColor(Color.parseColor("#D9DADE"));
        mAddBookIv.setImageResource(R.mipmap.bookreader_is_onshelf);
    }

    /**
     * Bound to the close icon by the view binder's debounced listener.
     */
    @OnClick(R.id.close_iv)
    public void exitActivity() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookreader_book_detail;
    }

    /**
     * Starts the detail request before wiring listeners; both answer callbacks dismiss the dialog
     * shown here.
     */
    @Override
    public void initView() {
        showLoadDialog();
        mPresenter.getBookDetailInfo(bookId);
        initListener();
        Map<String, String> map = new HashMap<>();
        // The page-show event carries topSource, not source, and is sent before source gets its
        // default.
        map.put("source", topSource);
        StatisticUtils.umengEvent("detail_page_show", map);
        setBottomPadding();
        // Defaulting after initListener still takes effect, because the handlers read source only
        // when clicked.
        if (TextUtils.isEmpty(source)) {
            source = "detail";
        }
    }

    /**
     * Fills the page from a loaded profile. A null profile closes the screen. A profile without
     * book info leaves the views as they are. Otherwise the method logs the page event and shows
     * the content.
     */
    @Override
    public void loadBookDetailInfo(final BookProfileBean bookProfile) {
        // Stored before the null checks, so the click handlers see exactly what the last answer
        // held.
        this.bookProfile = bookProfile;
        dismissLoadDialog();
        if (bookProfile == null) {
            finish();
        } else {
            BookProfileBean.BookInfoBean bookInfo = bookProfile.getBookInfo();
            if (bookInfo == null) {
                return;
            }
            // Page event 7 is sent every time this method gets book info.
            new NovelStatisticBuilder().setEid("7").setSrcEid(srcEid)
                    .addExtendParams("vip_entrance", TextUtils.isEmpty(bookProfile.getUser_vip_bg()) ? "no_vip" : "vip")
                    .addExtendParams("book_pay_type", "2".equals(bookInfo.getVip()) ? "pay" : "free")
                    .addExtendParams("vip_status", LoginManager.getUserVipType())
                    .addExtendParams("bid", bookId)
                    .upload();

            GlideUtils.getInstance().displayBlurImageView(iv_thumb_bg, bookInfo.getThumb(), 10, 20);
            // vip_rl is hidden if either the background image or the button text is empty, and
            // nothing in this class makes it visible again.
            if (!TextUtils.isEmpty(bookProfile.getUser_vip_bg())) {
                GlideUtils.getInstance().displayImageView(bookProfile.getUser_vip_bg(), vip_iv);
            } else {
                vip_rl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bookProfile.getUser_vip_button())) {
                vip_tv.setText(bookProfile.getUser_vip_button());
            } else {
                vip_rl.setVisibility(View.GONE);
            }

            // Reverses what loadBookDetailInfoFailed hid, so a successful retry brings the content
            // back.
            mNoNetLL.setVisibility(View.INVISIBLE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            mBookFL.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().displayRoundImageView(mIvBookThumb, bookInfo.getThumb(), R.mipmap.icon_palceholder, 2);
            mTvBookName.setText(bookInfo.getName());
            mTvBookTitle.setText(bookInfo.getTitle());
            mTvBookAuthor.setText(bookInfo.getAuthor());
            if (!TextUtils.isEmpty(bookInfo.getLabel())) {
                // Example: label "A,B,C" gives a summary of "A", then "完结" only when end is "1"
                // (otherwise "连载"), then getFnum_w, joined by " · ", plus three chips A, B and C
                // in a wrapping row.
                String[] labels = bookInfo.getLabel().split(",");
                String bookLabel = labels[0] + " · " + (TextUtils.equals(bookInfo.getEnd(), "1") ? "完结" : "连载") + " · " + bookInfo.getFnum_w();
                mTvBookLabel.setText(bookLabel);

                FlexboxLayoutManager flowLayoutManager = new FlexboxLayoutManager(AppApplication.getApplication().getApplicationContext());
                flowLayoutManager.setFlexDirection(FlexDirection.ROW);
                flowLayoutManager.setFlexWrap(FlexWrap.WRAP);
                List<String> labelsList = Arrays.asList(labels);
                mRvBookLabels.setLayoutManager(flowLayoutManager);
                mRvBookLabels.setAdapter(new BookDetailLabelsAdapter(labelsList));

                // The shelf button's state is set only in this branch, so for a book without
                // labels it keeps whatever it showed before.
                if (bookProfile.getIsShelf()==1){
                    mAddBookTv.setText("已在书架");
                    mAddShelfLL.setClickable(false);
                    mAddBookTv.setTextColor(Color.parseColor("#D9DADE"));
                    mAddBookIv.setImageResource(R.mipmap.bookreader_is_onshelf);
                }else {
                    mAddBookTv.setText("加入书架");
                    mAddShelfLL.setClickable(true);
                    mAddBookTv.setTextColor(Color.parseColor("#37373B"));
                    mAddBookIv.setImageResource(R.mipmap.bookreader_add_shelf);
                }
            } else {
                mTvBookLabel.setVisibility(View.GONE);
                mRvBookLabels.setVisibility(View.GONE);
            }

            // Status "1" enables reading; any other value selects the button, which its click
            // handler treats as unavailable, and relabels it.
            if (TextUtils.equals("1", bookInfo.getStatus())) {
                mTvBookRead.setSelected(false);
            } else {
                mTvBookRead.setSelected(true);
                mTvBookRead.setText("已下架");
            }
        }
    }

    /**
     * Swaps the content for the no-network layout and points the retry view at a fresh detail
     * request; each failure replaces the previous retry listener.
     */
    @Override
    public void loadBookDetailInfoFailed() {
        dismissLoadDialog();
        mNoNetLL.setVisibility(View.VISIBLE);
        mNestedScrollView.setVisibility(View.INVISIBLE);
        mBookFL.setVisibility(View.INVISIBLE);
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does not show the loading dialog again before requesting.
                mPresenter.getBookDetailInfo(bookId);
            }
        });
    }

    /**
     * Supplies a new presenter that serves the detail and shelf requests made through mPresenter.
     */
    @Override
    public BookDetailPresenter createPresenter() {
        return new BookDetailPresenter();
    }
}
