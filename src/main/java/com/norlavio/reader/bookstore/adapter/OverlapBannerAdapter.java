/*
 * Binds each entry of an overlapping banner strip, sizing every item to a third of the screen
 * width and loading its image with rounded corners and the book placeholder.
 */
package com.norlavio.reader.bookstore.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OverlapBannerAdapter extends BaseQuickAdapter<BookStoreConfigBean.ListDTO, BaseViewHolder> {
    public OverlapBannerAdapter() {
        super(R.layout.item_overlap_view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookStoreConfigBean.ListDTO o) {
        ImageView imageView = baseViewHolder.getView(R.id.img_iv);
        LinearLayout rootview = baseViewHolder.getView(R.id.rootview);

        ViewGroup.LayoutParams layoutParams = rootview.getLayoutParams();
        // The root's existing layout params are changed in place rather than replaced, so their
        // type stays whatever the parent gave them.
        layoutParams.width = ScreenUtils.getScreenWidth(AppApplication.getApplication()) / 3;

        // Height keeps a 4:5 width-to-height ratio, e.g. a 1080px screen gives 360 x 450 px; the
        // cast truncates any fraction.
        layoutParams.height = (int) (layoutParams.width * 1.25);

        //设置占位图
        GlideUtils.getInstance().displayRoundImageView(imageView,
                o.getImg_url(),
                R.mipmap.icon_palceholder, 2);
    }
}
