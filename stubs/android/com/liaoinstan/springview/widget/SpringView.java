/**
 * Stand-in for SpringView (com.liaoinstan.springview): a pull-to-refresh / load-more container
 * around one content child. Pulling down past the header height calls onRefresh; pulling up at
 * the bottom calls onLoadmore when Give is BOTH and a footer is set.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends FrameLayout {

    /** Header and footer move together with the content. */
    public enum Type { FOLLOW }

    /** Which edges call the listener. */
    public enum Give { BOTH, TOP }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int size = (int) (60 * getResources().getDisplayMetrics().density);
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private View content;
    private DefaultHeader header;
    private DefaultFooter footer;
    private OnFreshListener listener;
    private Give give = Give.BOTH;
    private boolean busy;
    private boolean dragging;
    private float startY;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeader(DefaultHeader header) {
        removeView(this.header);
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP));
        move(0);
    }

    public void setFooter(DefaultFooter footer) {
        removeView(this.footer);
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.BOTTOM));
        move(0);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** FOLLOW is the only type and is how move() always behaves. */
    public void setType(Type type) {
    }

    public void setGive(Give give) {
        this.give = give;
    }

    /** Shows the header as refreshing and calls onRefresh. */
    public void callFresh() {
        busy = true;
        if (header != null) {
            header.setRefreshing(true);
            move(size);
        }
        if (listener != null) listener.onRefresh();
    }

    /** Ends a refresh or load-more and hides the header and footer. */
    public void onFinishFreshAndLoad() {
        busy = false;
        if (header != null) header.setRefreshing(false);
        if (footer != null) footer.setLoading(false);
        move(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Starts a drag when the content cannot scroll further that way, moves it, and ends it. */
    private void track(MotionEvent ev) {
        float dy = ev.getY() - startY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !busy && content != null) {
                    dragging = (dy > slop && header != null && !canScroll(content, -1))
                            || (dy < -slop && canLoad() && !canScroll(content, 1));
                }
                if (dragging) move(dy > 0 ? dy / 2 : Math.max(dy / 2, -size));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release(dy / 2);
                dragging = false;
                break;
        }
    }

    private void release(float offset) {
        if (offset >= size && listener != null) {
            callFresh();
        } else if (offset <= -size && listener != null) {
            busy = true;
            footer.setLoading(true);
            move(-size);
            listener.onLoadmore();
        } else {
            move(0);
        }
    }

    private boolean canLoad() {
        return give == Give.BOTH && footer != null;
    }

    /** Shifts the content by offset; the header or footer follows it into view. */
    private void move(float offset) {
        if (content != null) content.setTranslationY(offset);
        if (header != null) {
            header.setTranslationY(offset - size);
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setTranslationY(offset + size);
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** Whether v or a container inside it can still scroll that way; single text views do not count. */
    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && child instanceof ViewGroup && canScroll(child, direction)) return true;
            }
        }
        return false;
    }
}
