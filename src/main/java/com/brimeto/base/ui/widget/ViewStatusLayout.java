/*
 * The Builder collects tips, images and a retry listener. attach() then builds one FrameLayout
 * overlay holding the two tip views and a centred loading box, all hidden, and appends it to the
 * container. switchView, showLoading and dismissLoading each set one child's visibility and then
 * call updateOverlay, which shows the overlay only while a child is visible, so the content below
 * stays reachable otherwise. Loading and a tip view are separate children, so both can show at
 * once, with the loading box on top.
 */
package com.brimeto.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The loading, no-data and no-network views of a screen, laid over its content inside the
 * container the Builder was given. switchView follows the view model's view status
 * (BaseViewModel.VIEW_STATUS_*): content hides the no-data and no-network views, the others show
 * theirs. With setUseStatusView(false) the layout shows nothing.
 */
public class ViewStatusLayout {
    /**
     * When false, switchView and showLoading return at once, so the overlay never appears.
     * dismissLoading still runs, but it only hides.
     */
    private final boolean useStatusView;
    /**
     * The one view added to the container. Its visibility is always derived from its three
     * children by updateOverlay.
     */
    private final FrameLayout overlay;
    private final View noDataView;
    private final View noNetworkView;
    private final View loadingView;
    /**
     * Kept so that showLoading can replace the message without rebuilding the loading box.
     */
    private final TextView loadingText;

    private ViewStatusLayout(Builder builder) {
        useStatusView = builder.useStatusView;
        Context context = builder.container.getContext();
        overlay = new FrameLayout(context);
        // No listener is passed here, so the no-data view never gets a retry button.
        noDataView = createTipView(context, builder.noDataResId, builder.noDataTip, null, null);
        noNetworkView = createTipView(context, builder.noNetworkResId, builder.noNetworkTip,
                builder.noNetworkBtnTip, builder.retryClickListener);

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        // For example, 16 dp at density 2.0 gives 32 px of padding on each side.
        int padding = dp(context, 16);
        loading.setPadding(padding, padding, padding, padding);
        // Translucent black behind the spinner and its message.
        loading.setBackgroundColor(0x99000000);
        loading.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loading.addView(loadingText);
        loadingView = loading;

        // The order of these calls sets the drawing order: no-data, then no-network, then the
        // loading box on top.
        overlay.addView(noDataView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.addView(noNetworkView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Everything starts hidden, so the screen shows its content until a status or loading call
        // arrives.
        noDataView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        // Added last, so it is drawn over the content.
        builder.container.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds an image above a centred text on a white background. The listener decides whether a
     * button is added.
     */
    private static View createTipView(Context context, int imageResId, String tip, String buttonTip,
                                      View.OnClickListener retryClickListener) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        // Taps on the tip stay here instead of reaching the content below.
        view.setClickable(true);
        ImageView image = new ImageView(context);
        image.setImageResource(imageResId);
        view.addView(image);
        TextView text = new TextView(context);
        text.setTextColor(0xFF666666);
        text.setGravity(Gravity.CENTER);
        text.setText(tip);
        view.addView(text);
        // The button's label falls back to a fixed default text when no button tip was set.
        if (retryClickListener != null) {
            Button button = new Button(context);
            button.setText(buttonTip == null ? "重试" : buttonTip);
            button.setOnClickListener(retryClickListener);
            view.addView(button);
        }
        return view;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel. For example, 16 dp at density 1.5 gives 24 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A null status is ignored, and the current views stay. Any status other than no-data and
     * no-network, such as content, hides both tip views. The loading box is not touched here, so
     * it stays until dismissLoading.
     */
    public void switchView(Integer viewStatus) {
        if (!useStatusView || viewStatus == null) {
            return;
        }
        noDataView.setVisibility(viewStatus == BaseViewModel.VIEW_STATUS_NO_DATA ? View.VISIBLE : View.GONE);
        noNetworkView.setVisibility(viewStatus == BaseViewModel.VIEW_STATUS_NO_NETWORK ? View.VISIBLE : View.GONE);
        updateOverlay();
    }

    /**
     * Calling this again while loading is shown only replaces the message.
     */
    public void showLoading(String message) {
        if (!useStatusView) {
            return;
        }
        loadingText.setText(message);
        loadingView.setVisibility(View.VISIBLE);
        updateOverlay();
    }

    /**
     * Runs even with status views off. Hiding a box that is already hidden changes nothing.
     */
    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
        updateOverlay();
    }

    private void updateOverlay() {
        // Recomputed from the three children rather than counted, so repeated show or hide calls
        // cannot get out of step.
        boolean shown = noDataView.getVisibility() == View.VISIBLE
                || noNetworkView.getVisibility() == View.VISIBLE
                || loadingView.getVisibility() == View.VISIBLE;
        overlay.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Every field starts as null, 0 or false, except useStatusView, which defaults to true.
     */
    public static class Builder {
        private String noDataTip;
        private int noDataResId;
        private String noNetworkTip;
        private int noNetworkResId;
        private String noNetworkBtnTip;
        private View.OnClickListener retryClickListener;
        private boolean useStatusView = true;
        private ViewGroup container;

        public Builder setNoDataTip(String noDataTip) {
            this.noDataTip = noDataTip;
            return this;
        }

        public Builder setNoDataResId(int noDataResId) {
            this.noDataResId = noDataResId;
            return this;
        }

        public Builder setNoNetworkTip(String noNetworkTip) {
            this.noNetworkTip = noNetworkTip;
            return this;
        }

        public Builder setNoNetworkResId(int noNetworkResId) {
            this.noNetworkResId = noNetworkResId;
            return this;
        }

        public Builder setNoNetworkBtnTip(String noNetworkBtnTip) {
            this.noNetworkBtnTip = noNetworkBtnTip;
            return this;
        }

        /**
         * Shows a retry button in the no-network view.
         */
        public Builder setRetryClickListener(View.OnClickListener retryClickListener) {
            this.retryClickListener = retryClickListener;
            return this;
        }

        public Builder setUseStatusView(boolean useStatusView) {
            this.useStatusView = useStatusView;
            return this;
        }

        /**
         * Lets a caller read the container back, for example to check whether it was set before
         * calling attach.
         */
        public ViewGroup getContainer() {
            return container;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * Adds the status views to the container, which must be set.
         */
        public ViewStatusLayout attach() {
            return new ViewStatusLayout(this);
        }
    }
}
