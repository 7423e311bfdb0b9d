/*
 * Binds the bookstore channel page, a RecyclerView whose rows are module entries told apart by
 * their alias string. The delegate set up in the constructor maps each alias to a view type and
 * layout, and convert hands each row to a small helper class that fills that layout. Some rows
 * read adapter-wide state rather than their own item: the category row uses the bean from
 * setBookStoreCategoryBean, the card row uses setCardList, and the banner, carousel and card paths
 * read the flag from setIsjingPing. These setters therefore need to run before rows are bound.
 * onAttachedToRecyclerView sizes rows when the list uses a grid.
 */
package com.norlavio.reader.bookstore.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.BookConstant;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.baselib.utils.visible.OnVisibilityChangeListener;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.bookstore.view.CarouseLayout;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items are module entries; the row type comes from each item's alias, not its position.
 */
public class BookStoreChildAdapter extends BaseDelegateMultiAdapter<BookStoreConfigBean.ListDTO, BaseViewHolder> {


    /**
     * Data for the category row (type 2). That row ignores its own item and reads this field
     * instead, so until setBookStoreCategoryBean is called the row's content is not bound.
     */
    private BookStoreConfigBean bookStoreCategoryBean;
    /**
     * Called from the retry view of the empty row. It may stay null, in which case taps do
     * nothing.
     */
    OnRetryListener retryListener;
    BaseIView baseView;
    /**
     * Channel id handed to the banner, category, card and middle helpers for navigation extras and
     * statistics. It is compared with the BookConstant channel values.
     */
    private int channel;
    FragmentManager fragmentManager;
    /**
     * Read at bind time by the banner, carousel and card rows to choose source ids and configure
     * their child views.
     */
    boolean isJingPing;
    /**
     * Shared list given to every card row (type 7), regardless of that row's own item.
     */
    List<BookStoreConfigBean.ListDTO> cardList;

