/*
 * Stand-in for the wallpaper picker's bottom action bar, which no registry serves: a plain view
 * group that holds whatever the layout puts in it.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomActionBar extends FrameLayout {
    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
