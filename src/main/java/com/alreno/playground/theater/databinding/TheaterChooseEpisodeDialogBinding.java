/*
 * Gives typed access to the views of the episode-choosing dialog layout. These are the name,
 * updated-episode and publish-tip texts, the pursue button and its container, a MagicIndicator, a
 * divider and a ViewPager. No data variable is declared, so callers set content on these fields
 * directly. All inflate and bind overloads resolve R.layout.theater_choose_episode_dialog, through
 * inflateInternal or the library bind. The views are then handed to the concrete subclass for that
 * layout.
 */
package com.alreno.playground.theater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.alreno.playground.theater.R;

/**
 * Views of theater_choose_episode_dialog.
 */
public abstract class TheaterChooseEpisodeDialogBinding extends ViewDataBinding {
  /**
   * Button view inside gpPursue's layout slot; it is exposed only as a TextView, so click handling
   * is attached by callers.
   */
  @NonNull
  public final TextView btnPursue;

  @NonNull
  public final ViewPager episodeVp;

  @NonNull
  public final FrameLayout gpPursue;

  /**
   * Indicator view; nothing in this binding links it to episodeVp.
   */
  @NonNull
  public final MagicIndicator mi;

  @NonNull
  public final TextView tvTheaterName;

  @NonNull
  public final TextView tvTheaterPublishTip;

  @NonNull
  public final TextView tvUpdatedEpisode;

  @NonNull
  public final View vLine;

  /**
   * All eight views arrive already located; the subclass passes zero as _localFieldCount because
   * it watches no observable source.
   */
  protected TheaterChooseEpisodeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPursue, ViewPager episodeVp, FrameLayout gpPursue,
      MagicIndicator mi, TextView tvTheaterName, TextView tvTheaterPublishTip,
      TextView tvUpdatedEpisode, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPursue = btnPursue;
    this.episodeVp = episodeVp;
    this.gpPursue = gpPursue;
    this.mi = mi;
    this.tvTheaterName = tvTheaterName;
    this.tvTheaterPublishTip = tvTheaterPublishTip;
    this.tvUpdatedEpisode = tvUpdatedEpisode;
    this.vLine = vLine;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static TheaterChooseEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheaterChooseEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheaterChooseEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TheaterChooseEpisodeDialogBinding>inflateInternal(inflater, R.layout.theater_choose_episode_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TheaterChooseEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheaterChooseEpisodeDialogBinding>inflateInternal(inflater, R.layout.theater_choose_episode_dialog, root, attachToRoot, component);
  }

  /**
   * The cast in the two-argument form assumes the view was inflated from
   * theater_choose_episode_dialog.
   */
  public static TheaterChooseEpisodeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheaterChooseEpisodeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheaterChooseEpisodeDialogBinding)bind(component, view, R.layout.theater_choose_episode_dialog);
  }
}
