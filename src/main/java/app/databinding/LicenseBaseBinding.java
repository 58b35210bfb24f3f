/*
 * Abstract base for a license layout binding, holding the LicenseInfo variable that subclasses
 * read when they rebind their views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.ranko.autodark.ui.LicenseInfo;

public abstract class LicenseBaseBinding extends ViewDataBinding {
	public static final int DEFAULT_INDEX = 0;

	public LicenseInfo license;

	public LicenseBaseBinding(Object component, View root
			, int localFieldCount
	) {
		super(component, root, localFieldCount);
	}
}
