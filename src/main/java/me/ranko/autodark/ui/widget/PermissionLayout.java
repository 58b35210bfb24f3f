/*
 * Builds a vertical card whose first child is a horizontal header of icon and title. Children
 * declared in XML are added after the constructor runs, so they sit below the header. The title
 * and the icon colour are set by method, with the colour given as a resource name resolved at run
 * time.
 */
package me.ranko.autodark.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ranko.autodark.R;

/**
 * A permission card: a header with a tinted icon and a title, above the views the layout gives it.
 */
public class PermissionLayout extends LinearLayout {
    public final ImageView icon;
    public final TextView title;

    public PermissionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        final LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_permission);
        title = new TextView(context);
        title.setTextAppearance(android.R.style.TextAppearance_Material_Title);
        // Indents the title by a third of the icon's width: 8 pixels for a 24-pixel drawable.
        title.setPaddingRelative(icon.getDrawable().getIntrinsicWidth() / 3, 0, 0, 0);
        header.addView(icon);
        header.addView(title);
        addView(header);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Tints the icon with the colour resource of that name.
     */
    public void setIconColor(String colorName) {
        // An unknown name yields id 0, which getColor rejects by throwing.
        final int id = getResources().getIdentifier(colorName, "color", getContext().getPackageName());
        icon.setImageTintList(ColorStateList.valueOf(getContext().getColor(id)));
    }
}
