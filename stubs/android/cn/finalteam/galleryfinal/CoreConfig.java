/**
 * Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal): the context pickers are
 * started from. The image loader and theme serve GalleryFinal's own gallery screens, which the
 * platform pickers replace here.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    final Context context;

    private CoreConfig(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            this.context = context;
        }

        public CoreConfig build() {
            return new CoreConfig(context);
        }
    }
}
