/*
 * Lets GalleryFinal display local image files through Glide. Each load reads the path as a file
 * URI and scales it to the requested size. It bypasses both Glide caches. It keeps Glide's request
 * on the view under a dedicated tag key.
 */
package com.dorronor.houseStaff.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dorronor.houseStaff.R;

public class GlideImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView,
                             Drawable defaultDrawable, int width, int height) {
        // The same default drawable is used while loading and on failure. Because both caches are
        // skipped, every call decodes the file again at width by height.
        Glide.with(activity)
                .load("file://" + path) // 参数path就是图片路径
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不做磁盘缓存
                .skipMemoryCache(true) // 不做内存缓存
                .into(new ImageViewTarget<GlideDrawable>(imageView) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(Request request) {
                        // The request is stored under a keyed tag instead of the view's plain tag.
                        // This leaves setTag(Object) free for adapter code, and getRequest still
                        // lets Glide find and cancel an earlier load when the view is reused.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    @Override
    public void clearMemoryCache() {
    }

}
