/*
 * Tests the bills tab of the main screen, which is a web view. It loads the bills page of the test
 * server with the sign-in token set as a cookie, and back walks the page's history before closing
 * the screen. Only the bills site is given the user's location.
 */
package com.dorronor.houseStaff.fragment;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MonenyFragmentTest extends AppTestBase {

    @Test
    public void billsPageLoadsWithTokenCookieAndBackWalksItsHistory() throws Exception {
        // The token signIn returns is the one expected in the cookie.
        String token = signIn("13800000001");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.mTabMoneny);
        idle();
        WebView web = (WebView) main.findViewById(R.id.mWebView);
        ShadowWebView shadow = shadowOf(web);
        String bills = server.baseUrl().replace("api.php", "page/bills");
        // Api.bills_url points at the bills page of the test server.
        assertEquals(bills, Api.bills_url);
        assertEquals(bills, shadow.getLastLoadedUrl());
        // The token goes in as the KT-TOKEN cookie for the bills URL.
        assertTrue(CookieManager.getInstance().getCookie(bills).contains("KT-TOKEN=" + token));
        // The page is shown, then a link on it is followed.
        shadow.pushEntryToHistory(bills);
        String detail = bills + "?month=1";
        // Calls the client as the web view would on a link tap; history entries are pushed by hand
        // because the shadow web view loads nothing.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, detail);
        shadow.pushEntryToHistory(detail);
        assertEquals(detail, web.getUrl());
        // The first back returns to the bills page inside the web view; only the second, with no
        // history left, finishes the activity.
        main.onBackPressed();
        assertEquals(bills, web.getUrl());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyTheBillsSiteGetsTheLocation() throws Exception {
        signIn("13800000001");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.mTabMoneny);
        idle();
        Map<String, Boolean> allowed = new HashMap<>();
        // Records the allow flag the chrome client gives for each origin.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> allowed.put(origin, allow);
        // The server root, which is the origin of the bills page.
        String bills = server.baseUrl().replace("api.php", "");
        WebChromeClient chrome = shadowOf((WebView) main.findViewById(R.id.mWebView)).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt(bills, callback);
        chrome.onGeolocationPermissionsShowPrompt("https://elsewhere.example/", callback);
        assertTrue(allowed.get(bills));
        // An origin other than the server is refused.
        assertFalse(allowed.get("https://elsewhere.example/"));
    }
}
