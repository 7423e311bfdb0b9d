/*
 * Binds BookShelfFragment's view fields by id from a source view and routes clicks on the sign
 * icon to the fragment's onClick through a debouncing listener. unbind nulls those fields and
 * removes the listener, and it can succeed only once.
 */
package com.norlavio.reader.bookshelf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;
import com.norlavio.reader.bookshelf.widget.BookShelfDragView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookShelfFragment_ViewBinding implements Unbinder {
  private BookShelfFragment target;
  
  private View signIvView;
  
  @UiThread
  public BookShelfFragment_ViewBinding(final BookShelfFragment target, View source) {
    this.target = target;
    
    target.mVpNovelContent = Utils.findRequiredViewAsType(source, R.id.vp_novel_content, "field 'mVpNovelContent'", ViewPager.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.top_img_iv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'top_img_iv'", ImageView.class);
    // Throws if the id is missing; the message names both the field and the click method bound to
    // this view.
    View view = Utils.findRequiredView(source, R.id.sign_iv, "field 'mSignIv' and method 'onClick'");
    target.mSignIv = Utils.castView(view, R.id.sign_iv, "field 'mSignIv'", ImageView.class);
    signIvView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly before passing one
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBookShelfDragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mBookShelfDragView'", BookShelfDragView.class);
    target.mScrollIndicator = Utils.findRequiredViewAsType(source, R.id.magic_scroll_indicator, "field 'mScrollIndicator'", MagicIndicator.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mVpNovelContent = null;
    target.mCancelTv = null;
    target.top_img_iv = null;
    target.mSignIv = null;
    target.mBookShelfDragView = null;
    target.mScrollIndicator = null;
    
    // Removing the listener drops its reference to the fragment, so the view no longer keeps it
    // reachable.
    signIvView.setOnClickListener(null);
    signIvView = null;
  }
}
