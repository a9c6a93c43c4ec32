package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShowPictureActivityTest extends AppTestBase {

    /**
     * Position and total read as one string, for example "2/3" for the second of three photos.
     */
    private static String counter(ShowPictureActivity a) {
        return ((TextView) a.findViewById(R.id.show_position)).getText() + "" + ((TextView) a.findViewById(R.id.show_total)).getText();
    }

    private String photo(String name) {
        // Photos are served from files/ next to the API script on the test server.
        return server.baseUrl().replace("api.php", "files/") + name;
    }

    /** Opens the viewer on three seeded photos at the given start position. */
    private ShowPictureActivity open(String position) {
        // The position is passed as a String extra, not an int.
        return start(ShowPictureActivity.class, new Intent().putExtra("position", position).putStringArrayListExtra("photos",
                new ArrayList<>(Arrays.asList(photo("complaint1.png"), photo("complaint2.png"), photo("user1.png")))));
    }

    @Test
    public void opensAtTheTappedPhotoCountsPagesAndTapCloses() {
        ShowPictureActivity a = open("1");
        ViewPager pager = (ViewPager) a.findViewById(R.id.home_fragment_cycle_viewpager);
        assertEquals("2/3", counter(a));
        // Page 0 is the wrap copy of the last photo, so photo n is page n + 1.
        assertEquals(2, pager.getCurrentItem());
        // Page 3 holds photo 2, the last photo.
        pager.setCurrentItem(3);
        assertEquals("3/3", counter(a));
        pager.setCurrentItem(1);
        assertEquals("1/3", counter(a));
        // Tapping a page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFirstPhotoFollowsTheLast() {
        ShowPictureActivity a = open("2");
        ViewPager pager = (ViewPager) a.findViewById(R.id.home_fragment_cycle_viewpager);
        assertEquals(3, pager.getCurrentItem());
        // The pages laid out beside the last photo: the one before it and the wrap slot after it.
        String shown = "";
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown = shown + " " + pager.getChildAt(i).getTag(R.id.image_url_tag);
        }
        // The wrap slot after the last photo holds the first photo, so its URL is among the pages
        // laid out.
        assertTrue(shown, shown.contains(photo("complaint1.png")));
    }
}
