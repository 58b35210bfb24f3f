/*
 * Binds a dialog with two buttons and a warning text to a MainViewModel. The constructor maps the
 * views from the root, clears their tags and requests a first rebind. executeBindings then picks a
 * restriction message and enables the secondary button only when the model is not restricted.
 * Dirty bits are copied and cleared under the object lock, so a change that arrives during a
 * rebind waits for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import util.BindingUtils;

import me.ranko.autodark.R;
import me.ranko.autodark.ui.MainViewModel;

public class LaterDialogBinding extends MainActionBaseBinding  {
	/**
	 * Views found by id rather than by binding tag, with their slot in the bindings array;
	 * btnLater goes to slot 3, which becomes primaryButton.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final TextView warningText;
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.btnLater, 3);
	}

	public LaterDialogBinding(DataBindingComponent component, View root) {
		// Slots: 0 is the root LinearLayout, 1 the warning text, 2 the secondary button and 3 the
		// primary button.
		Object[] bindings = ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds);
		super(component, root, 0
				, (MaterialButton) bindings[3]
				, (MaterialButton) bindings[2]
		);
		this.secondaryButton.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		this.warningText = (TextView) bindings[1];
		this.warningText.setTag(null);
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
		boolean reqRestricted = false;
		String reqRestrictedTitle = null;
		MainViewModel viewModel = this.viewModel;
		// A null viewModel counts as not restricted, so the title string shows and the secondary
		// button stays enabled. When isRestricted() is true, the warning string shows and the
		// button is disabled.
		if ((dirtyFlags & 0x3L) != 0) {
			// read viewModel != null ? viewModel.isRestricted() : false
			if (viewModel != null) {
				reqRestricted = viewModel.isRestricted();
			}
			if( (dirtyFlags & 0x3L) != 0) {
				if(reqRestricted) {
					dirtyFlags |= 0x8L;
				}
				else {
					dirtyFlags |= 0x4L;
				}
			}
			// read reqRestricted ? @string/app_restricted_warning : @string/app_restricted_title
			reqRestrictedTitle = ((reqRestricted) ? (this.warningText.getResources().getString(R.string.app_restricted_warning)) : (this.warningText.getResources().getString(R.string.app_restricted_title)));
			// read !reqRestricted
			reqRestricted = !reqRestricted;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.secondaryButton.setEnabled(reqRestricted);
			BindingUtils.setText(this.warningText, reqRestrictedTitle);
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
