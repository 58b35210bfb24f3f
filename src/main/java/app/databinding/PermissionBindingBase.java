/*
 * Holds the two views every permission card binding exposes, fixed when the binding is
 * constructed, on top of the ViewDataBinding base.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a permission card: its title text and the progress bar shown while it waits.
 */
public abstract class PermissionBindingBase extends ViewDataBinding {
	public final TextView titleText;
	public final ProgressBar progressBar;

	public PermissionBindingBase(Object component, View root
			, int localFieldCount
			, TextView titleText
			, ProgressBar progressBar
	) {
		// localFieldCount tells ViewDataBinding how many observables the subclass tracks.
		super(component, root, localFieldCount);
		this.titleText = titleText;
		this.progressBar = progressBar;
	}
}
