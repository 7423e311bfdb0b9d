/*
 * Abstract binding for the theater_playground_home_fragment layout. It exposes the back button,
 * the top bar, the tab indicator, the pager and the last-watch stub as fields, and holds the
 * bindable PlaygroundHomeVM. Every inflate and bind overload resolves to ViewDataBinding with this
 * layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass supplies setViewModel, which stores the model and requests a rebind.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.PlaygroundHomeVM;

/**
 * Views of theater_playground_home_fragment and its PlaygroundHomeVM.
 */
public abstract class TheaterPlaygroundHomeFragmentBinding extends ViewDataBinding {
  /**
   * Back button; the concrete binding drives its visibility and click command from the view model.
   */
  @NonNull
  public final ImageView ivBackNovel;

  /**
   * Tab indicator; no binding expression touches it, so the fragment sets it up itself.
   */
  @NonNull
  public final MagicIndicator mi;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Pager; like the indicator, it is only exposed for the fragment to configure.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * Proxy for the last-watch stub; once the stub is inflated, its binding is rebound together with
   * this one.
   */
  @NonNull
  public final ViewStubProxy vsLastWatch;

  /**
   * Current view model; null until setViewModel is called.
   */
  @Bindable
  protected PlaygroundHomeVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding watches.
   */
  protected TheaterPlaygroundHomeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackNovel, MagicIndicator mi, LinearLayout topLayout,
      ViewPager vp, ViewStubProxy vsLastWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackNovel = ivBackNovel;
    this.mi = mi;
    this.topLayout = topLayout;
    this.vp = vp;
    this.vsLastWatch = vsLastWatch;
  }

  public abstract void setViewModel(@Nullable PlaygroundHomeVM viewModel);

  @Nullable
  public PlaygroundHomeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TheaterPlaygroundHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterPlaygroundHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterPlaygroundHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached for the caller to attach.
    return ViewDataBinding.<TheaterPlaygroundHomeFragmentBinding>inflateInternal(inflater, R.layout.theater_playground_home_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterPlaygroundHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterPlaygroundHomeFragmentBinding>inflateInternal(inflater, R.layout.theater_playground_home_fragment, root, attachToRoot, component);
  }

  /**
   * Works only on a view inflated from theater_playground_home_fragment.
   */
  public static TheaterPlaygroundHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterPlaygroundHomeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterPlaygroundHomeFragmentBinding)bind(component, view, R.layout.theater_playground_home_fragment);
  }
}
