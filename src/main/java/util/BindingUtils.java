/*
 * Static helpers that the bindings call when applying values: text is set only when it changes,
 * visibility is set directly or inverted, and parameters declared non-null are checked for null.
 */
package util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Binding adapters and checks that the generated bindings call.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    /**
     * Sets the text only when it changed, so an unchanged bind does not relayout the view.
     */
    public static void setText(TextView view, String text) {
        // Compares content, so a different String object with the same characters is skipped.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Gives the view the opposite of the given visibility: GONE for VISIBLE, else VISIBLE.
     */
    public static void setOppositeVisibility(View view, int visibility) {
        // INVISIBLE and GONE both make the view VISIBLE.
        view.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
