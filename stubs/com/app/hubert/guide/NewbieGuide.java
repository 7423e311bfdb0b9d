// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: shows its guide pages one
// after another over the activity's content, once per label (kept in SharedPreferences) unless
// alwaysShow. A tap anywhere closes a page that is everywhere cancelable.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private boolean alwaysShow;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            if (!alwaysShow && sp.getBoolean(label, false)) {
                return;
            }
            sp.edit().putBoolean(label, true).apply();
            showPage(0);
        }

        private void showPage(final int index) {
            if (index >= pages.size()) {
                return;
            }
            final ViewGroup content = activity.findViewById(android.R.id.content);
            final View page = LayoutInflater.from(activity).inflate(pages.get(index).getLayoutRes(), content, false);
            page.setClickable(true);
            // A page that is not everywhere cancelable is never removed here, so the pages after
            // it never show; the library can also close a page through click ids given with its
            // layout, or through its controller.
            if (pages.get(index).isEverywhereCancelable()) {
                page.setOnClickListener(v -> {
                    content.removeView(page);
                    showPage(index + 1);
                });
            }
            content.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
