/*
 * Stand-in for SimpleLicenseDisplay, which no registry serves: a frame holding a title text and a
 * licence text under the ids the library gives them.
 */
package com.marcdonald.simplelicensedisplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleLicenseDisplay extends FrameLayout {
    public SimpleLicenseDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(context);
        title.setId(R.id.txt_license_title);
        title.setTextAppearance(android.R.style.TextAppearance_Material_Subhead);
        final TextView license = new TextView(context);
        license.setId(R.id.txt_license_license);
        texts.addView(title);
        texts.addView(license);
        addView(texts);
    }
}
