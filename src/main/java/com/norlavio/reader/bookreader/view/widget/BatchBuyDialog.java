/*
 * Bottom popup that shows the price options of a BatchBuyBean and lets the user pick one, then
 * start a purchase or the VIP action. The static show method builds it through XPopup, and XPopup
 * then calls onCreate. onCreate binds the layout, fills the header, selects the default option and
 * wires the clicks. checkEnough records the selected option and restyles the buy bar; it runs once
 * for the default option and again on every item click. Both button clicks pass the current
 * selection to the listener from setOnStartBuyClick, which is read at click time, so it can be set
 * after show.
 */
package com.norlavio.reader.bookreader.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavio.reader.R;
import com.norlavio.reader.bookreader.adapter.BatchBuyAdapter;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.norlavio.reader.databinding.BookreaderBulkDialogBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class BatchBuyDialog extends BottomPopupView {
    BookreaderBulkDialogBinding binding;
    BatchBuyAdapter adapter;
    /**
     * The current choice, replaced on each checkEnough call and handed to the listener by both
     * buttons.
     */
    BatchBuyBean.PriceListBean selectedPrice;
    BatchBuyBean data;
    String sourceTag;
    OnStartBuyClick buyClickListener;

    public BatchBuyDialog(@NonNull Context context, BatchBuyBean data, String sourceTag) {
        super(context);
        this.data = data;
        this.sourceTag = sourceTag;
    }

    /**
     * Switches the buy bar on the option's enough_payment flag. "1" gives the red bar with a plain
     * purchase label and the notice hidden. Any other value, null included, gives the green bar
     * with the pay icon, the notice shown and the cash amount as the label; for example, a
     * cash_payment of 6 shows "¥ 6".
     */
    private void checkEnough(BatchBuyBean.PriceListBean bean){
        this.selectedPrice = bean;
        binding.priceText.setText(bean.getPrice());
        if (TextUtils.equals(bean.getEnough_payment(), "1")){
            binding.buyLayout.setBackgroundColor(getResources().getColor(R.color.color_CF1D3A));
            binding.buyBtn.setCompoundDrawables(null,null,null,null);
            binding.enoughText.setVisibility(GONE);
            binding.buyBtn.setText("立即购买");
        } else {
            binding.buyLayout.setBackgroundColor(getResources().getColor(R.color.color_09BB07));
            Drawable drawableLeft= getResources().getDrawable(R.mipmap.wx_pay_white);
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // minimum width and height.
            drawableLeft.setBounds(0,0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            binding.buyBtn.setCompoundDrawables(drawableLeft,null,null,null);
            binding.enoughText.setVisibility(VISIBLE);
            binding.buyBtn.setText("¥ " + bean.getCash_payment());
        }
    }

    /**
     * Drag is disabled, there is no dimmed background, and back or an outside tap closes it. The
     * popup is returned so the caller can attach the buy listener.
     */
    public static BatchBuyDialog show(Context context, BatchBuyBean data, String sourceTag){
        return (BatchBuyDialog) new XPopup.Builder(context)
                .enableDrag(false).hasShadowBg(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new BatchBuyDialog(context, data, sourceTag))
                .show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        // With no binding or no data, the dialog stays empty and no click handlers are attached.
        if (binding == null || data == null){
            return;
        }

        binding.titleText.setText(data.getTitle());
        String vipButtonText = data.getVip_button_text();
        if (TextUtils.isEmpty(vipButtonText)){
            binding.vipTopBtn.setVisibility(GONE);
        } else {
            binding.vipTopBtn.setText(vipButtonText);
        }
        binding.coinBalanceText.setText("余额 " + data.getCoin_balance() + " 书币");
        adapter = new BatchBuyAdapter(getContext());

        // VIP
        boolean vip = data.isIs_vip();
        if (vip) {
            binding.vipTopBtn.setBackground(getResources().getDrawable(R.mipmap.dialog_vip_yellow_bg));
            binding.vipTopBtn.setTextColor(getResources().getColor(R.color.color_59441C));
        } else {
            binding.vipTopBtn.setBackground(getResources().getDrawable(R.mipmap.dialog_vip_bg));
            binding.vipTopBtn.setTextColor(getResources().getColor(R.color.color_DFBB80));
        }
        adapter.setVip(vip);
        LinearLayoutManager  layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        List<BatchBuyBean.PriceListBean> priceList = data.getPrice_list();
        // default_option is an index into price_list and must be in range, or List.get throws. The
        // chosen item is flagged as selected before the adapter gets the list.
        selectedPrice = priceList.get(data.getDefault_option());
        selectedPrice.setSelect(true);
        adapter.setList(priceList);
        checkEnough(selectedPrice);

        adapter.setOnBatchBuyDialogItemClick(new BatchBuyAdapter.OnBatchBuyDialogItemClick() {
            @Override
            public void onItemClick(BatchBuyBean.PriceListBean bean) {
                checkEnough(bean);
            }
        });
        binding.vipTopBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyClickListener != null ){
                    if (selectedPrice != null){
                        buyClickListener.vipClick(selectedPrice);
                    }
                }
            }
        });
        binding.buyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyClickListener != null ){
                    if (selectedPrice != null){
                        buyClickListener.startPay(selectedPrice);
                    }
                }
            }
        });
    }

    public void setOnStartBuyClick(OnStartBuyClick listener){
        this.buyClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bookreader_bulk_dialog;
    }

    public interface OnStartBuyClick{
        void vipClick(BatchBuyBean.PriceListBean bean);
        void startPay(BatchBuyBean.PriceListBean bean);
    }
}
