/*
 * ListView adapter for a list of chapter titles. It highlights the current chapter, puts a lock
 * icon on chapters whose can_view is "0", and uses night colors when night mode is set. Each row
 * caches its title view in a holder stored as the view's tag. setList copies the chapters into the
 * adapter's own list, and setList, setChapter and setNightMode each refresh the list.
 */
package com.norlavio.reader.bookreader.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.bean.BookChapter;

import java.util.ArrayList;
import java.util.List;

public class BookChapterAdapter extends BaseAdapter {
    private int chapterIndex = 0;
    /**
     * The adapter's own list; setList replaces its contents, and getData hands out this same list.
     */
    List<BookChapter> chapters = new ArrayList<>();
    Context context;

    boolean nightMode;

    public BookChapterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return chapters == null? 0: chapters.size();
    }

    @Override
    public BookChapter getItem(int i) {
        // An index outside the list returns null instead of throwing.
        if (i >= 0 && i < getCount()){
            return chapters.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is its position.
        return i;
    }

    public List<BookChapter> getData(){
        return chapters;
    }

    @Override
    public View getView(int position, View viewContext, ViewGroup viewGroup) {
        ViewHolder vh ;
        View convertView = viewContext;
        // A new row inflates the layout once and stores its title view in a holder tag; a recycled
        // row takes the holder back from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            // With a null root the attach flag has no effect, and the layout params from the item
            // layout's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.bookreader_book_item_category, null, true);
            vh.titleView = (TextView) convertView.findViewById(R.id.category_tv_chapter);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TextView titleView = vh.titleView;

        // Selection and color are reset first because a recycled row may have been the highlighted
        // one; the current chapter then overrides them below.
        titleView.setSelected(false);
        titleView.setTextColor(ContextCompat.getColor(
                context,
                nightMode ? R.color.bookreader_read_font_night: R.color.color_5D5D5D));

        BookChapter bookChapter = chapters.get(position);

        String title = bookChapter.getTitle();
        if (!TextUtils.isEmpty(title)){
            // Leading and trailing spaces are trimmed and every ideographic space is removed, as
            // in the audiobook catalog.
            title = title.trim().replace("\u3000","");
            titleView.setText(title);
        } else {
            titleView.setText("");
        }

        // Only the row at chapterIndex gets the green color for the current mode and the selected
        // state.
        if (position == chapterIndex){
            titleView.setTextColor(ContextCompat.getColor(context,
                    nightMode ? R.color.bookreader_read_green_night: R.color.bookreader_read_green));
            titleView.setSelected(true);
        }

        if ("0".equals(bookChapter.getCan_view())){
            Drawable nav_up = ContextCompat.getDrawable(
                    context, nightMode ? R.mipmap.bookreader_lock_dark: R.mipmap.bookreader_lock_light);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,nav_up,null);
        }else{
            titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        return convertView;
    }

    public void setChapter(int chapter_index) {
        this.chapterIndex = chapter_index;
        notifyDataSetChanged();
    }


    public static class ViewHolder {
        private TextView titleView;
    }

    /**
     * The given list must not be null; its items are copied, so later changes to it do not show
     * until setList is called again.
     */
    public void setList(List<BookChapter> chaptersList) {
        chapters.clear();
        chapters.addAll(chaptersList);
        notifyDataSetChanged();
    }

    public void setNightMode(boolean bo) {
        this.nightMode = bo;
        notifyDataSetChanged();
    }
}
