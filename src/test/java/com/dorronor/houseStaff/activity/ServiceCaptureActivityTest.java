/*
 * Drives the scanner screen for an order by handing its CaptureFragment a frame directly, in place
 * of the camera. open starts the screen with the orderId extra, and frame passes a bitmap to
 * onFrame and idles, so the decode and the pay request finish before the assertions. A QR image
 * built by CodeUtils pays once. A second scan for the same order gets the server's refusal while
 * the scanner stays open, and a blank frame only reports that decoding failed.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer's pay code, scanned, pays the order's price difference. */
public class ServiceCaptureActivityTest extends AppTestBase {
    /**
     * CodeUtils encodes this into a 400 by 400 QR image for each scan.
     */
    private static final String PAY_CODE = "284512345678901234";

    @Test
    public void scannedPayCodePaysTheDifferenceAndCloses() throws Exception {
        signIn("13800000001");
        ServiceCaptureActivity scan = open("1006");
        frame(scan, CodeUtils.createImage(PAY_CODE, 400, 400, null));
        assertEquals(scan.getString(R.string.支付成功), toast());
        assertTrue(scan.isFinishing());
        // The server holds it as paid: paying again is refused and the scanner stays open.
        ServiceCaptureActivity again = open("1006");
        frame(again, CodeUtils.createImage(PAY_CODE, 400, 400, null));
        assertEquals("该订单无待付差价", toast());
        assertFalse(again.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void frameWithoutACodeKeepsScanning() throws Exception {
        signIn("13800000001");
        ServiceCaptureActivity scan = open("1006");
        // A blank 200 by 200 bitmap holds no code, so decoding fails and scanning goes on.
        frame(scan, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals(scan.getString(R.string.解析失败), toast());
        assertFalse(scan.isFinishing());
    }

    private ServiceCaptureActivity open(String orderId) {
        return start(ServiceCaptureActivity.class, new Intent(app, ServiceCaptureActivity.class).putExtra("orderId", orderId));
    }

    /** The camera hands the scanner a frame. */
    private void frame(ServiceCaptureActivity scan, Bitmap frame) {
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).onFrame(frame);
        idle();
    }
}
