// Stand-in for the Spotlight showcase library (not served): a mask over the activity with a heading
// and sub-heading under the target, shown once per usage id. Animations, the line and arc, click
// forwarding and back-press dismissal are not drawn or handled.
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotlightView extends FrameLayout {
    public static final String PREFERENCES = "spotlight";

    private final LinearLayout texts;
    private final TextView heading;
    private final TextView subHeading;

    /**
     * The view is just the two texts stacked over the mask colour; unlike the library, which cuts
     * a spotlight around the target, nothing is cut out here, so the target is masked too.
     */
    private SpotlightView(Context context) {
        super(context);
        heading = new TextView(context);
        subHeading = new TextView(context);
        texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(heading);
        texts.addView(subHeading);
        addView(texts);
    }

    public static class Builder {
        private final Activity activity;
        private final SpotlightView view;
        private View target;
        private boolean dismissOnTouch;
        private String usageId;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long duration) {
            return this;
        }

        public Builder performClick(boolean performClick) {
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            return this;
        }

        public Builder headingTvColor(int color) {
            view.heading.setTextColor(color);
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            view.heading.setTextSize(sizeSp);
            return this;
        }

        public Builder headingTvText(String text) {
            view.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            view.subHeading.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            view.subHeading.setTextSize(sizeSp);
            return this;
        }

        public Builder subHeadingTvText(String text) {
            view.subHeading.setText(text);
            return this;
        }

        public Builder maskColor(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder lineAnimDuration(long duration) {
            return this;
        }

        public Builder lineAndArcColor(int color) {
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismissOnBackPress) {
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            return this;
        }

        public Builder usageId(String usageId) {
            this.usageId = usageId;
            return this;
        }

        /** Adds the view to the decor view, unless one with this usage id was shown before. */
        public void show() {
            SharedPreferences shown = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            if (shown.getBoolean(usageId, false)) {
                return;
            }
            shown.edit().putBoolean(usageId, true).apply();
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // The texts begin at the window's left edge just under the target, with no line or arc
            // to it: a target at y 300 that is 48 px tall puts them at 348.
            view.texts.setTranslationY(location[1] + target.getHeight());
            // The mask takes every tap, so the screen under it is not touched while it shows.
            view.setClickable(true);
            if (dismissOnTouch) {
                view.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
            }
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
