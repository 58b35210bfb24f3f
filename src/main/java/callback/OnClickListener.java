/*
 * Adapts a View click to OnClickHandler: each listener carries a fixed sourceId, so one handler
 * can serve many views and tell them apart.
 */
package callback;

import android.view.View;

/**
 * The click listener of a binding: hands each click to the handler with this listener's id.
 */
public final class OnClickListener implements View.OnClickListener {
    public final OnClickHandler handler;
    public final int sourceId;

    public OnClickListener(OnClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
