/**
 * Stand-in for zxing-library's CaptureFragment (com.uuzuche.lib_zxing): shows the layout set by
 * CodeUtils.setFragmentArgs and decodes camera frames with zxing core. The camera is a device and
 * is not rebuilt: the device side hands each frame to onFrame.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without setFragmentArgs this throws, unlike the library, which falls back to its own
        // capture layout.
        return inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Device side: decodes one camera frame and reports the text found, or the failure. */
    public void onFrame(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
            analyzeCallback.onAnalyzeSuccess(frame, text);
        } catch (ReaderException e) {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
