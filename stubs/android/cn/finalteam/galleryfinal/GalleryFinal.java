/**
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal): takes a photo or picks one through the
 * platform intents (PhotoPickActivity), crops it and hands back its file.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;
    static int requestCode;
    static FunctionConfig functionConfig;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Takes one photo with the camera. */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    /** Picks one photo from the gallery. */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback resultCallback,
                             boolean camera) {
        requestCode = code;
        functionConfig = config;
        callback = resultCallback;
        coreConfig.context.startActivity(new Intent(coreConfig.context, PhotoPickActivity.class)
                .putExtra(PhotoPickActivity.EXTRA_CAMERA, camera));
    }
}
