/*
 * Binds a permission card, a PermissionLayout with a title text and a progress bar, and picks
 * Shizuku or Sui styling from AutoDarkApplication.isSui. The constructor maps three views and
 * schedules a full rebind through invalidateAll, which sets bit 0x4. Slot 0 is an
 * ObservableBoolean, and a change there sets bit 0x1. executeBindings clears the slot 0
 * registration, makes the title visible and passes VISIBLE to the progress bar's
 * opposite-visibility helper. Only a full rebind sets the icon color and title.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.BindingUtils;

import me.ranko.autodark.AutoDarkApplication;
import me.ranko.autodark.R;
import me.ranko.autodark.ui.widget.PermissionLayout;

public class PermissionCardBinding extends PermissionBindingBase  {
	public final PermissionLayout permissionLayout;
	public long dirtyFlags = -1L;

	public PermissionCardBinding(DataBindingComponent component, View root) {
		Object[] bindings = ViewDataBinding.mapBindings(component, root, 3, null, null);
		super(component, root, 1
				, (TextView) bindings[1]
				, (ProgressBar) bindings[2]
		);
		this.titleText.setTag(null);
		this.permissionLayout = (PermissionLayout) bindings[0];
		this.permissionLayout.setTag(null);
		this.progressBar.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelShizukuSupported((androidx.databinding.ObservableBoolean) object, fieldId);
			}
		}
		return false;
	}

	/**
	 * Returning true asks for a rebind; other field ids leave the dirty bits unchanged.
	 */
	private boolean onChangeViewModelShizukuSupported(androidx.databinding.ObservableBoolean ViewModelShizukuSupported, int fieldId) {
		// field id 0 stands for a change of the whole observable
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x4L) != 0) {
			dirtyFlags = AutoDarkApplication.isSui ? dirtyFlags | 0x10L | 0x40L : dirtyFlags | 0x8L | 0x20L;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// Passing null drops any observer left in slot 0.
			this.updateRegistration(0, (androidx.databinding.ObservableBoolean) null);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			BindingUtils.setVisibility(this.titleText, View.VISIBLE);
			BindingUtils.setOppositeVisibility(this.progressBar, View.VISIBLE);
		}
		// For example, with isSui true the icon becomes light_green and the title sui_title;
		// otherwise it is indigo with shizuku_title.
		if ((dirtyFlags & 0x4L) != 0) {
			this.permissionLayout.setIconColor(  AutoDarkApplication.isSui ? "light_green" : "indigo");
			this.permissionLayout.setTitle((  AutoDarkApplication.isSui ? (this.permissionLayout.getResources().getString(R.string.sui_title)) : (this.permissionLayout.getResources().getString(R.string.shizuku_title))));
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
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}
}