    public BookStoreChildAdapter(BaseIView baseView,int channel,FragmentManager fragmentManager) {
        this.baseView = baseView;
        this.channel = channel;
        this.fragmentManager = fragmentManager;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<BookStoreConfigBean.ListDTO>() {
            @Override
            public int getItemType(@NonNull List<? extends BookStoreConfigBean.ListDTO> data, int position) {
                BookStoreConfigBean.ListDTO listDTO = data.get(position);
                int type = 0;
                switch (listDTO.getAlias()) {
                    case "lun_bo_tu":
                        type = 1;
                        break;
                    case "header":
                        type = 5;
                        break;
                    case "fen_lei":
                        type = 2;
                        break;
                    case "shang_tu_xia_wen":
                        type = 3;
                        break;
                    case "zuo_tu_you_wen":
                        type = 4;
                        break;
                    case "empty":
                        type = 6;
                        break;
                    case "ka_pian_biao_qian":
                        type = 7;
                        break;
                    case "zhong_bu_dao_hang":
                        type = 8;
                        break;
                    case "type_go_tv":
                        type = 9;
                        break;
                    default:
                }

                return type;
            }
        });
        // Registers one layout for each type from 1 to 9. The numbers must stay in step with
        // getItemType, the span lookup and convert.
        getMultiTypeDelegate()
                .addItemType(1, R.layout.bookstore_child_banner)
                .addItemType(5, R.layout.bookstore_child_header_tip)
                .addItemType(3, R.layout.bookstore_child_shangtuxiawen)
                .addItemType(4, R.layout.bookstore_child_leftandright)
                .addItemType(6, R.layout.layout_no_network)
                .addItemType(2, R.layout.bookstore_child_category)
                .addItemType(7, R.layout.bookstore_child_card)
                .addItemType(8, R.layout.bookstore_child_middle)
                .addItemType(9, R.layout.layout_go_tv)
        ;
        // Taps on the book row and the top cover are delivered to whatever child click listener is
        // attached to this adapter.
        addChildClickViewIds(R.id.rl_book_item);
        addChildClickViewIds(R.id.iv_top_book);

    }

    public void setBookStoreCategoryBean(BookStoreConfigBean bookStoreCategoryBean) {
        this.bookStoreCategoryBean = bookStoreCategoryBean;
    }

    /**
     * The same list object is reused by every card row, so replacing it only reaches rows bound
     * afterwards.
     */
    public void setCardList(List<BookStoreConfigBean.ListDTO> cardList) {
        this.cardList = cardList;
    }

    public void setIsjingPing(boolean isjingPing) {
        this.isJingPing = isjingPing;
    }




    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }


    /**
     * Fires a click event specific to the man, woman or publishing channel as a side effect, then
     * returns the channel as a decimal string for a statistics payload. For any other channel no
     * event fires. Each call fires again, so it should be called once per click.
     */
    private static String getBookChannelNumber(int channel) {
        if (channel == BookConstant.CHANNEL_MAN) {
            StatisticUtils.umengEvent("BookShop_ManPage_BookClick");

        } else if (channel == BookConstant.CHANNEL_WOMAN) {
            StatisticUtils.umengEvent("BookShop_WomanPage_BookClick");
        } else if (channel == BookConstant.CHANNEL_PUBLISHING) {
            StatisticUtils.umengEvent("BookShop_PublishPage_BookClick");
        }
        return String.valueOf(channel);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // full-width rows take 8 spans, grid cells take 2
                    switch (getItemViewType(position)) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 9:
                            return 8;
                        case 3:
                        case 8:
                            return 2;
                        default:
                            return 4;
                    }
                }
            });
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BookStoreConfigBean.ListDTO bookStoreConfigBeanListDTO) {
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                // The banner row reads the nested config bean carried by its item, not the item
                // itself.
                new BannerBook(baseViewHolder, bookStoreConfigBeanListDTO.getBookStoreConfigBean(),channel).initView();
                break;
            case 2:
                // Uses the adapter-level category bean rather than this row's item.
                new HotCategoryBook(baseViewHolder, bookStoreCategoryBean,channel).initView();
                break;

            case 3:
                new TopAndBottomBook(baseViewHolder, bookStoreConfigBeanListDTO).initView();
                break;
            case 4:
                new LeftAndRightBook(baseViewHolder, bookStoreConfigBeanListDTO).initView();
                break;
            case 5:
                new HeaderTips(baseViewHolder, bookStoreConfigBeanListDTO).initView();
                break;
            case 6:
                MsgView retryView = baseViewHolder.getView(R.id.retry_view);
                // A new listener replaces the previous one on each bind. The tap is forwarded only
                // when a retry listener is set.
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (retryListener != null) {
                            retryListener.retry();
                        }

                    }
                });
                break;
            case 7:
                // The card and middle helpers bind inside their constructors, so no initView call
                // follows here.
                new CardBook(baseViewHolder, cardList, channel);
                break;
            case 8:
                new MiddleBook(baseViewHolder, bookStoreConfigBeanListDTO,channel);
                break;
            // Type 9 and unknown types get no binding beyond their inflated layout.
            default:
                break;
        }
    }

    /**
     * Grid cell (type 3) showing one book's thumbnail, name, listen badge and optional corner
     * image.
     */
    private static final class TopAndBottomBook {
        BaseViewHolder holder;
        BookStoreConfigBean.ListDTO dto;

        public TopAndBottomBook(BaseViewHolder holder, BookStoreConfigBean.ListDTO dto) {
            this.holder = holder;
            this.dto = dto;
        }


        /**
         * Skips binding when either holder or item is null. The corner view is hidden explicitly
         * when its URL is empty, because a recycled cell may still show the previous book's
         * corner.
         */
        public void initView() {
            if (holder != null && dto != null) {
                holder.setText(R.id.tv_item_book_name, dto.getName());
                GlideUtils.getInstance().displayRoundImageView((ImageView) holder.getView(R.id.iv_item_book_thumb), dto.getThumb(),R.mipmap.icon_palceholder,2);
                // The listen badge shows only when listen is exactly "1".
                holder.setVisible(R.id.iv_item_book_play_tag, TextUtils.equals("1",dto.getListen()));
                String cover_thumb_corner = dto.getCover_thumb_corner();
                if (!TextUtils.isEmpty(cover_thumb_corner)) {
                    holder.getView(R.id.tv_item_book_thumb_corner).setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().displayImageView(cover_thumb_corner, (ImageView) holder.getView(R.id.tv_item_book_thumb_corner));
                } else {
                    holder.getView(R.id.tv_item_book_thumb_corner).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Full-width book row (type 4) with cover, name, description, author, word count, status and
     * one category label.
     */
    private static final class LeftAndRightBook {
        BaseViewHolder holder;
        BookStoreConfigBean.ListDTO dto;

        public LeftAndRightBook(BaseViewHolder holder, BookStoreConfigBean.ListDTO dto) {
            this.holder = holder;
            this.dto = dto;
        }

        private void initTopBook(@NonNull BookStoreConfigBean.ListDTO booksDTO) {
            GlideUtils.getInstance().displayRoundImageView((ImageView) holder.getView(R.id.iv_top_book), booksDTO.getThumb(),R.mipmap.icon_palceholder,2);
            holder.setText(R.id.tv_top_book_name, booksDTO.getName());
            // The description falls back to the title when book_desc is empty or null.
            holder.setText(R.id.tv_book_desc,TextUtils.isEmpty(booksDTO.getBook_desc()) ? booksDTO.getTitle() : booksDTO.getBook_desc());
            holder.setText(R.id.tv_book_author,booksDTO.getAuthor()+ " · ");
            holder.setText(R.id.tv_book_word_number,booksDTO.getFnum());
            holder.setText(R.id.tv_book_state,TextUtils.equals(booksDTO.getEnd(), "1")?" · 完结":" · 连载");
            String label = booksDTO.getLabel();
            if (!TextUtils.isEmpty(label)) {
                // Shows only the first comma-separated label, e.g. "A,B" shows "A". With no label
                // the type string is shown.
                String[] tagArray = label.split(",");
                holder.setText(R.id.tv_book_type, tagArray[0]);
            } else {
                holder.setText(R.id.tv_book_type, booksDTO.getType());
            }
            holder.setVisible(R.id.iv_top_play_tag, TextUtils.equals("1",dto.getListen()));
            String cover_thumb_corner = booksDTO.getCover_thumb_corner();
            if (!TextUtils.isEmpty(cover_thumb_corner)) {
                holder.getView(R.id.iv_top_book_tag).setVisibility(View.VISIBLE);
                GlideUtils.getInstance().displayImageView(cover_thumb_corner, (ImageView) holder.getView(R.id.iv_top_book_tag));
            } else {
                holder.getView(R.id.iv_top_book_tag).setVisibility(View.GONE);
            }
        }

        public void initView() {
            if (holder != null && dto != null) {
                initTopBook(dto);
            }

        }


    }

    /**
     * Section header (type 5) with a title and an optional action text on the right.
     */
    private static final class HeaderTips {
        BaseViewHolder holder;
        BookStoreConfigBean.ListDTO dto;

        public HeaderTips(BaseViewHolder holder, BookStoreConfigBean.ListDTO dto) {
            this.holder = holder;
            this.dto = dto;
        }


        public void initView() {
            if (holder != null && dto != null) {
                TextView tv = holder.getView(R.id.tv_more_tips);
                // Hidden first so a recycled header never keeps a previous action. The "fen_lei"
                // and "guess_like" headers keep it hidden. Any other header shows it only for more
                // type "1" or "2", each setting its own label and right-hand icon; other values
                // leave it hidden.
                holder.setVisible(R.id.tv_more_tips, false);
                if (TextUtils.equals(dto.getHeaderAlias(), "fen_lei")) {
                    holder.setVisible(R.id.tv_more_tips, false);
                } else if (TextUtils.equals(dto.getHeaderAlias(), "guess_like")) {
                    holder.setVisible(R.id.tv_more_tips, false);
                } else {
                    //type 1为 跳转更多 2为刷新
                    if (TextUtils.equals(dto.getMoreType(), "1")) {
                        holder.setVisible(R.id.tv_more_tips, true);
                        Drawable rightDrawable = ContextCompat.getDrawable(tv.getContext(), R.mipmap.bookstore_more_arrow);
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                        holder.setText(R.id.tv_more_tips, "更多");
                    } else if (TextUtils.equals(dto.getMoreType(), "2")) {
                        holder.setVisible(R.id.tv_more_tips, true);
                        holder.setText(R.id.tv_more_tips, "换一换");
                        Drawable rightDrawable = ContextCompat.getDrawable(tv.getContext(), R.mipmap.bookstore_update_icon);
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    }
                }
                holder.setText(R.id.tv_title_name, dto.getName());

            }
        }


    }

    /**
     * Middle navigation row (type 8) showing an image and subtitle taken from the item. Binding
     * happens in the constructor.
     */
    private final class MiddleBook {
        BookStoreConfigBean.ListDTO dto;
        BaseViewHolder holder;
        int channel;
        public MiddleBook(BaseViewHolder holder, BookStoreConfigBean.ListDTO dto,int channel) {
            this.holder = holder;
            this.dto = dto;
            this.channel = channel;
            initView(holder, dto);
        }

        public void initView(BaseViewHolder holder, BookStoreConfigBean.ListDTO dto) {
            ImageView middleImage = holder.findView(R.id.navigation_iv);
            TextView middleDesc = holder.findView(R.id.navagation_tv);
            GlideUtils.getInstance().displayImageView(dto.getImg_url(), middleImage);
            middleDesc.setText(dto.getSub_title());
        }

    }

    /**
     * Category row (type 2). It hosts a nested horizontal list of category chips built from the
     * adapter-level config bean.
     */
    private static final class HotCategoryBook {
        BaseViewHolder holder;
        BookStoreConfigBean bookStoreConfig;
        int channel;
        /**
         * Chip adapter that colours each chip by its layout position so neighbouring chips differ.
         */
        static class BookHotTagAdapter extends BaseQuickAdapter<BookStoreConfigBean.ListDTO, BaseViewHolder> {

            /**
             * Eight start and end colour pairs. convert splits each on the dash and prefixes both
             * halves with an alpha byte.
             */
            String[] gradientColors = {
                    "F6867C-FAA69C",
                    "71B7FB-96D3FD",
                    "60C987-8DE1B3",
                    "FBBD6F-FCD38F",
                    "C7C2FF-A39BF2",
                    "FBAE71-FDC396",
                    "5CDCD9-8CF3F1",
                    "F498F0-FFBAF6"
            };

            public BookHotTagAdapter(List<BookStoreConfigBean.ListDTO> data) {
                super(R.layout.bookstore_child_category_item, data);
            }


            @Override
            protected void convert(BaseViewHolder baseViewHolder, BookStoreConfigBean.ListDTO bookStoreConfigBeanListDTO) {
                TextView textView = baseViewHolder.getView(R.id.msg_view);
                // A home_cate_icon of exactly "0" removes the icon. Any other value, including
                // null, puts the hot icon on the left. The icon is cleared explicitly because
                // chips are recycled.
                if (TextUtils.equals(bookStoreConfigBeanListDTO.getHome_cate_icon(), "0")) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else {
                    Drawable rightDrawable = ContextCompat.getDrawable(textView.getContext(), R.mipmap.bookstore_hot_tag);
                    textView.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
                }
                baseViewHolder.setText(R.id.msg_view, bookStoreConfigBeanListDTO.getHome_cate_name());
                // Colours cycle every eight chips: layout position 9 gives index 9 % 8 = 1, the
                // second pair. The "#26" prefix turns each six-digit colour into an eight-digit
                // ARGB string, so both ends get the same partial alpha before Color.parseColor.
                int itemPos = baseViewHolder.getLayoutPosition();
                int idx = itemPos % 8;
                String[] colors = gradientColors[idx].split("-");
                String start = "#26" + colors[0];
                String end = "#26" + colors[1];
                int startColor = Color.parseColor(start);
                int endColor = Color.parseColor(end);
                int[] mBackgroundColor = {startColor, endColor};
                // A fresh drawable is built per bind, with 20dp corners converted to pixels. The
                // RIGHT_LEFT orientation places the first colour at the right edge.
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColors(mBackgroundColor);
                gd.setCornerRadius(ScreenUtils.dip2px(textView.getContext(), 20.0));
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                textView.setBackground(gd);
            }

        }

        BookHotTagAdapter tagAdapter;

        public HotCategoryBook(BaseViewHolder holder, BookStoreConfigBean bookStoreConfig,int channel) {
            this.holder = holder;
            this.bookStoreConfig = bookStoreConfig;
            this.channel = channel;
        }

        /**
         * Does nothing when no config bean was set. Otherwise it creates a new chip adapter and
         * layout manager on every bind, replacing the previous ones on the nested list.
         */
        public void initView() {
            if (bookStoreConfig == null) {
                return;
            }
            List<BookStoreConfigBean.ListDTO> children = bookStoreConfig.getList();
            RecyclerView category_rv = holder.getView(R.id.rv_category);

            tagAdapter = new BookHotTagAdapter(children);

            //如果大于6个item的高度为2
            int spanCount = 1;
            // e.g. 6 categories give one horizontal row, while 7 give two rows filled as a
            // staggered grid.
            if (children.size() > 6) {
                spanCount = 2;
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount,
                    StaggeredGridLayoutManager.HORIZONTAL);
            category_rv.setLayoutManager(staggeredGridLayoutManager);
            category_rv.setFocusableInTouchMode(false);
            category_rv.setAdapter(tagAdapter);

            tagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    ViewClickUtil.preventViewMultipleClick(view);
                    BookStoreConfigBean.ListDTO dto = (BookStoreConfigBean.ListDTO) baseQuickAdapter.getData().get(position);
                    // Two statistics events are sent only when the category has a name: a generic
                    // one keyed by category name, and a detailed one with one-based module and
                    // book positions (index 0 sends 1). Navigation to the category page happens
                    // either way, passing the channel as the sex extra.
                    if (!TextUtils.isEmpty(dto.getHome_cate_name())) {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("booktype", dto.getHome_cate_name());
                        StatisticUtils.umengEvent("Category_Click", hashMap);

                        new NovelStatisticBuilder().setEid("181")
                                .setSrcEid("170")
                                .addExtendParams("book_channel", getBookChannelNumber(channel))
                                .addExtendParams("module_name", bookStoreConfig.getModuleName())
                                .addExtendParams("module_pos", bookStoreConfig.getModulePosition() + 1)
                                .addExtendParams("bookPos", dto.getModuleBookPosition() + 1)
                                .addExtendParams("bid", dto.getBook_id())
                                .upload();
                    }


                    ARouter.getInstance().build("/bookstore/BookStoreCateMoreActivity")
                            .withString("mStyleId", dto.getStyle_id())
                            .withString("mName", dto.getHome_cate_name())
                            .withString("mCateId", dto.getHome_cate_id())
                            .withInt("mSex", channel)
                            .navigation();
                }
            });
        }


    }

    /**
     * Card row (type 7): a horizontal list fed from the adapter-wide cardList, with a new
     * CardBookAdapter per bind.
     */
    private final class CardBook  {
        RecyclerView recycler;
        CardBookAdapter adapter;
        int channel;
        List<BookStoreConfigBean.ListDTO> cards;
        BaseViewHolder holder;

        public CardBook(BaseViewHolder holder, List<BookStoreConfigBean.ListDTO> cards,int channel) {
            this.holder = holder;
            this.channel = channel;
            this.cards = cards;
            // isJingPing is copied at construction, so a later setIsjingPing only reaches a card
            // row on its next bind.
            this.adapter = new CardBookAdapter(this.channel, isJingPing);
            initView();
        }

        public void initView() {
            recycler = holder.findView(R.id.card_recycler);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recycler.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(linearLayoutManager);
            recycler.setAdapter(adapter);
            recycler.setFocusableInTouchMode(false);
            adapter.setList(cards);

        }


    }

    /**
     * Top banner row (type 1). The module type string picks between the library Banner, for
     * exactly "banner", and the CarouseLayout, for any other value. Each bind shows one and hides
     * the other.
     */
    private class BannerBook {
        BaseViewHolder holder;
        CarouseLayout carouseLayout;
        Banner banner;
        String type;
        BookStoreConfigBean bookStoreConfig;
        int channel;
        public BannerBook(BaseViewHolder holder, BookStoreConfigBean bookStoreConfig,int channel) {
            this.holder = holder;
            this.bookStoreConfig = bookStoreConfig;
            this.channel = channel;
            // The item must carry a nested config bean, because getTypes is read from it here
            // before anything else.
            type = bookStoreConfig.getTypes();
            // One listener per row view; it drives whichever banner was bound to that row last.
            Object bound = holder.itemView.getTag(R.id.top_banner);
            // The tag is replaced before the early return, so a rebind redirects the existing
            // listener to this helper instead of registering another.
            holder.itemView.setTag(R.id.top_banner, this);
            if (bound != null) {
                return;
            }
            // Registered once per row view with the page's visibility helper, so auto-play stops
            // when the page is hidden and restarts when it is shown again.
            baseView.getVisibleHelper().addVisibilityChangeListener(new OnVisibilityChangeListener() {
                @Override
                public void onVisibilityChange(boolean isVisible) {
                    Log.e("isVisible", "isVisible" + isVisible);
                    BannerBook current = (BannerBook) holder.itemView.getTag(R.id.top_banner);
                    // The latest helper is read at callback time. On the non-banner path this
                    // relies on carouseLayout having been set by initOverlapBanner during that
                    // helper's bind.
                    if (TextUtils.equals("banner",current.type)) {
                        // the banner is never set up when the module has no books
                        if (current.banner == null) {
                            return;
                        }
                        if (isVisible) {
                            current.banner.start();
                        }
                        else {
                            current.banner.stop();
                        }
                    }
                    else {
                        if (isVisible) {
                            current.carouseLayout.start();
                        }
                        else {
                            current.carouseLayout.stop();
                        }
                    }
                }
            });

        }

        /**
         * Hides the whole row when the config or its list is null or empty, leaving banner null.
         * Otherwise it shows the Banner, hides the carousel and starts auto-play with a new
         * adapter over the current list.
         */
        private void initNormalBanner() {
            if (bookStoreConfig == null || bookStoreConfig.getList() == null || bookStoreConfig.getList().isEmpty()) {
                holder.itemView.setVisibility(View.GONE);
            }
            else {
                holder.itemView.setVisibility(View.VISIBLE);
                banner = holder.getView(R.id.top_banner);
                banner.setVisibility(View.VISIBLE);
                CarouseLayout carouseLayout = holder.getView(R.id.carouse_layout);
                carouseLayout.setVisibility(View.GONE);
                BookStoreTopBannerAdapter bookStoreTopBannerAdapter = new BookStoreTopBannerAdapter(bookStoreConfig.getList());
                banner.setAdapter(bookStoreTopBannerAdapter).setIndicator(new RectangleIndicator(AppApplication.getApplication().getApplicationContext()))
                        .setIndicatorSelectedColor(Color.parseColor("#EFEFEF"))
                        .setBannerRound(ScreenUtils.dip2px(AppApplication.getApplication().getApplicationContext(), 5.0))
                        .start();
                banner.setOnBannerListener((data, position) -> {

                    // Taps on items without a book id do nothing. Audio books, marked by listen
                    // "1", open the audio cover page with source "listen_channel" on the listen
                    // channel and "bookstore" elsewhere. Other books open the detail page with
                    // source id "703" when isJingPing is set, else "171".
                    BookStoreConfigBean.ListDTO dataSBean = (BookStoreConfigBean.ListDTO) data;
                    if (!TextUtils.isEmpty(dataSBean.getBook_id())) {
                        if (TextUtils.equals("1",dataSBean.getListen())) {
                            if (channel == BookConstant.CHANNEL_LISTEN) {
                                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(null, dataSBean.getBook_id(), "listen_channel","170", "170");
                            }
                            else {
                                BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(null, dataSBean.getBook_id(), "bookstore","170", "170");
                            }
                        }
                        else {
                            String eid;
                            if (isJingPing) {
                                eid = "703";
                            }
                            else {
                                eid = "171";
                            }
                            ARouter.getInstance().build("/bookreader/BookDetailActivity")
                                    .withString("readSrcEid", eid)
                                    .withString("srcEid", eid)
                                    .withString("mBookId", dataSBean.getBook_id())
                                    .withString("top_source", "bookstore")
                                    .navigation();
                        }
                        // The click event reports one-based positions, e.g. the first slide sends
                        // books_pos 1. getBookChannelNumber also fires its channel-specific event
                        // at this point.
                        new NovelStatisticBuilder().setEid("171")
                                .addExtendParams("book_channel", getBookChannelNumber(channel))
                                .addExtendParams("type", "banner")
                                .addExtendParams("module_name", bookStoreConfig.getModuleName())
                                .addExtendParams("module_pos", bookStoreConfig.getModulePosition() + 1)
                                .addExtendParams("module_id", bookStoreConfig.getId())
                                .addExtendParams("books_pos", position + 1)
                                .addExtendParams("bid", dataSBean.getBook_id())
                                .upload();
                    }
                });
            }
        }

        /**
         * Shows the carousel instead of the Banner and hands it the channel, the isJingPing flag
         * and the whole config. Unlike the normal banner, it keeps the row visible whatever the
         * list holds.
         */
        private void initOverlapBanner() {
            holder.itemView.setVisibility(View.VISIBLE);
            banner = holder.getView(R.id.top_banner);
            banner.setVisibility(View.GONE);
            carouseLayout = holder.getView(R.id.carouse_layout);
            carouseLayout.setVisibility(View.VISIBLE);
            carouseLayout.setSex(channel);
            carouseLayout.setIsjingPing(isJingPing);
            carouseLayout.setData(bookStoreConfig);
        }

        public void initView() {
            if (TextUtils.equals("banner",type)) {
                initNormalBanner();
            }
            else {
                initOverlapBanner();
            }

        }
    }

    /**
     * Callback fired when the retry view in the empty row (type 6) is tapped.
     */
    public interface OnRetryListener {
        void retry();
    }

}
