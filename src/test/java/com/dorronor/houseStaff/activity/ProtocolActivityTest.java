/*
 * Checks the privacy agreement screen: its title, the page its WebView loads from the test server,
 * and that cancel only closes it.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProtocolActivityTest extends AppTestBase {

    @Test
    public void showsPrivacyPageAndCancelClosesWithoutClearingFirstRun() {
        ProtocolActivity protocol = start(ProtocolActivity.class, new Intent());
        assertEquals("家政员工用户隐私协议", ((TextView) protocol.findViewById(R.id.p_title)).getText().toString());
        WebView content = (WebView) protocol.findViewById(R.id.p_content);
        // The page URL comes from the API base, with /api.php replaced by /page/privacy.
        assertEquals(server.baseUrl().replace("/api.php", "/page/privacy"), shadowOf(content).getLastLoadedUrl());

        click(protocol, R.id.b_cancel);
        assertTrue(protocol.isFinishing());
        assertNull(nextStarted());
        // The is_first_enter key stays unset in Hawk, so cancelling does not record that the first
        // run is over.
        assertNull(Hawk.get("is_first_enter"));
    }
}
