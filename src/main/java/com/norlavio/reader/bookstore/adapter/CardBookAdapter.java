/*
 * Renders each bookstore card module as a header plus a two-column grid of up to six books, each
 * card bind creating its own CardInsideAdapter. convert sizes the card to the screen, sets title
 * and subtitle, restores or replaces the header background, then fills the inner grid and installs
 * a click listener that logs the tap through StatisticUtils and opens the book detail page via
 * ARouter. sourceType and useFixedEid, fixed at construction, only affect that click path.
 */
package com.norlavio.reader.bookstore.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CardBookAdapter extends BaseQuickAdapter<BookStoreConfigBean.ListDTO, BaseViewHolder> {

    /**
     * Passed as a string to the click statistics for every book tapped in any card.
     */
    int sourceType;
    /**
     * When true, book taps report the fixed read-source eid "703" instead of the module's own eid.
     */
    boolean useFixedEid;

    CardInsideAdapter insideAdapter;

    public CardBookAdapter(int sourceType, boolean useFixedEid) {
        super(R.layout.bookstore_fragment_book_card);
        this.sourceType = sourceType;
        this.useFixedEid = useFixedEid;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookStoreConfigBean.ListDTO profilesList) {
        //动态设置宽度
        LinearLayout pagerLayout = (LinearLayout) baseViewHolder.getView(R.id.pager_ll);
        // Card width is the screen width minus 50dp in pixels, e.g. a 1080px screen at density 3
        // gives 1080 - 150 = 930px; the height wraps content.
        int widthPixels = ScreenUtils.getScreenWidth();
        int margin = ScreenUtils.dip2px(AppApplication.getApplication(), 50.0);
        pagerLayout.setLayoutParams(new FrameLayout.LayoutParams(widthPixels - margin, FrameLayout.LayoutParams
                .WRAP_CONTENT));


        //InsideAdapter
        insideAdapter = new CardInsideAdapter();
        TextView titleView = baseViewHolder.getView(R.id.title_tv);
        TextView subTItleView = baseViewHolder.getView(R.id.sub_title_tv);
        titleView.setText(profilesList.getCard_name());
        subTItleView.setText(profilesList.getSub_title());
        LinearLayout top_ll = baseViewHolder.getView(R.id.top_ll);
        // The header's layout background is saved once in a one-element array under a view tag and
        // restored on every bind, so a recycled header whose new card has no usable bgcolor does
        // not keep the gradient of the card it showed before.
        Object defaultBg = top_ll.getTag(R.id.top_ll);
        if (defaultBg == null) {
            defaultBg = new Drawable[]{top_ll.getBackground()};
            top_ll.setTag(R.id.top_ll, defaultBg);
        }
        top_ll.setBackground(((Drawable[]) defaultBg)[0]);
        String bgcolor = profilesList.getBgcolor();
        // Expects two hex colours without '#' joined by '-', e.g. "FF8A00-FFC24D". With fewer than
        // two parts the header keeps its layout background. Bad hex makes Color.parseColor throw
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(bgcolor)) {
            String[] split = bgcolor.split("-");
            if (split.length > 1) {
                int[] colors = new int[]{Color.parseColor("#" + split[0]), Color.parseColor("#" + split[1])};
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColors(colors);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);                 // 默认设置就是线性渐变
                // RIGHT_LEFT puts the first colour at the right edge and fades to the second at
                // the left.
                gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                top_ll.setBackground(gradientDrawable);
            }
        }
        RecyclerView card_recycler = (RecyclerView) baseViewHolder.findView(R.id.card_recycler);
        card_recycler.setLayoutManager(new GridLayoutManager(card_recycler.getContext(), 2));
        card_recycler.setAdapter(insideAdapter);
        card_recycler.setFocusableInTouchMode(false);
        List<BookStoreConfigBean.ListDTO> book_list = profilesList.getBook_list();
        // At most six books are shown, filling three rows of the two-column grid; book_list must
        // not be null here since size() is called on it.
        if (book_list.size() > 6) {
            book_list = book_list.subList(0, 6);
        }
        insideAdapter.setList(book_list);
        insideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // position indexes the inner adapter's data, so bookBean is the tapped book of
                // this card, while profilesList is the card captured from this bind.
                BookStoreConfigBean.ListDTO bookBean = (BookStoreConfigBean.ListDTO) baseQuickAdapter.getData().get(position);
                StatisticUtils.uploadBookClick(profilesList.getModuleEid() + "", String.valueOf(sourceType), profilesList.getModuleName(),
                        profilesList.getModulePosition(), profilesList.getModuleId(), position, bookBean.getBook_id(), "");
                // 阅读来源埋点
                String readEid = profilesList.getModuleEid() + "";
                if (useFixedEid) {
                    readEid = "703";
                }
                ARouter.getInstance().build("/bookreader/BookDetailActivity")
                        .withString("readSrcEid", readEid).withString("srcEid", readEid)
                        .withString("top_source", "bookstore")
                        .withString("mBookId", bookBean.getBook_id())
                        .withString("top_source", "bookstore")
                        .navigation();
            }
        });
    }
}
