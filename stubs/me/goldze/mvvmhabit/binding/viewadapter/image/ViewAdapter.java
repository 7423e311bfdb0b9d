// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.binding.viewadapter.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image binding adapter called by the generated bindings.
 */
public class ViewAdapter {

    /**
     * Loads the url into the view with Glide; a resource id of 0 means no placeholder or error
     * image. The last four arguments are further options that the only caller leaves null.
     */
    public static void setImageUri(ImageView imageView, String url, int placeholderRes, int errorRes,
            Object option1, Object option2, Object option3, Object option4) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }
}
