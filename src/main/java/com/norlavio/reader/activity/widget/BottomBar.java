/*
 * Builds a row of equally wide text tabs, each with one TabBarBean kept in the same order as the
 * child views. It tracks the selected index so that a tap or setCurrentItem reports selection,
 * unselection and reselection to a single listener.
 */
package com.norlavio.reader.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.bean.TabBarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab bar: bookshelf, bookstore, the server's extra tab when there is one,
 * category and mine, in the order of MainActivity's pages. A tap or setCurrentItem selects a tab
 * and tells the listener.
 */
public class BottomBar extends LinearLayout {

    /**
     * Indexed like the child views, so entry i describes child i; only the appended server tab
     * carries real data.
     */
    private final List<TabBarBean> tabBarBeanList = new ArrayList<>();
    private OnTabSelectedListener onTabSelectedListener;
    /**
     * -1 means nothing is selected yet, so the first selection reports no unselected tab.
     */
    private int currentPosition = -1;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the tabs; appendTabBar (null when the config has none) becomes the third tab.
     */
    public void init(Context context, TabBarBean appendTabBar) {
        setOrientation(HORIZONTAL);
        // Clearing the views, the beans and the selection first lets init run again without
        // duplicating tabs.
        removeAllViews();
        tabBarBeanList.clear();
        currentPosition = -1;
        addTab(context, "书架", new TabBarBean());
        addTab(context, "书城", new TabBarBean());
        if (appendTabBar != null) {
            addTab(context, appendTabBar.getPage_title(), appendTabBar);
        }
        addTab(context, "分类", new TabBarBean());
        addTab(context, "我的", new TabBarBean());
    }

    private void addTab(Context context, String title, TabBarBean bean) {
        // The position is read before the add. With an extra tab, the category tab gets index 3
        // instead of 2, and its click selects 3.
        int position = tabBarBeanList.size();
        tabBarBeanList.add(bean);
        TextView tab = new TextView(context);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.setTextColor(getResources().getColorStateList(R.color.bottom_bar_tab_text));
        tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_bar_tab_icon, 0, 0);
        tab.setOnClickListener(v -> setCurrentItem(position));
        // Width 0 with weight 1 shares the bar's width equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public List<TabBarBean> getTabBarBeanList() {
        return tabBarBeanList;
    }

    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored; with four tabs (0 to 3), a call with 4 does nothing.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        int lastPosition = currentPosition;
        // Choosing the tab that is already selected only reports a reselect and changes no state.
        if (position == lastPosition) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(position);
            }
            return;
        }
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onTabSelectedListener != null) {
            // The old tab's unselected call comes first, then the selected call with both
            // positions. The first selection skips the unselected call because lastPosition is -1.
            if (lastPosition >= 0) {
                onTabSelectedListener.onTabUnselected(lastPosition);
            }
            onTabSelectedListener.onTabSelected(position, lastPosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int currentPosition, int lastPosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
