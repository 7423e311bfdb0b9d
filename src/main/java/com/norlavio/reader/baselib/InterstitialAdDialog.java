/*
 * Full-screen dialog that the user cannot cancel and that hosts an ad view passed in by setAdView
 * before it is shown. onCreateView adds that view to the layout's root container and stretches it
 * to the screen's width and height.
 */
package com.norlavio.reader.baselib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavio.reader.baselib.utils.ScreenUtils;

public class InterstitialAdDialog extends BaseDialogFragment {

    LinearLayout container;

    View adView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // With cancelable false, the back press and outside touches don't close it; only dismiss
        // does.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_inter, container, false);
        this.container = view.findViewById(R.id.root_view);
        // A view passed to setAdView after onCreateView has run is not added.
        if (adView != null) {
            this.container.addView(adView);
            // After addView the view has layout params even if it had none, because ViewGroup
            // supplies defaults, so lp is not null here.
            ViewGroup.LayoutParams lp = adView.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth(AppApplication.getApplication());
            lp.height = ScreenUtils.getScreenHeight();
            adView.setLayoutParams(lp);
        }

        return view;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }
}
