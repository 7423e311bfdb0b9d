/*
 * Binds recommended books into rows with a cover, a name, a title and a start button, and passes
 * each button tap with that row's item to an optional listener. The button colour string and the
 * night-mode flag are read on every bind, so they apply only to rows bound after they are set.
 * Setting night mode also rebinds all rows at once.
 */
package com.norlavio.reader.bookreader.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.widget.MsgView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecListBean.DataBean, BaseViewHolder> {

    /**
     * May be null, and taps are then ignored.
     */
    OnRecommendItemClick onRecommendItemClick;

    public interface OnRecommendItemClick {
        void click(RecListBean.DataBean dataBean);
    }

    public OnRecommendItemClick getOnRecommendItemClick() {
        return onRecommendItemClick;
    }


    /**
     * Hex colour text for Color.parseColor, such as "#FF8800". Null or empty keeps the layout's
     * background, and text that parseColor cannot read throws an exception during binding.
     */
    String btnColor;
    boolean nightMode;

    /**
     * Does not rebind, so rows already on screen keep their old colour until they are bound again.
     */
    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    public void setOnRecommendItemClick(OnRecommendItemClick onRecommendItemClick) {
        this.onRecommendItemClick = onRecommendItemClick;
    }

    public RecommendAdapter(List<RecListBean.DataBean> data) {
        super(R.layout.bookreader_item_recom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecListBean.DataBean item) {

        ImageView imageView = helper.getView(R.id.img_iv);
        TextView tvName = helper.getView(R.id.name_tv);

        GlideUtils.getInstance().displayImageView(imageView, item.getCover_thumb(), R.mipmap.icon_palceholder, R.mipmap.icon_palceholder);

        tvName.setText(item.getBook_name());

        helper.setText(R.id.content_tv, item.getTitle());

        MsgView msgView = helper.getView(R.id.start_tv);
        // A new listener is set on every bind and captures this row's item, so a recycled view
        // never reports the item it showed before.
        msgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRecommendItemClick != null) {
                    onRecommendItemClick.click(item);
                }
            }
        });

        if(!TextUtils.isEmpty(btnColor)) {
            msgView.setBackgroundColor(Color.parseColor(btnColor));
        }
        // In night mode a shadow view covers the row, and the name and button text switch to a
        // muted grey.
        helper.getView(R.id.shadow_view).setVisibility(nightMode ? View.VISIBLE : View.INVISIBLE);
        tvName.setTextColor(nightMode ? getContext().getResources().getColor(R.color.color_6e6e6e) : getContext().getResources().getColor(R.color.color_37373B));
        Resources resources = getContext().getResources();
        msgView.setTextColor(nightMode ? resources.getColor(R.color.color_6e6e6e) : resources.getColor(R.color.white));
    }
}
