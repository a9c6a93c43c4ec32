/**
 * Part of the GalleryFinal stand-in (cn.finalteam.galleryfinal): a transparent screen that starts
 * the platform camera (ACTION_IMAGE_CAPTURE into cache/gf_camera.jpg, handed out through the
 * support FileProvider under the authority "<package>.fileprovider") or image picker (ACTION_GET_CONTENT),
 * crops the centre of the result to the configured size, saves it as JPEG under the cache dir and
 * reports it to GalleryFinal's callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class PhotoPickActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";

    private boolean camera;
    private File shot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camera = getIntent().getBooleanExtra(EXTRA_CAMERA, false);
        shot = new File(getCacheDir(), "gf_camera.jpg");
        if (savedInstanceState != null) return;
        Intent intent = camera
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", shot))
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        finish();
        if (resultCode != RESULT_OK) {
            callback.onHanlderFailure(GalleryFinal.requestCode, "cancelled");
            return;
        }
        try {
            InputStream in = camera ? new FileInputStream(shot) : getContentResolver().openInputStream(data.getData());
            Bitmap photo = BitmapFactory.decodeStream(in);
            in.close();
            File out = new File(getCacheDir(), "gf_" + System.currentTimeMillis() + ".jpg");
            OutputStream os = new FileOutputStream(out);
            crop(photo, GalleryFinal.functionConfig).compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.close();
            callback.onHanlderSuccess(GalleryFinal.requestCode,
                    Collections.singletonList(new PhotoInfo(out.getPath())));
        } catch (Exception e) {
            callback.onHanlderFailure(GalleryFinal.requestCode, String.valueOf(e));
        }
    }

    /** Cuts the largest centred part with the crop's aspect ratio and scales it to the crop size. */
    private static Bitmap crop(Bitmap photo, FunctionConfig config) {
        if (!config.crop) return photo;
        int w = photo.getWidth();
        int h = photo.getHeight();
        int cw = Math.min(w, h * config.cropWidth / config.cropHeight);
        int ch = cw * config.cropHeight / config.cropWidth;
        Bitmap part = Bitmap.createBitmap(photo, (w - cw) / 2, (h - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(part, config.cropWidth, config.cropHeight, true);
    }
}
