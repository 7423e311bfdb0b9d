/*
 * Resolves the reader module's twelve binding layouts. getDataBinder maps a layout resource id to
 * a small local constant, checks the root view's tag against the tag that layout expects, and
 * builds the matching binding class. getLayoutId works the other way, from a tag string to a
 * resource id, and convertBrIdToString names binding variable ids. Layouts it does not know give
 * null or 0. collectDependencies hands the framework the base adapters mapper as well, so both
 * mappers are searched.
 */
package com.norlavio.reader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.databinding.BookreaderAudioBookCatalogDialogBindingImpl;
import com.norlavio.reader.databinding.BookreaderAudioBookCatalogItemLayoutBindingImpl;
import com.norlavio.reader.databinding.BookreaderAudioBookCoverDialogBindingImpl;
import com.norlavio.reader.databinding.BookreaderAudioBookCoverEmptyActivityBindingImpl;
import com.norlavio.reader.databinding.BookreaderBookDownWarnDialogBindingImpl;
import com.norlavio.reader.databinding.BookreaderBookVItemLayoutBindingImpl;
import com.norlavio.reader.databinding.BookreaderBottomListDialogBindingImpl;
import com.norlavio.reader.databinding.BookreaderBottomListItemLayoutBindingImpl;
import com.norlavio.reader.databinding.BookreaderBulkDialogBindingImpl;
import com.norlavio.reader.databinding.BookreaderCustomTimingDialogBindingImpl;
import com.norlavio.reader.databinding.BookreaderPayLockLayoutBindingImpl;
import com.norlavio.reader.databinding.BookreaderVideoModelLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the app module, in the form the binding compiler emits: the reader's
 * binding layouts by their root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 12. 0 is kept free because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder reads 0 as a layout that is not in the table.
   */
  private static final int LAYOUT_BOOKREADERAUDIOBOOKCATALOGDIALOG = 1;
  private static final int LAYOUT_BOOKREADERAUDIOBOOKCATALOGITEMLAYOUT = 2;
  private static final int LAYOUT_BOOKREADERAUDIOBOOKCOVERDIALOG = 3;
  private static final int LAYOUT_BOOKREADERAUDIOBOOKCOVEREMPTYACTIVITY = 4;
  private static final int LAYOUT_BOOKREADERBOOKDOWNWARNDIALOG = 5;
  private static final int LAYOUT_BOOKREADERBOOKVITEMLAYOUT = 6;
  private static final int LAYOUT_BOOKREADERBOTTOMLISTDIALOG = 7;
  private static final int LAYOUT_BOOKREADERBOTTOMLISTITEMLAYOUT = 8;
  private static final int LAYOUT_BOOKREADERBULKDIALOG = 9;
  private static final int LAYOUT_BOOKREADERCUSTOMTIMINGDIALOG = 10;
  private static final int LAYOUT_BOOKREADERPAYLOCKLAYOUT = 11;
  private static final int LAYOUT_BOOKREADERVIDEOMODELLAYOUT = 12;

  /**
   * Maps each R.layout id to its local constant; the capacity of 12 matches the puts in the static
   * block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each put pairs one layout resource with the constant its switch case handles. A new layout
    // needs a line here, a constant, a case, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_audio_book_catalog_dialog, LAYOUT_BOOKREADERAUDIOBOOKCATALOGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_audio_book_catalog_item_layout, LAYOUT_BOOKREADERAUDIOBOOKCATALOGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_audio_book_cover_dialog, LAYOUT_BOOKREADERAUDIOBOOKCOVERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_audio_book_cover_empty_activity, LAYOUT_BOOKREADERAUDIOBOOKCOVEREMPTYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_book_down_warn_dialog, LAYOUT_BOOKREADERBOOKDOWNWARNDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_book_v_item_layout, LAYOUT_BOOKREADERBOOKVITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_bottom_list_dialog, LAYOUT_BOOKREADERBOTTOMLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_bottom_list_item_layout, LAYOUT_BOOKREADERBOTTOMLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_bulk_dialog, LAYOUT_BOOKREADERBULKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_custom_timing_dialog, LAYOUT_BOOKREADERCUSTOMTIMINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_pay_lock_layout, LAYOUT_BOOKREADERPAYLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreader_video_model_layout, LAYOUT_BOOKREADERVIDEOMODELLAYOUT);
  }

  /**
   * Builds the binding for a single root view. Example: a view from bookreader_bulk_dialog looks
   * up 9; its tag must equal layout/bookreader_bulk_dialog_0, and then a
   * BookreaderBulkDialogBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag tells which layout was inflated. A root without a tag cannot be matched, so
      // it throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls through to the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_BOOKREADERAUDIOBOOKCATALOGDIALOG: {
          // Only the _0 tag is accepted. Any other value, even the right layout name with a
          // different suffix, throws with the received tag in the message.
          if ("layout/bookreader_audio_book_catalog_dialog_0".equals(tag)) {
            return new BookreaderAudioBookCatalogDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_audio_book_catalog_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERAUDIOBOOKCATALOGITEMLAYOUT: {
          if ("layout/bookreader_audio_book_catalog_item_layout_0".equals(tag)) {
            return new BookreaderAudioBookCatalogItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_audio_book_catalog_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERAUDIOBOOKCOVERDIALOG: {
          if ("layout/bookreader_audio_book_cover_dialog_0".equals(tag)) {
            return new BookreaderAudioBookCoverDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_audio_book_cover_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERAUDIOBOOKCOVEREMPTYACTIVITY: {
          if ("layout/bookreader_audio_book_cover_empty_activity_0".equals(tag)) {
            return new BookreaderAudioBookCoverEmptyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_audio_book_cover_empty_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERBOOKDOWNWARNDIALOG: {
          if ("layout/bookreader_book_down_warn_dialog_0".equals(tag)) {
            return new BookreaderBookDownWarnDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_book_down_warn_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERBOOKVITEMLAYOUT: {
          if ("layout/bookreader_book_v_item_layout_0".equals(tag)) {
            return new BookreaderBookVItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_book_v_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERBOTTOMLISTDIALOG: {
          if ("layout/bookreader_bottom_list_dialog_0".equals(tag)) {
            return new BookreaderBottomListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_bottom_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERBOTTOMLISTITEMLAYOUT: {
          if ("layout/bookreader_bottom_list_item_layout_0".equals(tag)) {
            return new BookreaderBottomListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_bottom_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERBULKDIALOG: {
          if ("layout/bookreader_bulk_dialog_0".equals(tag)) {
            return new BookreaderBulkDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_bulk_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERCUSTOMTIMINGDIALOG: {
          if ("layout/bookreader_custom_timing_dialog_0".equals(tag)) {
            return new BookreaderCustomTimingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_custom_timing_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERPAYLOCKLAYOUT: {
          if ("layout/bookreader_pay_lock_layout_0".equals(tag)) {
            return new BookreaderPayLockLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_pay_lock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKREADERVIDEOMODELLAYOUT: {
          if ("layout/bookreader_video_model_layout_0".equals(tag)) {
            return new BookreaderVideoModelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookreader_video_model_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, since the twelve cases cover every local
    // constant and each one returns or throws.
    return null;
  }

  /**
   * The form that takes several root views is not handled; it returns null for every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * The inverse of the tag check: a root's tag string is looked up for its layout resource id, and
   * a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key yields null from the map; it becomes 0 here instead of failing on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0, the catch-all _all, is known; any other id returns null from the SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The list holds only the base adapters mapper, so the bindings it knows are found through this
   * mapper too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so this table is filled only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The tag-to-resource table for getLayoutId, also built on first use. Its keys must stay
   * identical to the tag strings compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // Each key is the layout name after layout/ with the _0 suffix, the same value its switch
      // case expects as the root tag.
      sKeys.put("layout/bookreader_audio_book_catalog_dialog_0", com.norlavio.reader.R.layout.bookreader_audio_book_catalog_dialog);
      sKeys.put("layout/bookreader_audio_book_catalog_item_layout_0", com.norlavio.reader.R.layout.bookreader_audio_book_catalog_item_layout);
      sKeys.put("layout/bookreader_audio_book_cover_dialog_0", com.norlavio.reader.R.layout.bookreader_audio_book_cover_dialog);
      sKeys.put("layout/bookreader_audio_book_cover_empty_activity_0", com.norlavio.reader.R.layout.bookreader_audio_book_cover_empty_activity);
      sKeys.put("layout/bookreader_book_down_warn_dialog_0", com.norlavio.reader.R.layout.bookreader_book_down_warn_dialog);
      sKeys.put("layout/bookreader_book_v_item_layout_0", com.norlavio.reader.R.layout.bookreader_book_v_item_layout);
      sKeys.put("layout/bookreader_bottom_list_dialog_0", com.norlavio.reader.R.layout.bookreader_bottom_list_dialog);
      sKeys.put("layout/bookreader_bottom_list_item_layout_0", com.norlavio.reader.R.layout.bookreader_bottom_list_item_layout);
      sKeys.put("layout/bookreader_bulk_dialog_0", com.norlavio.reader.R.layout.bookreader_bulk_dialog);
      sKeys.put("layout/bookreader_custom_timing_dialog_0", com.norlavio.reader.R.layout.bookreader_custom_timing_dialog);
      sKeys.put("layout/bookreader_pay_lock_layout_0", com.norlavio.reader.R.layout.bookreader_pay_lock_layout);
      sKeys.put("layout/bookreader_video_model_layout_0", com.norlavio.reader.R.layout.bookreader_video_model_layout);
    }
  }
}
