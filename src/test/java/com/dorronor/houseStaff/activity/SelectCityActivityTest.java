/*
 * Checks the city picker's sticky-header list: the result it returns, the grouping of cities under
 * letters, jumps from the index bar with its letter overlay, and the animated collapse and
 * expansion of a letter's cities. open starts the screen, keeps the list and runs the main looper
 * for 100 ms so the first layout is done. row maps an adapter position to the visible WrapperView
 * by subtracting the first visible position, and name reads the city text from that row's item
 * view, so both work only for rows on screen.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.IndexView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A screen short enough that the list scrolls, so a jump shows in the first visible row. */
@Config(qualifiers = "w320dp-h240dp")
public class SelectCityActivityTest extends AppTestBase {

    private SelectCityActivity city;
    private ExpandableStickyListHeadersListView list;

    private void open() {
        city = start(SelectCityActivity.class, new Intent());
        list = city.findViewById(R.id.itemListView);
        frames(100);
    }

    private static void frames(long ms) {
        // idleFor advances the paused main looper clock, so posted animation frames and delayed
        // hides run as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private WrapperView row(int i) {
        ListView inner = list.getWrappedList();
        // A position outside the visible range makes getChildAt return null, and the callers then
        // fail.
        return (WrapperView) inner.getChildAt(i - inner.getFirstVisiblePosition());
    }

    private String name(int i) {
        // getItem is the row's item view inside the wrapper, not its header.
        return ((TextView) row(i).getItem().findViewById(R.id.mTvCityName)).getText().toString();
    }

    @Test
    public void pickReturnsIdAndNameWithResult1001() {
        open();
        assertEquals("蚌埠", name(0));
        // The click goes to the wrapped ListView, so view, position and id all refer to the third
        // city in the sorted list.
        list.getWrappedList().performItemClick(row(2), 2, 2);
        assertTrue(city.isFinishing());
        assertEquals(1001, shadowOf(city).getResultCode());
        Intent result = shadowOf(city).getResultIntent();
        assertEquals("0551", result.getStringExtra("CityidFromSelectCityActivity"));
        assertEquals("合肥", result.getStringExtra("CityNameFromSelectCityActivity"));
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void citiesAreShownUnderTheirLetterInOrder() {
        open();
        String[] shown = {"B 蚌埠", "- 北京", "H 合肥", "- 杭州", "N 南京", "S 上海", "W 芜湖"};
        assertEquals(shown.length, list.getWrappedList().getChildCount());
        for (int i = 0; i < shown.length; i++) {
            // Only the first city under a letter has a header in its WrapperView; the others are
            // written with a dash here.
            String header = row(i).hasHeader() ? ((TextView) row(i).getHeader()).getText().toString() : "-";
            assertEquals(shown[i], header + " " + name(i));
        }
    }

    @Test
    public void indexBarJumpsToFirstCityOfLetter() {
        open();
        IndexView bar = city.findViewById(R.id.iv_words);
        // The touch y is 13.5 of 26 equal slots of the bar height, the middle of the fourteenth
        // slot, which maps to N; x falls just inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 13.5f * bar.getHeight() / 26, 0));
        frames(50);
        TextView word = city.findViewById(R.id.tv_word);
        assertEquals("N", word.getText().toString());
        assertEquals(View.VISIBLE, word.getVisibility());
        // The first city under N is at position 4, and the list scrolls it right to the top edge,
        // not just into view.
        assertEquals(4, list.getFirstVisiblePosition());
        assertEquals(0, row(4).getTop());
        assertEquals("南京", name(4));
        // Moving to 7.5 slots, the eighth letter H, scrolls to position 2 without a new down
        // event.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 7.5f * bar.getHeight() / 26, 0));
        frames(50);
        assertEquals(2, list.getFirstVisiblePosition());
        assertEquals(0, row(2).getTop());
        // After a further 600 ms the letter overlay hides itself.
        frames(600);
        assertEquals(View.GONE, word.getVisibility());
    }

    @Test
    public void headerTapCollapsesAndExpandsItsCitiesAnimated() {
        open();
        View first = row(0).getItem();
        // The full height is taken before collapsing, so it can be compared after expanding.
        final int full = first.getHeight();
        final List<Integer> between = new ArrayList<>();
        first.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Only heights strictly between zero and full are recorded, so the list holds the
                // frames in between, not just the end states.
                if (b - t > 0 && b - t < full) {
                    between.add(b - t);
                }
            }
        });
        row(0).getHeader().performClick();
        frames(400);
        // The B header covers rows 0 and 1, so collapsing hides both items.
        assertTrue(list.isHeaderCollapsed('B'));
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.GONE, row(1).getItem().getVisibility());
        assertFalse(between.isEmpty());
        // Cleared so that the expand phase must record heights of its own.
        between.clear();
        row(0).getHeader().performClick();
        frames(400);
        assertFalse(list.isHeaderCollapsed('B'));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(full, first.getHeight());
        assertFalse(between.isEmpty());
    }
}
