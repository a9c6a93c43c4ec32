/*
 * Checks that the web screen loads the URL passed under WEB_FLAG and shows the title reported by
 * the chrome client as its own title. It also checks that back walks the web history before
 * closing the screen.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTestBase {

    @Test
    public void showsHandedUrlWithItsTitleAndBackWalksHistoryFirst() {
        String page = server.baseUrl().replace("/api.php", "/page/protocol");
        WebActivity web = start(WebActivity.class, new Intent().putExtra(WebActivity.WEB_FLAG, page));
        WebView view = (WebView) web.findViewById(R.id.mWebView);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // Fires the title callback by hand, as a real web view would on load.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "用户协议");
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        shadowOf(view).setCanGoBack(true);
        // With history to return to, back calls goBack once and the screen stays open.
        web.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(view).setCanGoBack(false);
        web.onBackPressed();
        // Without history, back finishes the screen.
        assertTrue(web.isFinishing());
    }
}
