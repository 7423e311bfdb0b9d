/*
 * Connects BookStoreFragment's annotated fields and click method to the views of an inflated
 * layout. The constructor looks up each view by id in the given root, casts it to the field's type
 * and stores it on the fragment. The four clickable views also get a debouncing listener that
 * forwards to the fragment's onClick. Those four are kept in fields so unbind can remove their
 * listeners after it clears the fragment's view fields.
 */
package com.norlavio.reader.bookstore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookStoreFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private BookStoreFragment target;

    /**
     * The four clickable views are held so unbind can detach their click listeners.
     */
    private View redPacketView;
    private View closeRecordView;
    private View recordLayoutView;
    private View bookSearchView;

    @UiThread
    public BookStoreFragment_ViewBinding(final BookStoreFragment target, View source) {
        this.target = target;

        View view;
        // The "required" lookups throw when the id is absent from the layout, and the quoted field
        // description is used in that error message.
        target.mVpNovelContent = Utils.findRequiredViewAsType(source, R.id.vp_novel_content, "field 'mVpNovelContent'", ViewPager.class);
        // Clickable views are found first as plain View, so the same reference can be cast into
        // the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_red_packet, "field 'mIvRedPacket' and method 'onClick'");
        target.mIvRedPacket = Utils.castView(view, R.id.iv_red_packet, "field 'mIvRedPacket'", ImageView.class);
        redPacketView = view;
        // The debouncing listener filters rapid repeat clicks before it forwards to the fragment's
        // shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mScrollIndicator = Utils.findRequiredViewAsType(source, R.id.magic_scroll_indicator, "field 'mScrollIndicator'", MagicIndicator.class);
        target.record_iv = Utils.findRequiredViewAsType(source, R.id.record_iv, "field 'record_iv'", ImageView.class);
        target.record_tv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'record_tv'", TextView.class);
        target.record_tv2 = Utils.findRequiredViewAsType(source, R.id.record_tv2, "field 'record_tv2'", TextView.class);
        target.go_read_tv = Utils.findRequiredViewAsType(source, R.id.go_read_tv, "field 'go_read_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_record_iv, "field 'close_record_iv' and method 'onClick'");
        target.close_record_iv = Utils.castView(view, R.id.close_record_iv, "field 'close_record_iv'", ImageView.class);
        closeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_ll, "field 'record_ll' and method 'onClick'");
        target.record_ll = Utils.castView(view, R.id.record_ll, "field 'record_ll'", LinearLayout.class);
        recordLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.play_iv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'play_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_book_search, "field 'iv_book_search' and method 'onClick'");
        target.iv_book_search = Utils.castView(view, R.id.iv_book_search, "field 'iv_book_search'", ImageView.class);
        bookSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookStoreFragment target = this.target;
        // Calling unbind twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields means fragment code that checks for null, such as checkItem,
        // sees the views as gone.
        target.mVpNovelContent = null;
        target.mIvRedPacket = null;
        target.mScrollIndicator = null;
        target.record_iv = null;
        target.record_tv = null;
        target.record_tv2 = null;
        target.go_read_tv = null;
        target.close_record_iv = null;
        target.record_ll = null;
        target.play_iv = null;
        target.iv_book_search = null;

        // Listeners are removed before the held references are dropped, so the views no longer
        // call back into the fragment.
        redPacketView.setOnClickListener(null);
        redPacketView = null;
        closeRecordView.setOnClickListener(null);
        closeRecordView = null;
        recordLayoutView.setOnClickListener(null);
        recordLayoutView = null;
        bookSearchView.setOnClickListener(null);
        bookSearchView = null;
    }
}
