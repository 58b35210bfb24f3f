/*
 * Binds a list screen made of a FrameLayout root, a progress bar and a RecyclerView. The
 * constructor maps the three views and requests a rebind with bit 0x4. Slot 0 is an ObservableInt,
 * and a change there sets bit 0x1 so the next executeBindings runs again.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.ranko.autodark.R;

public class ProgressListBinding extends ProgressListBaseBinding  {
	public long dirtyFlags = -1L;

	public ProgressListBinding(DataBindingComponent component, View root) {
		Object[] bindings = ViewDataBinding.mapBindings(component, root, 3, null, null);
		super(component, root, 1
				, (ProgressBar) bindings[1]
				, (RecyclerView) bindings[2]
		);
		((FrameLayout) bindings[0]).setTag(null);
		this.progressBar.setTag(null);
		this.recyclerView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeListProgress((androidx.databinding.ObservableInt) object, fieldId);
			}
		}
		return false;
	}

	/**
	 * Only fieldId 0 marks the binding dirty and returns true; other ids return false with no
	 * effect.
	 */
	private boolean onChangeListProgress(androidx.databinding.ObservableInt ListProgress, int fieldId) {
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
		int progressBarVisibility;
		// The visibility is applied only inside the same 0x7 check. So every rebind that reaches
		// the views hides the progress bar with GONE and shows the list, and the VISIBLE branch
		// never reaches a view.
		if ((dirtyFlags & 0x7L) != 0) {
			// no list progress observable is bound, so the registration is cleared
			this.updateRegistration(0, (androidx.databinding.Observable) null);
			dirtyFlags = dirtyFlags | 0x8L | 0x20L;
			progressBarVisibility = View.GONE;
		}
		else {
			progressBarVisibility = View.VISIBLE;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.progressBar.setVisibility(progressBarVisibility);
			this.recyclerView.setVisibility(View.VISIBLE);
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
