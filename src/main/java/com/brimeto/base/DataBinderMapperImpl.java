/*
 * Maps layout resource IDs and view tags to the two webview-activity binding classes for the
 * data-binding runtime. A static SparseIntArray turns a layout resource ID into a local case
 * number. getDataBinder then checks the root view's tag against the expected tag string and builds
 * the matching binding. getLayoutId goes the other way, from tag to resource ID, and
 * convertBrIdToString turns binding-variable IDs into names. collectDependencies lists the mappers
 * of four libraries so that their layouts are resolved too.
 */
package com.brimeto.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.databinding.CommonJsWebviewActivityBindingImpl;
import com.brimeto.base.databinding.CommonWebviewActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not own.
   */
  private static final int commonJsWebviewLayoutId = 1;

  private static final int commonWebviewLayoutId = 2;

  /**
   * Keys are layout resource IDs and values are the local case numbers above.
   */
  private static final SparseIntArray layoutIdToBindingId;

  static {
    layoutIdToBindingId = new SparseIntArray(2);
    layoutIdToBindingId.put(R.layout.common_js_webview_activity, commonJsWebviewLayoutId);
    layoutIdToBindingId.put(R.layout.common_webview_activity, commonWebviewLayoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout ID yields 0, so the method skips every check and returns null.
    int localizedLayoutId = layoutIdToBindingId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root of a known layout must carry its tag; without one the method throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  commonJsWebviewLayoutId: {
          // Only the tag ending in _0 is accepted, so any other tag on this layout raises
          // IllegalArgumentException.
          if("layout/common_js_webview_activity_0".equals(tag)) {
            return new CommonJsWebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_js_webview_activity is invalid. Received: " + tag);
        }
        case  commonWebviewLayoutId: {
          if("layout/common_webview_activity_0".equals(tag)) {
            return new CommonWebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_webview_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToBindingId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected: a known layout whose first view has no tag throws,
      // and in every other case null is returned.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag with no entry.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // IDs without an entry return null; for example RESERVED_ID, which is 2, has no name here.
    String tmpVal = InnerBrLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the name table is only built when it is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brIdNames = new SparseArray<String>(3);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "viewModel");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder accepts, so a tag round-trips to its layout
   * resource ID.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      layoutIds.put("layout/common_js_webview_activity_0", R.layout.common_js_webview_activity);
      layoutIds.put("layout/common_webview_activity_0", R.layout.common_webview_activity);
    }
  }
}
