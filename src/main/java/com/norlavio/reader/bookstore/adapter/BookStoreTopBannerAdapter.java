/*
 * Feeds the bookstore top banner: onCreateHolder inflates one banner page and caches its three
 * image views in BannerViewHolder, and onBindView fills them from one config entry. Each bind sets
 * the cover image, the play icon and the corner badge in both branches, so a recycled page never
 * keeps state from the entry it showed before.
 */
package com.norlavio.reader.bookstore.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BookStoreTopBannerAdapter extends BannerAdapter<BookStoreConfigBean.ListDTO, BookStoreTopBannerAdapter.BannerViewHolder> {
    public BookStoreTopBannerAdapter(List<BookStoreConfigBean.ListDTO> bannerBeanList) {
        super(bannerBeanList);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BookStoreConfigBean.ListDTO bannerBean, int position, int size) {
        String img_url = bannerBean.getImg_url();
        // An empty image URL shows the placeholder directly without the loader; otherwise the
        // image is loaded with rounded corners of 5 and the same placeholder.
        if (!TextUtils.isEmpty(img_url)) {
            GlideUtils.getInstance().displayRoundImageView(holder.bannerImage, img_url, R.mipmap.icon_banner_palceholder, 5);
        } else {
            holder.bannerImage.setImageResource(R.mipmap.icon_banner_palceholder);
        }

        String listen = bannerBean.getListen();
        // Only a listen value of exactly "1" shows the play icon; "0", null and anything else hide
        // it.
        if (TextUtils.equals(listen, "0")) {
            holder.playIcon.setVisibility(View.GONE);
        } else if (TextUtils.equals(listen, "1")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        String cover_thumb_corner = bannerBean.getCover_thumb_corner();
        if (!TextUtils.isEmpty(cover_thumb_corner)) {
            holder.coverTagImage.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().displayImageView(cover_thumb_corner, holder.coverTagImage);
        } else {
            holder.coverTagImage.setVisibility(View.GONE);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the banner's RecyclerView attaches the view itself.
        return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bookstore_banner_item_layout, viewGroup, false));
    }

    static final class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        ImageView playIcon;
        ImageView coverTagImage;//角标

        BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.bookstore_top_banner);
            playIcon = itemView.findViewById(R.id.bookstore_play_icon);
            coverTagImage = itemView.findViewById(R.id.bookstore_book_cover_tag);
        }
    }
}
