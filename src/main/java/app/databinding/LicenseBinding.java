/*
 * Shows one LicenseInfo in a SimpleLicenseDisplay. The constructor maps the single root view, tags
 * it with this binding and requests a rebind. executeBindings then copies the license text and
 * title into the display's inner text views. No observables or variable ids are handled, so the
 * view updates only when invalidateAll or another rebind sets the dirty bits.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.marcdonald.simplelicensedisplay.SimpleLicenseDisplay;

import util.BindingUtils;

import me.ranko.autodark.R;
import me.ranko.autodark.ui.LicenseInfo;

public class LicenseBinding extends LicenseBaseBinding  {
	public final SimpleLicenseDisplay licenseDisplay;
	public long dirtyFlags = -1L;

	public LicenseBinding(DataBindingComponent component, View root) {
		Object[] bindings = ViewDataBinding.mapBindings(component, root, 1, null, null);
		super(component, root, 0
		);
		this.licenseDisplay = (SimpleLicenseDisplay) bindings[0];
		this.licenseDisplay.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// license must be non-null by the time bindings run, since its license and title fields
		// are read without a null check.
		LicenseInfo license = this.license;
		if ((dirtyFlags & 0x3L) != 0) {
			FrameLayout layout = this.licenseDisplay;
			BindingUtils.checkNotNullParameter(layout, "v");
			BindingUtils.checkNotNullParameter(license, "license");
			// The text views are looked up inside the display on every rebind and made visible
			// after their text is set.
			TextView licenseText = layout.findViewById(R.id.txt_license_license);
			licenseText.setText(license.license);
			licenseText.setVisibility(View.VISIBLE);
			TextView titleText = layout.findViewById(R.id.txt_license_title);
			titleText.setText(license.title);
			titleText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
}
