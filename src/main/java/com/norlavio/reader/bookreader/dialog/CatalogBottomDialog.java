/*
 * Shows a book's chapter list in a bottom popup, marks the current chapter, and lets the user flip
 * the list between ascending and reversed order. The field chapter always holds an index in
 * ascending order. The Boolean tag on sequenceText records whether the adapter's list is currently
 * reversed. The row click, show(int) and updateData all read that tag and convert between the
 * shown row and the ascending index with size - 1 - index. The static show creates and displays
 * the popup, and the caller can then keep the instance and call show(int) and updateData on it.
 */
package com.norlavio.reader.bookreader.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.bean.BookChapter;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookreader.adapter.AbstractBindingAdapter;
import com.norlavio.reader.bookreader.adapter.AudioBookCatalogAdapter;
import com.norlavio.reader.bookreader.utils.FastScroller;
import com.norlavio.reader.databinding.BookreaderAudioBookCatalogDialogBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Collections;
import java.util.List;

public class CatalogBottomDialog extends BottomPopupView {

    private BookreaderAudioBookCatalogDialogBinding binding;
    private BookChapterListInfo chapterListInfo;
    private AudioBookCatalogAdapter catalogAdapter;
    /**
     * Index of the current chapter in ascending order; it is used for the first highlight and
     * scroll, and for restoring the highlight after a flip back.
     */
    private int chapter;
    private TtsStatusEnum ttsStatus;
    private ICatalogItemClickListener itemClickListener;

    public CatalogBottomDialog(@NonNull Context context, BookChapterListInfo chapterListInfo, int chapter, TtsStatusEnum ttsStatus, ICatalogItemClickListener itemClickListener) {
        super(context);
        this.chapterListInfo = chapterListInfo;
        this.chapter = chapter;
        this.ttsStatus = ttsStatus;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bookreader_audio_book_catalog_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = (BookreaderAudioBookCatalogDialogBinding) DataBindingUtil.bind(getPopupImplView());
        // If binding fails, nothing is wired and catalogAdapter stays null, so updateData and
        // show(int) skip their adapter work.
        if (binding == null) {
            return;
        }
        binding.closeIcon.setOnClickListener(v -> {
            dismiss();
        });
        initView();
    }

    private void initView() {
        StateListDrawable thumb = (StateListDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bookreader_scroll_bar_thumb);
        Drawable track = ContextCompat.getDrawable(getContext(), R.drawable.bookreader_shape_empty);
        // The same thumb and track drawables serve both axes, and the scroller's thickness is 20dp
        // converted to pixels.
        new FastScroller(binding.categoryList, thumb, track, thumb, track, ScreenUtils.dip2px(getContext(), 20.0), 80, 20);
        catalogAdapter = new AudioBookCatalogAdapter(getContext(), itemClickListener);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.categoryList.setAdapter(catalogAdapter);
        // The data is set before the highlight and the scroll, so both act on the loaded list,
        // which at this point is still in ascending order.
        catalogAdapter.setData(chapterListInfo.getList(), ttsStatus);
        catalogAdapter.setChapter(chapter);
        binding.categoryList.scrollToPosition(chapter);

        StringBuilder builder = new StringBuilder();
        // Only an end value of exactly "1" picks the completed label, and anything else picks the
        // serialized label; for example, a finished book with 120 chapters shows "完结 共120章".
        boolean isFinish = TextUtils.equals(chapterListInfo.getBook_info().getEnd(), "1");

        builder.append(isFinish ? "完结 " : "连载 ");
        // With a null list, only the status label is shown.
        if (chapterListInfo.getList() != null) {
            builder.append("共").append(chapterListInfo.getList().size()).append("章");
        }

        binding.chapterSizeText.setText(builder.toString());

        // the tag holds whether the list is currently shown in reversed order
        binding.sequenceText.setTag(false);
        binding.sequenceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BookChapter> data = catalogAdapter.getData();
                // The adapter's list is reversed in place before the tag is checked, so both
                // branches work on the list in its new order.
                Collections.reverse(data);
                Drawable drawable;
                // A true tag means the list was reversed, so this branch is the switch back to
                // ascending order, where the stored index can be used as it is.
                if (Boolean.parseBoolean(binding.sequenceText.getTag().toString())) {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.bookreader_order_fall);
                    binding.sequenceText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    binding.sequenceText.setTag(false);
                    catalogAdapter.setChapter(chapter);
                    binding.sequenceText.setText("倒序");
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.bookreader_order_up);
                    binding.sequenceText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    binding.sequenceText.setTag(true);
                    binding.sequenceText.setText("正序");
                    // In reversed order, the row for a chapter is size - 1 - chapter; for example,
                    // with 100 chapters and chapter 10 the highlight moves to row 89.
                    catalogAdapter.setChapter(data.size() - 1 - chapter);
                }

                // After either flip, the list jumps back to the first row.
                binding.categoryList.scrollToPosition(0);
            }
        });
        catalogAdapter.setItemClickListener(new AbstractBindingAdapter.OnItemClickListener<BookChapter>() {
            @Override
            public void onItemClick(int position, BookChapter item) {
                // Without a caller listener, a tap only closes the popup.
                if (itemClickListener == null) {
                    dismiss();
                    return;
                }
                // map the position back to the original order when the list is reversed
                if (Boolean.parseBoolean(binding.sequenceText.getTag().toString())) {
                    catalogAdapter.setChapter(position);
                    position = catalogAdapter.getData().size() - 1 - position;
                    chapter = position;
                }
                // The listener always receives the ascending index, whatever order is shown.
                itemClickListener.onItemClick(position, item);
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The popup is capped at 85% of the screen height.
        return (int) (ScreenUtils.getScreenHeight() * .85f);
    }

    @Override
    protected int getPopupHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /**
     * Unlike BookDownWarnDialog, this one uses the builder's default options.
     */
    public static CatalogBottomDialog show(Context context, BookChapterListInfo chapterListInfo, int chapter, TtsStatusEnum ttsStatus, ICatalogItemClickListener itemClickListener) {
        return (CatalogBottomDialog) new XPopup.Builder(context).asCustom(new CatalogBottomDialog(context, chapterListInfo, chapter, ttsStatus, itemClickListener)).show();
    }

    /**
     * The new list is reversed to match the current view only if it is a different object from the
     * adapter's own list, because that list has already been reversed in place and reversing it
     * again would undo the order.
     */
    public void updateData(BookChapterListInfo data, TtsStatusEnum ttsStatus) {
        if (catalogAdapter != null) {
            List<BookChapter> list = data.getList();
            if (list != null && list != catalogAdapter.getData() && Boolean.parseBoolean(binding.sequenceText.getTag().toString())) {
                Collections.reverse(list);
            }
            catalogAdapter.setData(list, ttsStatus);
        }
    }

    /**
     * Shows the popup again for a new ascending chapter index; the highlight is posted 50 ms later
     * on the list and converted with size - 1 - chapter while the list is reversed.
     */
    public void show(int chapter) {
        show();
        this.chapter = chapter;
        if (catalogAdapter != null) {
            binding.categoryList.postDelayed(() -> {
                catalogAdapter.setChapter(Boolean.parseBoolean(binding.sequenceText.getTag().toString())
                        ? catalogAdapter.getData().size() - 1 - chapter : chapter);
            }, 50L);
        }
    }

    /**
     * Receives the ascending chapter index and the tapped chapter.
     */
    public interface ICatalogItemClickListener {
        void onItemClick(int position, BookChapter item);
    }
}
