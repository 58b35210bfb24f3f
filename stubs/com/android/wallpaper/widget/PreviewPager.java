/*
 * Stand-in for the wallpaper picker's preview pager, which no registry serves: a plain view group
 * that lays its previews out in a row.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PreviewPager extends LinearLayout {
    public PreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
