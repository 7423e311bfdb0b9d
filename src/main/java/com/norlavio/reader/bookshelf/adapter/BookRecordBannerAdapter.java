/*
 * Supplies the pages of a daily-recommendation banner: each page shows a book cover, name, title
 * text, a horizontal row of labels and a read button. Pages are inflated in onCreateHolder and
 * filled in onBindView, which reuses the nested label adapter held by each view holder. Taps on
 * the read button go to the listener set through setOnBannerButtonClick, together with the bound
 * item and position.
 */
package com.norlavio.reader.bookshelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookshelf.bean.RecordListBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BookRecordBannerAdapter extends BannerAdapter<RecordListBean.DayRecBean, BookRecordBannerAdapter.BannerViewHolder> {

    /**
     * Used only to build the label list's layout manager on each bind.
     */
    Context context;

    public BookRecordBannerAdapter(List<RecordListBean.DayRecBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    /**
     * Stays null until setOnBannerButtonClick is called; while it is null, read button taps do
     * nothing.
     */
    OnBannerButtonClick buttonClickListener;

    public void setOnBannerButtonClick(OnBannerButtonClick buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookshelf_item_banner, parent, false);
        return new BannerViewHolder(v);
    }

    @Override
    public void onBindView(BannerViewHolder holder, RecordListBean.DayRecBean data, int position, int count) {
        // A new single-row horizontal grid manager replaces the previous one on every bind, so
        // labels run left to right in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        holder.labelRecycler.setLayoutManager(layoutManager);
        // The label adapter is created once per view holder and kept for later binds. The
        // following check then always finds an adapter and replaces its list with this item's
        // labels.
        if (holder.labelRecycler.getAdapter() == null) {
            BannerLabelAdapter labelAdapter = new BannerLabelAdapter();
            holder.labelRecycler.setAdapter(labelAdapter);
        }
        if (holder.labelRecycler.getAdapter() != null) {
            ((BannerLabelAdapter) holder.labelRecycler.getAdapter()).setList(data.getLabelList());
        }
        GlideUtils.getInstance().displayImageView(data.getThumb(), holder.bookImage);
        holder.titleText.setText(data.getName());
        holder.detailText.setText(data.getTitle());
        // The listener is reassigned on each bind, so a recycled page reports the item and
        // position it currently shows, not the one it was first bound to. The field is read at
        // click time, so a listener set after binding still receives the tap.
        holder.readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.click(data, position);
                }
            }
        });
    }

    public interface OnBannerButtonClick {
        void click(RecordListBean.DayRecBean data, int position);
    }

    /**
     * Looks up the five child views once at creation, so binding does not repeat findViewById
     * calls.
     */
    static final class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView bookImage;
        TextView titleText;
        TextView detailText;
        RecyclerView labelRecycler;
        TextView readButton;

        BannerViewHolder(View view) {
            super(view);
            bookImage = view.findViewById(R.id.book_iv);
            titleText = view.findViewById(R.id.title_tv);
            detailText = view.findViewById(R.id.detail_tv);
            labelRecycler = view.findViewById(R.id.label_recycler);
            readButton = view.findViewById(R.id.read_tv);
        }
    }
}
