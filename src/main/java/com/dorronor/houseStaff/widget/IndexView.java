/*
 * Draws the 26 letters A to Z stacked in equal cells down the view's height and turns the finger's
 * Y position into a cell index. touchIndex is the state shared by the two: onTouchEvent sets it
 * and calls the listener only when the finger enters a new cell, and onDraw paints that letter in
 * the theme color. A value of -1 means no letter is touched.
 */
package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorronor.houseStaff.R;

/**
 * Vertical A-Z letter bar; touching or sliding over it reports the letter under the finger.
 */
public class IndexView extends View {
    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = -1;
    private OnIndexChangeListener listener;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 is scaled by scaledDensity, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) WORDS.length;
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(getResources().getColor(i == touchIndex ? R.color.theme : R.color.text_second));
            // Each letter is centred across the width, and its baseline sits half a text size
            // below the cell's middle. For example, with a height of 520 each cell is 20 px, so
            // with a 24 px text the baseline of "C" (i = 2) is at 40 + (20 + 24) / 2 = 62.
            canvas.drawText(WORDS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cell is found by integer truncation. With a height of 520, y = 95 gives 95 *
                // 26 / 520 = 4.75, which becomes 4, so the letter is "E".
                int index = (int) (event.getY() * WORDS.length / getHeight());
                // Only a new letter inside the bar is reported, not every move event.
                if (index != touchIndex && index >= 0 && index < WORDS.length) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onIndexChange(WORDS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling only clears the highlight; the listener is not called.
                touchIndex = -1;
                invalidate();
                break;
        }
        // Returning true for every action keeps the MOVE and UP events of the gesture coming to
        // this view after DOWN.
        return true;
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String word);
    }
}
