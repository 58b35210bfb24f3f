/*
 * Abstract base for the Shizuku permission screen. It holds two PermissionLayout rows, the title,
 * status and storage request texts, a progress bar, and the ShizukuViewModel that subclasses read
 * in executeBindings. Each view comes from the subclass constructor, so the view fields stay fixed
 * for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import me.ranko.autodark.ui.ShizukuViewModel;
import me.ranko.autodark.ui.widget.PermissionLayout;

public abstract class ShizukuBaseBinding extends ViewDataBinding {
	public static final int DEFAULT_INDEX = 0;
	public final TextView titleText;
	public final PermissionLayout shizukuLayout;
	public final ProgressBar progressBar;
	public final TextView statusText;
	public final PermissionLayout storageLayout;
	public final TextView storageRequestText;

	public ShizukuViewModel viewModel;

	public ShizukuBaseBinding(Object component, View root
			, int localFieldCount
			, TextView titleText
			, PermissionLayout shizukuLayout
			, ProgressBar progressBar
			, TextView statusText
			, PermissionLayout storageLayout
			, TextView storageRequestText
	) {
		super(component, root, localFieldCount);
		this.titleText = titleText;
		this.shizukuLayout = shizukuLayout;
		this.progressBar = progressBar;
		this.statusText = statusText;
		this.storageLayout = storageLayout;
		this.storageRequestText = storageRequestText;
	}
}
