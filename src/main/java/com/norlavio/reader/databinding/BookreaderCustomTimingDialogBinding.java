package com.norlavio.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;

/**
 * Binding for the bookreader_custom_timing_dialog layout: the hour and minute wheels of the
 * custom sleep timer with its cancel and confirm buttons.
 */
public abstract class BookreaderCustomTimingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final WheelView hoursWheel;

  @NonNull
  public final WheelView minWheel;

  protected BookreaderCustomTimingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelText, TextView confirmText, WheelView hoursWheel,
      WheelView minWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.hoursWheel = hoursWheel;
    this.minWheel = minWheel;
  }
}
