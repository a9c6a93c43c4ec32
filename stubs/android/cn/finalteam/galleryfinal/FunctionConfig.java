/**
 * Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal): the crop applied to a
 * picked photo. The picked photo is always cropped without an editor screen, so camera button,
 * edit and force-crop switches have nothing to change.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    final boolean crop;
    final int cropWidth;
    final int cropHeight;

    private FunctionConfig(Builder builder) {
        crop = builder.crop;
        cropWidth = builder.cropWidth;
        cropHeight = builder.square ? builder.cropWidth : builder.cropHeight;
    }

    public static class Builder {
        private boolean crop;
        private boolean square;
        private int cropWidth;
        private int cropHeight;

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            crop = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            this.square = square;
            return this;
        }

        public Builder setCropWidth(int width) {
            cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            cropHeight = height;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
