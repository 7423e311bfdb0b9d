/*
 * Shows the recharge amount options in a three-column grid and reports taps to an optional
 * listener, logging an analytics event for each tap. The option list must be passed to setListData
 * before initView runs, or the grid starts out with nothing. After that, refreshItem changes which
 * option is selected and redraws the grid.
 */
package com.norlavio.reader.mine.fragment;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.mine.adpter.PriceAdapter;
import com.norlavio.reader.mine.bean.RechargeBean;
import com.norlavio.reader.baselib.widget.GridItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值页面
 */
public class ChargeFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    PriceAdapter priceAdapter;
    /**
     * The list passed to setListData. refreshItem changes the selection flags on these same beans.
     */
    List<RechargeBean.PayGroupBean> payGroups;
    OnPriceChangeListener priceChangeListener;

    public OnPriceChangeListener getOnPriceChangeListener() {
        return  priceChangeListener;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // Spacing of 10 dp, converted to pixels for this screen, between cells of the three-column
        // grid.
        mRecyclerView.addItemDecoration(new GridItemDecoration(3,
                ScreenUtils.dip2px(getContext(), 10)));
        mRecyclerView.setLayoutManager(layoutManager);
        priceAdapter = new PriceAdapter(getContext(), null);
        Log.e("mRecyclerView","mRecyclerView"+mRecyclerView);
        mRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setList(payGroups);
        priceAdapter.setClick(new PriceAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // The listener is optional. The analytics event is logged whether or not a
                // listener is set.
                if (priceChangeListener != null) {
                    priceChangeListener.change(position);
                }
                Map<String, String> params = new HashMap<>();
                params.put("item", "amount");
                StatisticUtils.umengEvent("charge_page_click", params);
            }
        });
    }




    @Override
    public int getLayout() {
        return R.layout.bookmine_charge;
    }

    /**
     * Despite its name, the parameter is matched against each bean's money. For money 30 and
     * options 10, 30, 50, the beans 10 and 50 are deselected and 30 is selected. If the matching
     * bean is already selected, the loop stops there and beans after it keep their flags. It does
     * nothing until both setListData and initView have run.
     */
    public void refreshItem(int position) {
        if (payGroups == null || priceAdapter == null) {
            return;
        }
        for (int i = 0; i < payGroups.size(); i++) {
            RechargeBean.PayGroupBean bean = payGroups.get(i);
            if (bean.getMoney() == position) {
                if (bean.isSelect()) {
                    break;
                }
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
        // Redraws every cell, because any number of flags may have changed.
        priceAdapter.notifyDataSetChanged();
    }

    public void setListData(List<RechargeBean.PayGroupBean> list) {
        payGroups = list;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener changeListener) {
        priceChangeListener = changeListener;
    }

    public interface OnPriceChangeListener{
        void change(int money);
    }
}
