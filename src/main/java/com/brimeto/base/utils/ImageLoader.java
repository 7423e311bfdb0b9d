package com.brimeto.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Image loading through Glide.
 */
public class ImageLoader {

    /**
     * Collects what to load and where, then start() loads it. Example:
     * {@code ImageBuilder.with().setUrl(url).setPlaceHolder(res).setTargetView(view).start()}.
     */
    public static class ImageBuilder {
        private final Context context;
        private String url;
        private int placeHolder;
        private int cornerDp;
        private ImageView.ScaleType scaleType;
        private ImageView targetView;

        private ImageBuilder(Context context) {
            this.context = context;
        }

        /**
         * Loads with the application context, so the request is not tied to a screen.
         */
        public static ImageBuilder with() {
            return new ImageBuilder(Utils.getContext());
        }

        public static ImageBuilder with(Context context) {
            return new ImageBuilder(context);
        }

        public ImageBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Shown while loading and when the url is empty or fails.
         */
        public ImageBuilder setPlaceHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /**
         * Rounds the corners by this many dp; the image is centre-cropped first.
         */
        public ImageBuilder setCornerDp(int cornerDp) {
            this.cornerDp = cornerDp;
            return this;
        }

        public ImageBuilder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageBuilder setTargetView(ImageView targetView) {
            this.targetView = targetView;
            return this;
        }

        public void start() {
            if (scaleType != null) {
                targetView.setScaleType(scaleType);
            }
            RequestBuilder<Drawable> request = Glide.with(context).load(url)
                    .placeholder(placeHolder)
                    .error(placeHolder);
            if (cornerDp > 0) {
                int radius = Math.round(cornerDp * context.getResources().getDisplayMetrics().density);
                request = request.transform(new CenterCrop(), new RoundedCorners(radius));
            }
            request.into(targetView);
        }
    }
}
