/*
 * Connects BookCategoryFragment to its inflated layout. The constructor looks up the ViewPager and
 * MagicIndicator by id into the fragment's fields and routes clicks on the search icon to
 * target.onClick through a debouncing listener. unbind reverses this by nulling those fields and
 * detaching the listener. target doubles as the bound-state flag, so a second unbind throws
 * IllegalStateException.
 */
package com.norlavio.reader.bookcategory.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookCategoryFragment_ViewBinding implements Unbinder {
  private BookCategoryFragment target;

  private View searchView;

  @UiThread
  public BookCategoryFragment_ViewBinding(final BookCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.mVpNovelContent = Utils.findRequiredViewAsType(source, R.id.vp_novel_content, "field 'mVpNovelContent'", ViewPager.class);
    target.mScrollIndicator = Utils.findRequiredViewAsType(source, R.id.magic_scroll_indicator, "field 'mScrollIndicator'", MagicIndicator.class);
    // Required lookups fail with an error naming the field or method when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_book_search, "method 'onClick'");
    // Kept so unbind can detach the click listener from the same view.
    searchView = view;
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
    BookCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above.
    this.target = null;

    target.mVpNovelContent = null;
    target.mScrollIndicator = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
