package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right, shown while it has text and focus; tapping the icon
 * empties the field.
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;
    /**
     * Master switch: while false, the icon never shows.
     */
    private boolean flag = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sized to the line height at construction time; a later text size change does not resize
        // it.
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = getLineHeight();
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    /**
     * false turns the clear icon off for good (e.g. for a fixed phone number).
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called from the super constructor through onTextChanged, before the drawable exists.
        if (mClearDrawable == null) {
            return;
        }
        boolean show = flag && hasFocus() && length() > 0;
        // Keeps the left, top and bottom drawables and swaps only the right one, index 2.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clears only on release over a strip at the right edge as wide as the icon, and only
        // while the icon shows. With width 600, right padding 20 and icon 48, that is x ≥ 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
        }
        // The event still reaches EditText, so the tap also moves focus and the cursor.
        return super.onTouchEvent(event);
    }
}
