/*
 * Binds the chapter rows of an audiobook catalog. The row at the current chapter index gets a
 * highlight color and a listen icon, and chapters whose can_view is "0" get a lock drawable.
 * setChapter moves the highlight, and the overload of setData that takes a status stores the
 * playback status; each of these refreshes the whole list.
 */
package com.norlavio.reader.bookreader.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.bean.BookChapter;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.bookreader.dialog.CatalogBottomDialog;
import com.norlavio.reader.databinding.BookreaderAudioBookCatalogItemLayoutBinding;

import java.util.List;

public class AudioBookCatalogAdapter extends AbstractBindingAdapter<BookreaderAudioBookCatalogItemLayoutBinding, BookChapter> {

    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setChapter is called.
     */
    private int chapterIndex = 0;
    private TtsStatusEnum ttsStatus;
    private CatalogBottomDialog.ICatalogItemClickListener itemClickListener2;
    public AudioBookCatalogAdapter(Context context, CatalogBottomDialog.ICatalogItemClickListener iCatalogItemClickListener) {
        super(context);
        this.itemClickListener2 = iCatalogItemClickListener;
    }

    @Override
    protected void onBindingView(@NonNull BookreaderAudioBookCatalogItemLayoutBinding holder, BookChapter bookChapter, int position) {
        String title = bookChapter.getTitle();
        if (!TextUtils.isEmpty(title)){
            title = title.trim().replace("\u3000","");
            holder.chapterTitleText.setText(title);
        } else {
            holder.chapterTitleText.setText("");
        }

        // Both branches set the color, the selected state and the icon visibility, so a recycled
        // row never keeps the highlight of a chapter it showed before.
        if (position == chapterIndex){
            holder.chapterTitleText.setTextColor(ContextCompat.getColor(context,R.color.bookreader_audio_book_listen));
            holder.chapterTitleText.setSelected(true);
            // A known status other than PLAYING sets the icon as a plain resource; a null status
            // or PLAYING loads it through GlideUtils instead.
            if (ttsStatus != null && ttsStatus != TtsStatusEnum.PLAYING){
                holder.listenTagIcon.setImageResource(R.mipmap.bookreader_audio_book_listen);
            }else {
                GlideUtils.getInstance().displayImageView(R.mipmap.bookreader_audio_book_listen,holder.listenTagIcon);
            }
            holder.listenTagIcon.setVisibility(View.VISIBLE);
        }else {
            holder.chapterTitleText.setTextColor(ContextCompat.getColor(context,R.color.color_37373B));
            holder.chapterTitleText.setSelected(true);
            holder.listenTagIcon.setVisibility(View.GONE);
        }

        // The constant comes first, so a null can_view counts as viewable and clears the drawable.
        if ("0".equals(bookChapter.getCan_view())){
            Drawable nav_up = ContextCompat.getDrawable(context, R.mipmap.bookreader_lock_dark);
            holder.chapterTitleText.setCompoundDrawablesWithIntrinsicBounds(null,null,nav_up,null);
        }else{
            holder.chapterTitleText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }


    public void setChapter(int chapter_index) {
        this.chapterIndex = chapter_index;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.bookreader_audio_book_catalog_item_layout;
    }

    public void setData(List<BookChapter> data,TtsStatusEnum status){
        this.ttsStatus = status;
        super.setData(data);
    }
}
