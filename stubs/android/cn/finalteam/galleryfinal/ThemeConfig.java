/** Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal): the stand-in has no themed screens of its own. */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
