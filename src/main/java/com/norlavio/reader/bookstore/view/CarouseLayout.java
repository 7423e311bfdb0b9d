/*
 * Shows a horizontal carousel of book banners over a blurred copy of the centered item's image,
 * with that item's title. setData sets up the RecyclerView with a CarouselLayoutManager and
 * adapter. The shared list field then feeds the auto-advance runnable, the item click handler and
 * the idle-scroll listener, so background and title follow whichever item a timer step, a click or
 * a finished scroll brings to the center. The runnable moves one item every 5 seconds; start and
 * stop post and remove it, and dispatchTouchEvent pauses it while a finger is down.
 * onInterceptTouchEvent keeps the parent from taking horizontal drags.
 */
package com.norlavio.reader.bookstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookstore.adapter.OverlapBannerAdapter;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.bookstore.view.carousellayoutmanager.CarouselLayoutManager;
import com.norlavio.reader.bookstore.view.carousellayoutmanager.CenterScrollListener;
import com.norlavio.reader.bookstore.view.carousellayoutmanager.CustomZoomPostLayoutListener;
import com.norlavio.reader.bookstore.view.carousellayoutmanager.DefaultChildSelectionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CarouseLayout extends FrameLayout {
    RecyclerView recyclerView;
    RelativeLayout overlap_rv;
    ImageView banner_bg;
    TextView title_tv;
    /**
     * Read by the runnable, the click handler and the idle listener; replaced on every setData
     * call with a non-null bean, even when the new list is empty.
     */
    List<BookStoreConfigBean.ListDTO> list;
    private float mStartX;
    private float mStartY;
    /**
     * Half the system touch slop, set in the constructor; a move counts as horizontal only beyond
     * this many pixels.
     */
    private int mTouchSlop;
    private boolean mIsViewPager2Drag;
    int selectPos=0;
    /**
     * Re-posts itself after each step, so one start keeps it running until stop removes it. If the
     * manager is missing or the list is empty it does not re-post, and the chain ends.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null && list != null && !list.isEmpty()) {
                int nextItemPosition = ((CarouselLayoutManager) manager).getCenterItemPosition() + 1;
                Log.e("nextItemPosition", nextItemPosition+"");

                // The modulo wraps past the last item: with 4 items and the center at 3, the next
                // position is 4 and 4 % 4 gives 0.
                int pos = nextItemPosition%list.size();
                selectPos = pos;
                // Wrapping to the first item jumps without animation and updates background and
                // title right here. For other items the smooth scroll ends in SCROLL_STATE_IDLE,
                // where the listener added in setData does the update.
                if(pos==0){
                    recyclerView.scrollToPosition(pos);
                    BookStoreConfigBean.ListDTO listDTO = list.get(0);
                    GlideUtils.getInstance().displayBlurImageView(banner_bg, listDTO.getImg_url(), 10, 20);
                    title_tv.setText(listDTO.getTitle());
                }else {
                    recyclerView.smoothScrollToPosition(pos);
                }
                // 5秒钟切换一次图片
                recyclerView.postDelayed(this, 5000);
            }
        }
    };

    public CarouseLayout start() {
        // Removing any pending callback first keeps repeated start calls from running two chains
        // at once; each call restarts the full 5-second wait.
        stop();
        recyclerView.postDelayed(mRunnable, 5000);
        return this;

    }

    /**
     * 停止更新轮播图片
     */
    public CarouseLayout stop() {
        recyclerView.removeCallbacks(mRunnable);
        return this;
    }


    /**
     * When true, the book detail page is opened with "703" as its source ids instead of "171".
     */
    boolean mIsjingPing;
    /**
     * Sent as "book_channel" in the click statistic.
     */
    int mSex;

    public int getSex() {
        return mSex;
    }

    public void setSex(int mSex) {
        this.mSex = mSex;
    }

    public boolean isIsjingPing() {
        return mIsjingPing;
    }

    public void setIsjingPing(boolean mIsjingPing) {
        this.mIsjingPing = mIsjingPing;
    }

    public void setData(final BookStoreConfigBean bean) {
        if (bean == null) {
            return;
        }
        // The list is replaced even on later calls, but the layout manager, adapter and listeners
        // are set up only once. After the first call the guard below attaches the new adapter,
        // restarts the auto-advance and returns early.
        list = bean.getList();
        if(list == null || list.size()==0)
            return;

        // Background and title are set from the first item on every call, including the
        // early-return path below, so the header matches position 0 before any scroll.
        BookStoreConfigBean.ListDTO listDTO = list.get(0);
        GlideUtils.getInstance().displayBlurImageView(banner_bg, listDTO.getImg_url(), 10, 20);
        title_tv.setText(listDTO.getTitle());

        OverlapBannerAdapter mAdapter = new OverlapBannerAdapter();
        mAdapter.setList(list);

        if (recyclerView.getLayoutManager() != null) {
            recyclerView.setAdapter(mAdapter);
            start();
            return;
        }
        final CarouselLayoutManager layoutManager = new CarouselLayoutManager(RecyclerView.HORIZONTAL, true);
        layoutManager.setPostLayoutListener(new CustomZoomPostLayoutListener());
        layoutManager.setMaxVisibleItems(2);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        // enable center post scrolling
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new CenterScrollListener());
        // enable center post touching on item and item click listener
        DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClicked(@NonNull final RecyclerView recyclerView, @NonNull final CarouselLayoutManager carouselLayoutManager, @NonNull final View v) {
                final int position = recyclerView.getChildLayoutPosition(v);

            }

            @Override
            public void onItemClicked(@NonNull final RecyclerView recyclerView, @NonNull final CarouselLayoutManager carouselLayoutManager, int position) {

                // Same jump-versus-smooth rule as the runnable: position 0 is jumped to with a
                // direct header update, and other positions rely on the idle listener.
                selectPos = position;
                if(position==0){
                    BookStoreConfigBean.ListDTO listDTO = list.get(position);
                    GlideUtils.getInstance().displayBlurImageView(banner_bg, listDTO.getImg_url(), 10, 20);
                    title_tv.setText(listDTO.getTitle());
                    recyclerView.scrollToPosition(position);
                }else {
                    recyclerView.smoothScrollToPosition(position);
                }

                BookStoreConfigBean.ListDTO listDTO = list.get(position);
                // Positions are reported 1-based: clicking position 2 in a module at
                // modulePosition 0 sends books_pos 3 and module_pos 1. bean is the one captured on
                // the first setData call, since later calls return before a new listener is set,
                // while list is always the current field.
                new NovelStatisticBuilder()
                        .setEid("171")
                        .addExtendParams("book_channel", mSex)
                        .addExtendParams("type", "overlap")
                        .addExtendParams("module_name", bean.getModuleName())
                        .addExtendParams("module_pos", bean.getModulePosition()+1)
                        .addExtendParams("module_id", bean.getId())
                        .addExtendParams("books_pos", position+1)
                        .addExtendParams("bid", listDTO.getBook_id())
                        .upload();

                // The same eid is passed as both readSrcEid and srcEid, along with the clicked
                // item's book id.
                String eid = "171";
                if (mIsjingPing) {
                    eid = "703";
                }
                ARouter.getInstance().build("/bookreader/BookDetailActivity")
                        .withString("readSrcEid", eid)
                        .withString("srcEid", eid)
                        .withString("mBookId", listDTO.getBook_id())
                        .withString("top_source","bookstore")
                        .navigation();

            }
        }, recyclerView, layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                 // Only settled scrolls update the header, so items passed during a smooth scroll
                 // don't change it; the new image cross-fades in over 300 ms.
                 if(newState== RecyclerView.SCROLL_STATE_IDLE){
                     if (manager != null && list != null) {

                         int position=((CarouselLayoutManager) manager).getCenterItemPosition();
                         BookStoreConfigBean.ListDTO listDTO = list.get(position);
                         Glide.with(recyclerView.getContext()).load(listDTO.getImg_url())
                                 .transition(DrawableTransitionOptions.withCrossFade(300))
                                 .centerCrop()
                                 .transform(new BlurTransformation(10, 20))
                                 .into(banner_bg);
                         title_tv.setText(listDTO.getTitle());
                    }
                }
            }
        });
        recyclerView.postDelayed(mRunnable, 5000);
    }


    public CarouseLayout(@NonNull final Context context) {
        this(context, null);
    }

    public CarouseLayout(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouseLayout(@NonNull final Context context, @NonNull final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no root and then added, so the inflated root's own layout_ attributes are
        // ignored and it gets FrameLayout's default parameters.
        View view = View.inflate(context, R.layout.bookstore_layout_carouse, null);
        addView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.banner_recycler);
        overlap_rv=(RelativeLayout)view.findViewById(R.id.overlap_rv);
        overlap_rv.setVisibility(View.VISIBLE);
        banner_bg = (ImageView) view.findViewById(R.id.banner_bg);
        title_tv = (TextView) view.findViewById(R.id.title_tv);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                /**
                 * 这句话的作用 告诉父View，当前控件需要先响应ACTION_MOVE事件
                 * 从而屏蔽掉父View对ACTION_DOWN的拦截
                 */
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);
                //判断是否是ViewPager2左右滑动，如果是false，则让父View拦截后续事件，传递给自己
                mIsViewPager2Drag = (distanceX > mTouchSlop && distanceX > distanceY);
                getParent().requestDisallowInterceptTouchEvent(mIsViewPager2Drag);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returns super's result, so this view never intercepts for itself; it only steers the
        // parent.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handled in dispatchTouchEvent, which sees events before any child does, so the pause
        // applies even when a banner item consumes the touch.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //暂停
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE://子view可能获取不到
                //继续
                start();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
