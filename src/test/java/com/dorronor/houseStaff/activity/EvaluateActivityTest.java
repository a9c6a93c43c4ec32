/*
 * Checks the review screen for an order whose id is passed as "OrderIdKey", after signing in so
 * that requests carry a token. A star count is read from the rating bar by asking which resource
 * each star image was created from, and the avatar is polled until the rounded image arrives.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluateActivityTest extends AppTestBase {

    @Before
    public void signInStaff() throws Exception {
        signIn("13800000001");
    }

    private EvaluateActivity open(String orderId) {
        return start(EvaluateActivity.class, new Intent().putExtra("OrderIdKey", orderId));
    }

    /** The number of full stars shown. */
    private static int stars(EvaluateActivity a) {
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.mRatingBarScoure);
        int full = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            // A child adds one only when its drawable came from star_full, so a 4-of-5 rating
            // gives 4 and a missing review gives 0.
            full += shadowOf(((ImageView) bar.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.mipmap.star_full ? 1 : 0;
        }
        return full;
    }

    @Test
    public void showsTheCustomersReview() throws Exception {
        EvaluateActivity a = open("1008");
        assertEquals("张女士", ((TextView) a.findViewById(R.id.mTvUserName)).getText().toString());
        assertEquals(5, stars(a));
        assertEquals("阿姨很细心，打扫得很干净。", ((TextView) a.findViewById(R.id.mTvTextContent)).getText().toString());
        ImageView face = (ImageView) a.findViewById(R.id.mIvUserHead);
        // The avatar comes from the server's file, cut round.
        for (int i = 0; i < 100 && !(face.getDrawable() instanceof RoundedBitmapDrawable); i++) {
            // The avatar is fetched off the main thread, so the test idles up to 100 times,
            // stopping early once the round drawable appears.
            idle();
        }
        assertTrue(face.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void emptyTextIsHiddenAndMissingReviewShowsTheMessage() {
        EvaluateActivity a = open("1013");
        assertEquals(4, stars(a));
        assertFalse(a.findViewById(R.id.mTvTextContent).isShown());
        // A second screen opens within the same test; an order with no review shows only the toast
        // and leaves every star empty.
        a = open("1003");
        assertEquals("该订单暂无评价", toast());
        assertEquals(0, stars(a));
    }
}
