/*
 * Item decoration that spaces a fixed-column grid evenly: each item splits the column gap between
 * its left and right sides, and every row after the first gets a top gap.
 */
package com.norlavio.reader.baselib.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 在Java代码中设置 RecyclerView 的网格分隔线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;
    private int mSpanCount;

    /**
     * @param spanCount 列数
     * @param space 分隔线间隔
     */
    public GridItemDecoration(int spanCount, int space) {
        mSpanCount = spanCount;
        mSpace = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        //设置每个item 四个方向的偏移量
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;

        //只有第一行头部没有线
        if (position >= mSpanCount) {
            outRect.top = mSpace;
        }
    }
}
