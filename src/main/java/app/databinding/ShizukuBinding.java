/*
 * Binds the Shizuku permission screen to a ShizukuViewModel, switching between a progress bar and
 * the title and status texts by the model's permitted LiveData. The constructor maps seven views,
 * finds the storage layout and request text by id, and schedules a full rebind with bit 0x4. Slot
 * 0 follows the permitted LiveData, and a change there sets bit 0x1 so the next executeBindings
 * reads it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.ranko.autodark.AutoDarkApplication;
import me.ranko.autodark.R;
import me.ranko.autodark.ui.ShizukuViewModel;
import me.ranko.autodark.ui.widget.PermissionLayout;

public class ShizukuBinding extends ShizukuBaseBinding  {
	/**
	 * Id-only views and their slots in the bindings array: storageLayout goes to 5 and
	 * storageRequest to 6.
	 */
	public static final SparseIntArray sViewsWithIds;
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.storageLayout, 5);
		sViewsWithIds.put(R.id.storageRequest, 6);
	}

	public ShizukuBinding(DataBindingComponent component, View root) {
		// Slots: 0 is the root LinearLayout, 1 the Shizuku layout, 2 the status text, 3 the
		// progress bar and 4 the title text.
		Object[] bindings = ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds);
		super(component, root, 1
				, (TextView) bindings[4]
				, (PermissionLayout) bindings[1]
				, (ProgressBar) bindings[3]
				, (TextView) bindings[2]
				, (PermissionLayout) bindings[5]
				, (TextView) bindings[6]
		);
		((LinearLayout) bindings[0]).setTag(null);
		this.titleText.setTag(null);
		this.shizukuLayout.setTag(null);
		this.progressBar.setTag(null);
		this.statusText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelPermitted((LiveData) object, fieldId);
			}
		}
		return false;
	}

	private boolean onChangeViewModelPermitted(LiveData ViewModelPermitted, int fieldId) {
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
		LiveData viewModelPermitted = null;
		int titleTextVisibility = 0;
		ShizukuViewModel viewModel = this.viewModel;
		int progressBarVisibility = 0;
		if ((dirtyFlags & 0x4L) != 0) {
			dirtyFlags |= AutoDarkApplication.isSui ? 0x40L : 0x20L;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				viewModelPermitted = viewModel.permitted;
			}
			// Registering again on each pass moves the observer to the current model's LiveData;
			// with a null model the slot is cleared.
			this.updateLiveDataRegistration(0, viewModelPermitted);

			// A null model or null value unboxes to false. With permitted true the progress bar
			// shows and both texts hide; with false the progress bar is GONE and the texts are
			// shown.
			boolean viewModelPermittedSafeUnbox = ViewDataBinding.safeUnbox(viewModelPermitted != null ? (Boolean) viewModelPermitted.getValue() : null);
			if ((dirtyFlags & 0x7L) != 0) {
				if ((viewModelPermittedSafeUnbox)) {
					dirtyFlags |= 0x100L;
				}
				else {
					dirtyFlags |= 0x80L;
				}
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if ((viewModelPermittedSafeUnbox)) {
					dirtyFlags |= 0x10L;
				}
				else {
					dirtyFlags |= 0x8L;
				}
			}
			progressBarVisibility = ((viewModelPermittedSafeUnbox) ? View.VISIBLE : View.GONE);
			titleTextVisibility = ((viewModelPermittedSafeUnbox) ? View.GONE : View.VISIBLE);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.titleText.setVisibility(titleTextVisibility);
			this.progressBar.setVisibility(progressBarVisibility);
			this.statusText.setVisibility(titleTextVisibility);
		}
		// The icon color follows isSui only on a full rebind: light_green under Sui, indigo
		// otherwise.
		if ((dirtyFlags & 0x4L) != 0) {
			this.shizukuLayout.setIconColor(  AutoDarkApplication.isSui ? "light_green" : "indigo");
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
