package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorronor.houseStaff.R;

/**
 * Five stars in a row showing a 0-5 score.
 */
public class RatingBar extends LinearLayout {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4 dp between stars, for example 12 px at density 3.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            addView(star, params);
        }
        setStar(0);
    }

    /**
     * Fills the first stars up to the score rounded to a whole star.
     */
    public void setStar(float score) {
        // Rounds half up: 3.5 fills 4 stars and 3.4 fills 3. Below 0.5 none fill, and 4.5 or more
        // fills all five.
        int full = Math.round(score);
        for (int i = 0; i < 5; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < full ? R.mipmap.star_full : R.mipmap.star_empty);
        }
    }
}
