/** Stand-in for SpringView's DefaultHeader (com.liaoinstan.springview): a text line above the content. */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setRefreshing(false);
    }

    /** Shows whether a refresh is running. */
    public void setRefreshing(boolean refreshing) {
        setText(refreshing ? "正在刷新..." : "下拉刷新");
    }
}
