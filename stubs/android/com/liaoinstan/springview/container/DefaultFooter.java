/** Stand-in for SpringView's DefaultFooter (com.liaoinstan.springview): a text line below the content. */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLoading(false);
    }

    /** Shows whether a load-more is running. */
    public void setLoading(boolean loading) {
        setText(loading ? "正在加载..." : "上拉加载");
    }
}
