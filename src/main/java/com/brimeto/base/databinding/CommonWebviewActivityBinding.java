/*
 * Binding base class for common_webview_activity. The static inflate and bind methods pass the
 * layout id to the data binding library, which builds the generated implementation. That
 * implementation finds the views, passes them to the constructor and supplies setViewModel, whose
 * value getViewModel reads back from mViewModel. The methods that are not deprecated only fill in
 * the default binding component.
 */
package com.brimeto.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.R;
import com.brimeto.base.ui.widget.CommonTitleBar;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Holds the views of common_webview_activity: the title bar with its back and title texts, and the web
 * view. The view fields are final and set once in the constructor.
 */
public abstract class CommonWebviewActivityBinding extends ViewDataBinding {
  /**
   * The view with id ctb_title. The fields below hold the views with ids tv_back, tv_title and
   * web_view in the same way.
   */
  @NonNull
  public final CommonTitleBar ctbTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Returned by getViewModel. It is null until setViewModel is called.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the implementation watches.
   * CommonWebviewActivityBindingImpl passes 0, since the layout binds nothing observable.
   */
  protected CommonWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBar ctbTitle, TextView tvBack, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * The implementation only stores the value in mViewModel and changes no view.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, the same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonWebviewActivityBinding>inflateInternal(inflater, R.layout.common_webview_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is also added to root.
    return ViewDataBinding.<CommonWebviewActivityBinding>inflateInternal(inflater, R.layout.common_webview_activity, root, attachToRoot, component);
  }

  public static CommonWebviewActivityBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from common_webview_activity, because the layout id selects which binding is
    // built.
    return (CommonWebviewActivityBinding)bind(component, view, R.layout.common_webview_activity);
  }
}
