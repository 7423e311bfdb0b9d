/*
 * Panel that shows recommended books three at a time out of a longer list, with a header that
 * shows whether the book is finished. setRecListData stores the full list and shows its first
 * three. The refresh text then steps through the list three at a time, and both refreshes and item
 * taps are reported to the OnListChangeListener. Views are inflated and wired in the constructor,
 * so setNightMode and setRecListData can be called as soon as the layout exists. Every click is
 * also logged through StatisticUtils under the endpage_click event, with its own item value.
 */
package com.norlavio.reader.bookreader.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.bookreader.adapter.RecommendAdapter;
import com.norlavio.reader.bookreader.view.page.PageStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendLayout extends LinearLayout {
    TextView topTipsView, interestTipsView, moreTipsView;
    MsgView bookCityButton;
    RecyclerView recyclerView;
    RecommendAdapter adapter;
    List<RecListBean.DataBean> recList; // 全部数据
    /**
     * Start index of the next group of three. It is 3 right after setRecListData and grows by 3 on
     * each refresh.
     */
    int recOffset; // 下标
    boolean nightMode;
    OnListChangeListener listChangeListener;
    public RecommendLayout(Context context) {
        this(context, null);
    }

    private void initView(Context context){
        // Inflated with this view as parent, so the layout's views become children of this
        // LinearLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.bookreader_layout_recommend, this);
        topTipsView = root.findViewById(R.id.top_tv);
        bookCityButton = root.findViewById(R.id.go_book_city);
        interestTipsView = root.findViewById(R.id.interest_tv);
        recyclerView = root.findViewById(R.id.recyclerView);
        moreTipsView = root.findViewById(R.id.tv_more_tips);
        bookCityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("item", "bookstore");
                StatisticUtils.umengEvent("endpage_click", map);
                // Opens the main screen through ARouter with the position extra set to 1.
                ARouter.getInstance().build("/main/MainActivity").withInt("position", 1).navigation();
            }
        });
        moreTipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("item", "refresh");
                StatisticUtils.umengEvent("endpage_click", map);
                // Refresh does nothing until a list of at least three items has been set.
                if (recList == null) {
                    return;
                }
                if (recList.size() < 3) {
                    return;
                }
                // 重置
                if (recOffset + 3 > recList.size()) {
                    recOffset = 0;
                }
                List<RecListBean.DataBean> list = recList.subList(recOffset, recOffset + 3);
                recOffset += 3;
                adapter.setList(list);
                if (listChangeListener != null) {
                    listChangeListener.change();
                }
            }
        });
        adapter = new RecommendAdapter(null);
        recyclerView.setAdapter(adapter);
        // Null items are ignored. Otherwise the tap is logged and only the book id is passed to
        // the listener.
        adapter.setOnRecommendItemClick(new RecommendAdapter.OnRecommendItemClick() {
            @Override
            public void click(RecListBean.DataBean bean) {
                if (bean == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("item", "new_book");
                StatisticUtils.umengEvent("endpage_click", map);
                if (listChangeListener != null) {
                    listChangeListener.itemClick(bean.getBook_id());
                }
            }
        });
    }

    public OnListChangeListener getOnListChangeListener() {
        return listChangeListener;
    }

    /**
     * Sets the text, icon and button colors for night or day. In night mode the adapter's button
     * color comes from PageStyle.NIGHT and pageStyle is not read; otherwise it comes from the
     * given pageStyle.
     */
    public void setNightMode(boolean night, PageStyle pageStyle){
        this.nightMode = night;

        int color = nightMode ? getResources().getColor(R.color.color_6e6e6e) : getResources().getColor(R.color.color_37373B);
        topTipsView.setTextColor(color);
        interestTipsView.setTextColor(color);
        moreTipsView.setTextColor(color);

        Drawable drawableLeft= ContextCompat.getDrawable(getContext(), nightMode ? R.mipmap.bookreader_huan_night : R.mipmap.bookreader_huan);
        moreTipsView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

        bookCityButton.setBackgroundColor(getResources().getColor(nightMode ? R.color.color_3a5d56 : R.color.color_5CA392));
        bookCityButton.setTextColor(getResources().getColor(nightMode ? R.color.color_828291 : R.color.white));
        if (nightMode){
            adapter.setBtnColor(PageStyle.NIGHT.getBtnColor());
        } else {
            adapter.setBtnColor(pageStyle.getBtnColor());
        }
        adapter.setNightMode(nightMode);
    }

    public void setOnListChangeListener(OnListChangeListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }

    /**
     * A null list, or one with fewer than three items, is ignored, leaving the earlier content and
     * header as they were. A status of "1" selects the finished header, and any other value
     * selects the still-updating one.
     */
    public void setRecListData(List<RecListBean.DataBean> list, String status){
        if (list == null) {
            return;
        }
        if (list.size() < 3) {
            return;
        }
        boolean finish = TextUtils.equals(status, "1");
        topTipsView.setText(finish ? "全书完" : "作者努力更新中");
        this.recList = list;
        if (adapter != null) {
            adapter.setList(list.subList(0, 3));
        }
        recOffset = 3;
    }

    public RecommendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnListChangeListener{
        void change();
        void itemClick(String bookId);
    }

}
