package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorronor.houseStaff.R;

/**
 * Makes the image views for CycleViewPager.
 */
public class ViewFactory {

    /**
     * An ImageView loading the url; the url is also kept as a tag so the pager can tell which
     * image a view shows (Glide owns the plain tag).
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setTag(R.id.image_url_tag, url);
        // Loads asynchronously; the view is returned before the image arrives.
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }
}
