package com.alreno.playground.theater.widget.viewpagerlayoutmanager;

/**
 * Page events of {@link ViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {

    /**
     * 首次布局完成
     */
    void onInitComplete();

    /**
     * 页面移出屏幕
     *
     * @param isNext   true when the list moved on to a later page
     * @param position adapter position of the page that left
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 滑动停止后选中页面
     *
     * @param position adapter position of the page shown
     * @param isBottom true for the last page
     */
    void onPageSelected(int position, boolean isBottom);
}
