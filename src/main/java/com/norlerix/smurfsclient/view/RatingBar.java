/*
 * The constructor makes five ImageView children, each with a click listener holding its own
 * 1-based rating. setStar repaints them by child index, so the stars must stay the first five
 * children, in order. The clamped value lives in star, which getStar returns, and a tap goes
 * through setStar before the listener hears of it.
 */
package com.norlerix.smurfsclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlerix.smurfsclient.R;

/**
 * 评分星星: a row of five stars. Tapping the n-th star sets the rating to n and tells the
 * listener; setStar shows a rating without telling it.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView image = new ImageView(context);
            // A fresh final on each pass, so the star at i = 2 reports 3, not the loop's last
            // value.
            final int rating = i + 1;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(rating);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating);
                    }
                }
            });
            addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Paints all five stars empty; until this runs the images have no picture.
        setStar(0);
    }

    /**
     * Fills the first (int) starCount stars, clamped to 0..5.
     */
    public void setStar(float starCount) {
        // For example 7 becomes 5 and -1 becomes 0, while 3.7 is kept as 3.7 but fills only three
        // stars.
        star = Math.max(0, Math.min(STAR_COUNT, starCount));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < (int) star ? R.drawable.star_full : R.drawable.star_empty);
        }
    }

    public float getStar() {
        return star;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
