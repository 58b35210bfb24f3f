/*
 * Receives clicks together with the id of the listener that saw them.
 */
package callback;

import android.view.View;

public interface OnClickHandler {
    void onClick(int sourceId, View view);
}
