/*
 * Builds one chip view for each FilterBean in a TagFlowLayout, showing its name in red when
 * selected and in grey otherwise; the colors are read again on every notifyDataChanged.
 */
package com.norlavio.reader.bookcategory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.flowlayout.FlowLayout;
import com.norlavio.reader.baselib.widget.flowlayout.TagAdapter;
import com.norlavio.reader.bookcategory.bean.FilterBean;

import java.util.List;

/**
 * FlowLayout 筛选适配器
 */
public class TagAdapterImpl extends TagAdapter<FilterBean> {
    Context context;

    /**
     * Package-private, so only adapters in this package create it; the chips read from the list
     * passed in.
     */
    TagAdapterImpl(Context context, List<FilterBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, FilterBean filterBean) {
        // Inflated with no parent, so the layout_ attributes on the root view are not applied.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bookcategory_layout_item_flowlayout, null);
        final TextView tv = (TextView) linearLayout.findViewById(R.id.tv_name);
        // The fixed 14sp size overrides any text size set in the layout.
        tv.setTextSize(14f);
        tv.setText(filterBean.getName());
        if (filterBean.isSelect()) {
            tv.setTextColor(context.getResources().getColor(R.color.color_ff2146));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_37373B));
        }
        return linearLayout;
    }
}
