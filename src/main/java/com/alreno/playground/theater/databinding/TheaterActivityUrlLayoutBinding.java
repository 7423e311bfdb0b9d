/*
 * Abstract data-binding holder for the theater_activity_url_layout layout: it exposes a
 * RadioGroup, three RadioButtons and a TextView as final fields, plus a bindable
 * UrlEnvironmentViewModel. The subclass implements setViewModel and the text update. Instances
 * come from inflate, which builds the layout, or from bind, which wraps a view already inflated
 * from it; the non-deprecated overloads only add the default component and forward.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.R;
import com.alreno.playground.theater.viewmodel.UrlEnvironmentViewModel;

public abstract class TheaterActivityUrlLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioButton preRadio;

  @NonNull
  public final RadioButton productRadio;

  @NonNull
  public final RadioButton testRadio;

  @NonNull
  public final TextView typeText;

  /**
   * Returned by getViewModel, and null until the subclass's setViewModel stores a view model here.
   */
  @Bindable
  protected UrlEnvironmentViewModel mViewModel;

  /**
   * The radio views reach this class only as fields; the subclass binds no expression to them, so
   * any selection logic has to be wired by the caller.
   */
  protected TheaterActivityUrlLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup group, RadioButton preRadio, RadioButton productRadio,
      RadioButton testRadio, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.preRadio = preRadio;
    this.productRadio = productRadio;
    this.testRadio = testRadio;
    this.typeText = typeText;
  }

  public abstract void setViewModel(@Nullable UrlEnvironmentViewModel viewModel);

  @Nullable
  public UrlEnvironmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with DataBindingUtil's default component; passing attachToRoot true adds the inflated
   * layout to root.
   */
  @NonNull
  public static TheaterActivityUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterActivityUrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterActivityUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root itself.
    return ViewDataBinding.<TheaterActivityUrlLayoutBinding>inflateInternal(inflater, R.layout.theater_activity_url_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterActivityUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterActivityUrlLayoutBinding>inflateInternal(inflater, R.layout.theater_activity_url_layout, root, attachToRoot, component);
  }

  public static TheaterActivityUrlLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterActivityUrlLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a theater_activity_url_layout, because the
    // binding is resolved by that layout id.
    return (TheaterActivityUrlLayoutBinding)bind(component, view, R.layout.theater_activity_url_layout);
  }
}
