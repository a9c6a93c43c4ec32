/*
 * Drives the profile screen through Robolectric against the test server from AppTestBase, checking
 * the fields it fills from the signed-in staff record and the screen each row starts. openProfile
 * reaches PersonActivity through the main screen, as a user would, and keeps it in the person
 * field, which text and tap then read. tap clicks, idles and returns the Intent started next. One
 * test stops the server before opening the screen to show that the rows depending on the loaded
 * profile stay inert. Another walks the avatar flow from the popup through the gallery picker to
 * an upload checked on the server.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.ImageViewPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonActivityTest extends AppTestBase {
    /**
     * Set by openProfile or directly by a test; text and tap read from it, so one of these must
     * run first.
     */
    private PersonActivity person;

    /** Signs in and opens the profile as the app does: main screen, mine tab, profile row. */
    private void openProfile(String mobile) throws Exception {
        signIn(mobile);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The mine tab is clicked and idled before the profile row is clicked, so the row belongs
        // to the tab that is showing.
        click(main, R.id.mTabMine);
        idle();
        click(main, R.id.mlayoutPerson);
        // The profile screen is built from the Intent the row click started, so it gets whatever
        // extras MainActivity attached.
        person = start(PersonActivity.class, nextStarted());
    }

    private String text(int id) {
        // Assumes the view with this id is a TextView; the cast fails otherwise.
        return ((TextView) person.findViewById(id)).getText().toString();
    }

    /** Taps the row and returns the screen it starts (null if none). */
    private Intent tap(int id) {
        click(person, id);
        idle();
        // Idling before reading means that a start posted from a callback after the click is seen
        // too.
        return nextStarted();
    }

    private static String page(Intent web) {
        // Fails unless the Intent targets WebActivity, then strips everything up to the last slash
        // of the WEB_FLAG URL, so a URL ending in /page/service yields service.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra(WebActivity.WEB_FLAG).replaceAll(".*/", "");
    }

    @Test
    public void showsProfileAndRowsOpenTheirScreens() throws Exception {
        openProfile("13800000001");
        assertEquals("王芳", text(R.id.mtvUserName));
        assertEquals("13800000001", text(R.id.mTvPhoneNumber));
        assertEquals("女", text(R.id.mTvSexValue));
        assertEquals("38", text(R.id.mTvAgeValue));
        assertEquals("已认证", text(R.id.mTvRenzhen));
        assertEquals("合肥安家家政服务有限公司", text(R.id.qianqiye));
        // The identity row is not clickable for a verified staff member, while in the unverified
        // case below it opens the verify page.
        assertFalse(person.findViewById(R.id.mlayoutIdcard).isClickable());
        assertEquals("王芳", tap(R.id.mlayoutUserName).getStringExtra("UserName"));
        assertEquals("13800000001", tap(R.id.mlayoutPhone).getStringExtra("UserPhone"));
        assertEquals(PersonIntroductionActivity.class.getName(), tap(R.id.mlayoutJianjie).getComponent().getClassName());
        Intent password = tap(R.id.mlayoutUpdatePassword);
        assertEquals("UpdatePassword", password.getStringExtra(ForgetPasswordActivity.typekey));
        assertEquals("13800000001", password.getStringExtra(ForgetPasswordActivity.mPhoneKey));
        assertTrue(person.findViewById(R.id.mlayoutStaff).isClickable());
        assertEquals("service", page(tap(R.id.mlayoutStaff)));
        assertEquals("company", page(tap(R.id.mlayoutqianqiye)));
    }

    @Test
    public void unverifiedUnsignedStaffGetsVerifyPageAndNoCompany() throws Exception {
        openProfile("13800000002");
        assertEquals("待认证", text(R.id.mTvRenzhen));
        assertEquals("未签约", text(R.id.qianqiye));
        assertFalse(person.findViewById(R.id.mlayoutStaff).isClickable());
        assertEquals("verify", page(tap(R.id.mlayoutIdcard)));
        assertNull(tap(R.id.mlayoutqianqiye));
        assertEquals("您还没有签约", toast());
    }

    @Test
    public void rowsNeedingTheProfileDoNothingWhenItFailedToLoad() throws Exception {
        signIn("13800000001");
        // Stopping the server before the screen starts makes its profile request fail, so no
        // profile data is held.
        server.stop();
        // An empty Intent is enough because the screen is started directly rather than from the
        // main screen.
        person = start(PersonActivity.class, new Intent());
        assertNull(tap(R.id.mlayoutUserName));
        assertNull(tap(R.id.mlayoutPhone));
        assertNull(tap(R.id.mlayoutJianjie));
        assertNull(tap(R.id.mlayoutqianqiye));
    }

    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        openProfile("13800000001");
        String face = server.staff("13800000001", "face");
        // Both permissions are granted before the tap, so no runtime request stands between the
        // popup and the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The head row opens a popup rather than an activity, hence the null.
        assertNull(tap(R.id.mlayoutHead));
        assertTrue(ImageViewPopupWindow.mPopupWindow.isShowing());
        ImageViewPopupWindow.mPopupWindow.getContentView().findViewById(R.id.openGallerySingle).performClick();
        // The picker is built from the Intent the gallery button started, and it in turn asks the
        // system for content, expecting a result.
        Activity pick = Robolectric.buildActivity(PhotoPickActivity.class, nextStarted()).setup().get();
        Intent gallery = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // An 800 by 600 solid red PNG in the cache directory is the chosen image; because it is
        // not square, a square upload proves a crop happened.
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing back the file Uri as the gallery result resumes the picker's flow, which ends in
        // the upload.
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        assertEquals(person.getString(R.string.修改成功), toast());
        // The stored face value must change, showing that a new file reached the server.
        assertNotEquals(face, server.staff("13800000001", "face"));
        // The files directory is found by replacing api.php in the base URL, and the fetched image
        // must be 500 by 500 although the source was 800 by 600.
        BufferedImage uploaded = ImageIO.read(new URL(server.baseUrl().replace("api.php", "files/") + server.staff("13800000001", "face")));
        assertEquals(500, uploaded.getWidth());
        assertEquals(500, uploaded.getHeight());
    }
}
