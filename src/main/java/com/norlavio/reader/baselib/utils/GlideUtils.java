/*
 * Singleton helper around one Glide RequestManager created from the application context. It loads
 * resource, drawable and URL images into ImageViews, with optional placeholders, callbacks, blur
 * or rounded corners. The holder class builds the instance on the first getInstance call, so
 * AppApplication must already exist by then. The displayImageView overloads return silently on an
 * empty source or a null view. Asset helpers reduce http and https names to their last path
 * segment before joining them to a folder, and loadCorners writes into the shared static
 * defaultOptions.
 */
package com.norlavio.reader.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavio.reader.baselib.AppApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {
    /**
     * saved download img path
     */
    public static final String IMG_SAVED_FOLDER = "";

    /**
     * Prepended by createAssetsImagePath to form asset paths.
     */
    public static final String ASSET_FILE_PREFIX = "file:///android_asset/";

    /**
     * Shared across calls and changed by loadCorners, so a placeholder or error image set there
     * stays for any later request that applies this object.
     */
    public static RequestOptions defaultOptions = new RequestOptions();
    /**
     * Bound to the application context, so its requests follow the application lifecycle rather
     * than an Activity's.
     */
    private RequestManager mGlide;

    private String getAssetPath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String result = fileName;
        if (result.startsWith("http:") || result.startsWith("https:")) {
            int index = result.lastIndexOf("/");
            if (index > 0 && result.length() > index) {
                String temp = result.substring(index + 1, result.length());
                result = temp;
            }
        }

        return result;
    }

    private GlideUtils() {
        mGlide = Glide.with(AppApplication.getApplication().getApplicationContext());
    }

    private static class GlideHolder {
        /**
         * This class loads only when getInstance first runs, so the single instance is created
         * lazily under the JVM's class-initialisation guarantee.
         */
        private static GlideUtils INSTANCE = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return GlideHolder.INSTANCE;
    }


    /**
     * 加载本地资源图片
     *
     * @param defaultImage
     * @param imageView
     */
    public void displayImageView(@DrawableRes int defaultImage, ImageView imageView) {
        if (null == imageView) {
            return;
        }
        mGlide.load(defaultImage).into(imageView);
    }

    public void displayImageView(@Nullable Drawable defaultImage, ImageView imageView) {
        if (null == imageView) {
            return;
        }
        mGlide.load(defaultImage).into(imageView);
    }


    public void displayImageView(ImageView imageView, String image, @DrawableRes int placeHolder, @DrawableRes int error) {
        // An empty URL or a null view returns before any request, so the view keeps whatever it
        // showed.
        if (TextUtils.isEmpty(image) || imageView == null) {
            return;
        }
        mGlide.load(image).placeholder(placeHolder).error(error).into(imageView);
    }


    public void displayImageView(ImageView imageView, String image, @DrawableRes int resId) {
        if (TextUtils.isEmpty(image) || imageView == null) {
            return;
        }
        mGlide.load(image).placeholder(resId).error(resId).into(imageView);
    }

    public void displayImageView(ImageView imageView, String image, Drawable placeHolderDrawable) {
        if (TextUtils.isEmpty(image) || imageView == null) {
            return;
        }
        mGlide.load(image).placeholder(placeHolderDrawable).error(placeHolderDrawable).into(imageView);
    }

    public void displayImageView(ImageView img, @DrawableRes int id, @DrawableRes int loading) {
        if (null == img) {
            return;
        }
        mGlide.load(id).placeholder(loading).error(loading).into(img);
    }

    public void displayImageView(String pic, ImageView img) {
        if (TextUtils.isEmpty(pic) || img == null) {
            return;
        }
        mGlide.load(pic).into(img);
    }

    public interface LoadCallBack {
        void loadSuccess(Drawable drawable);

        void loadError();
    }

    @SuppressLint("CheckResult")
    public void displayImageView(ImageView imageView, String image, final LoadCallBack loadCallBack) {
        if (TextUtils.isEmpty(image) || imageView == null) {
            return;
        }
        // Both callbacks return false, so Glide still puts the loaded image or the failure state
        // into the view after notifying loadCallBack. loadCallBack must not be null, since it is
        // called without a check.
        RequestListener listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadCallBack.loadError();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadCallBack.loadSuccess(resource);
                return false;
            }
        };
        mGlide.load(image).listener(listener).into(imageView);
    }

    /**
     * 加载本地asset图片
     *
     * @param context
     * @param assertFolder
     * @param filename
     * @return
     */
    public Bitmap getBitmapFromAssetFile(Context context, String assertFolder, String filename) {
        InputStream inputStream = null;
        // filename is reduced by getAssetPath first, so a URL resolves to the file with the same
        // last segment inside assertFolder.
        String assetPath = assertFolder + "/" + getAssetPath(filename);
        try {
            inputStream = context.getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Decoded at 32 bits per pixel. decodeStream gives null for data it cannot decode, and
            // a missing asset throws IOException, which also returns null.
            Bitmap dstBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            return dstBitmap;
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on every path, and a failure while closing is ignored.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 拼接本地asset图片的路径
     *
     * @param assertFolder
     * @param filename
     * @return
     */
    public String createAssetsImagePath(String assertFolder, String filename) {
        if (TextUtils.isEmpty(assertFolder) || TextUtils.isEmpty(filename)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(ASSET_FILE_PREFIX)
                .append(assertFolder)
                .append("/")
                .append(getAssetPath(filename));
        return builder.toString();
    }

    /* 暂停加载*/
    public void pauseRequests() {
        // Holds back requests of mGlide until resumeRequests runs, so the two calls must be paired
        // or those requests stay paused.
        mGlide.pauseRequests();
    }

    /* 恢复请求*/
    public void resumeRequests() {
        mGlide.resumeRequests();
    }

    /**
     * 预加载 有时候我们不是用来显示的
     * <p>
     * with,你的Activity或者Fragment or FragmentActivity
     * <p>
     * preload,预加载的大小，如果不需要指定大小，且拿到原图大小，则can use Target.SIZE_ORIGINAL
     */
    public void preloadImage(@NonNull String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Fetches the URL into Glide's caches at its original size, without any view.
        Glide.with(AppApplication.getApplication().getApplicationContext())
                .load(url)
                .preload();
    }

    /**
     * 预加载 有时候我们不是用来显示的
     * <p>
     * with,你的Activity或者Fragment or FragmentActivity
     * <p>
     * preload,预加载的大小
     */
    public void preloadImage(@NonNull String url, int width, int height) {
        // Non-positive sizes skip the preload instead of passing them to Glide.
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0) {
            return;
        }
        Glide.with(AppApplication.getApplication().getApplicationContext())
                .load(url)
                .preload(width, height);
    }


    /**
     * 处理模糊显示  加载本地图片
     *
     * @param imageView
     * @param drawable
     */
    public void displayBlurImageView(ImageView imageView, int drawable, int radius, int sample) {
        // radius and sample are passed to BlurTransformation unchanged.
        BlurTransformation blurTransformation = new BlurTransformation(radius, sample);
        mGlide.load(drawable).centerCrop().transform(blurTransformation).into(imageView);
    }


    /**
     * 处理模糊显示 加载网络图片
     *
     * @param imageView
     * @param url
     * @param radius
     * @param sample
     */
    public void displayBlurImageView(ImageView imageView, String url, int radius, int sample) {
        // Only http and https URLs pass URLUtil.isNetworkUrl; anything else, including asset or
        // file paths, is ignored.
        if (TextUtils.isEmpty(url) || imageView == null || !URLUtil.isNetworkUrl(url))
            return;
        BlurTransformation blurTransformation = new BlurTransformation(radius, sample);
        mGlide.load(url).centerCrop().transform(blurTransformation).into(imageView);
    }


    /**
     * 加载圆角网络图片
     *
     * @param imageView  -- 设置ImageView
     * @param url        -- 设置需要加载的URL
     * @param round      --设置圆角的弧度
     * @param defaultImg --设置默认图片
     */
    public void displayRoundImageView(ImageView imageView, String url, @DrawableRes int defaultImg, int round) {
        if (TextUtils.isEmpty(url) || imageView == null || !URLUtil.isNetworkUrl(url))
            return;
        // round becomes glideRadiusSize and goes through ScreenUtils.dip2px in loadCorners.
        loadCorners(imageView.getContext(), url, round, defaultImg, imageView);
    }

    public void loadCorners(Context context, String msgPicUrl, int glideRadiusSize,
                            @DrawableRes int defaultImg, ImageView imageView) {
        RoundedCornersTransformation cornerTransform = new RoundedCornersTransformation(
                ScreenUtils.dip2px(context, glideRadiusSize), 0,
                RoundedCornersTransformation.CornerType.ALL);
        // The crop size is read from the view when the call runs, so it reflects the layout at
        // that moment.
        CropTransformation cropTransformation = new CropTransformation(imageView.getWidth(),
                imageView.getHeight(), CropTransformation.CropType.CENTER);
        RequestOptions mOptimize = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation(cropTransformation, cornerTransform));
        // This changes the static defaultOptions. mOptimize is applied after it, so where both set
        // the same option, mOptimize's value wins.
        defaultOptions.placeholder(defaultImg).error(defaultImg);
        mGlide.load(msgPicUrl)
                .apply(defaultOptions)
                .apply(mOptimize)
                .into(imageView);
    }

    /**
     * 去除key中的"/"和":"字符
     *
     * @param key
     * @return
     */
    public String filteSpecialCharacter(String key) {
        if (TextUtils.isEmpty(key))
            return null;

        String str = key.replaceAll("/", "").replaceAll(":", "");

        return str;
    }


    /**
     * 组建保存图片的路径  key可以是一 个 url
     *
     * @param key
     * @return
     */
    public String getImgSavedPath(String key) {
        StringBuilder builder = new StringBuilder();
        // IMG_SAVED_FOLDER is empty, so the path is just the filtered key. An empty key makes the
        // filter return null, which append writes as "null".
        builder.append(IMG_SAVED_FOLDER)
                .append(filteSpecialCharacter(key));
        return builder.toString();
    }


    public void loadGif(String url, ImageView imageView) {
        // Uses a fresh Glide.with lookup on the application context rather than mGlide. asGif
        // decodes the source as a GIF, so data that is not a GIF fails to load.
        Glide.with(AppApplication.getApplication().getApplicationContext())
                .asGif()
                .load(url)
                .into(imageView);
    }


}
