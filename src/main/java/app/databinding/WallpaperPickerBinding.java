/*
 * Binds the dark wallpaper picker screen to a DarkWallpaperPickerViewModel, observing two
 * ObservableField strings and three LiveData values in five slots. A change in a slot sets that
 * slot's dirty bit. executeBindings then reads and re-registers only the slots whose bits, or the
 * full-rebind bit, are set, and updates just the views that depend on them. The next and skip
 * buttons call back through onClick with ids 1 and 2, which pass the action on to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.OnClickHandler;
import callback.OnClickListener;

import com.android.wallpaper.widget.BottomActionBar;
import com.android.wallpaper.widget.PreviewPager;
import com.google.android.material.button.MaterialButton;

import util.BindingUtils;

import me.ranko.autodark.R;
import me.ranko.autodark.ui.DarkWallpaperPickerViewModel;

/**
 * Dirty bits 0x1 to 0x10 follow local slots 0 to 4, and 0x40 is the full-rebind bit.
 */
public class WallpaperPickerBinding extends WallpaperPickerBaseBinding implements OnClickHandler {
	/**
	 * bottom_actionbar is found by id and placed in slot 9 of the bindings array.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final LinearLayout switchLayout;
	public final MaterialButton nextButton;
	public final MaterialButton skipButton;
	public final View.OnClickListener skipListener;
	public final View.OnClickListener nextListener;
	/**
	 * Starts with all bits set; invalidateAll in the constructor replaces this with the
	 * full-rebind bit alone.
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bottom_actionbar, 9);
	}

	public WallpaperPickerBinding(DataBindingComponent component, View root) {
		// Slots: 0 root FrameLayout, 1 inner LinearLayout, 2 preview pager, 3 switch layout, 4
		// primary button, 5 next button, 6 skip button, 7 content layout, 8 title text, 9 action
		// bar.
		Object[] bindings = ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds);
		super(component, root, 5
				, (BottomActionBar) bindings[9]
				, (MaterialButton) bindings[4]
				, (PreviewPager) bindings[2]
				, (LinearLayout) bindings[7]
				, (TextView) bindings[8]
		);
		this.primaryButton.setTag(null);
		((FrameLayout) bindings[0]).setTag(null);
		((LinearLayout) bindings[1]).setTag(null);
		this.switchLayout = (LinearLayout) bindings[3];
		this.switchLayout.setTag(null);
		this.nextButton = (MaterialButton) bindings[5];
		this.nextButton.setTag(null);
		this.skipButton = (MaterialButton) bindings[6];
		this.skipButton.setTag(null);
		this.previewPager.setTag(null);
		this.contentLayout.setTag(null);
		this.titleText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Ids 2 and 1 are the sourceId values that onClick tests to tell skip from next.
		this.skipListener = new OnClickListener(this, 2);
		this.nextListener = new OnClickListener(this, 1);
		this.invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids match the registration slots used in executeBindings: 0 title, 1
		// customPickerFinished, 2 holdText, 3 holdTextVisibility, 4 nextEnabled.
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
			}
			case 1: {
				return onChangeViewModelCustomPickerFinished((LiveData) object, fieldId);
			}
			case 2: {
				return onChangeViewModelHoldText((androidx.databinding.ObservableField<String>) object, fieldId);
			}
			case 3: {
				return onChangeViewModelHoldTextVisibility((LiveData) object, fieldId);
			}
			case 4: {
				return onChangeViewModelNextEnabled((LiveData) object, fieldId);
			}
		}
		return false;
	}

	/**
	 * Each slot handler sets its own bit only for fieldId 0 and returns true so the binding
	 * rebinds. Other field ids return false and leave the bits as they are.
	 */
	private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelCustomPickerFinished(LiveData ViewModelCustomPickerFinished, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelHoldText(androidx.databinding.ObservableField<String> ViewModelHoldText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelHoldTextVisibility(LiveData ViewModelHoldTextVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelNextEnabled(LiveData ViewModelNextEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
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
		int viewModelHoldTextVisibilitySafeUnbox = 0;
		boolean viewModelNextEnabledSafeUnbox = false;
		String viewModelTitleGet = null;
		boolean viewModelCustomPickerFinishedSafeUnbox = false;
		String viewModelHoldTextGet = null;
		Integer reqHoldTextVisibility = null;
		DarkWallpaperPickerViewModel viewModel = this.viewModel;
		// Each block below tests its slot bit plus 0x40, so a full rebind reads every value while
		// a single change reads one. For example, a holdText change sets only 0x4. Then 0x64
		// matches, holdText is re-registered and read, and the primary button text is updated,
		// while the other four masks give zero and their views are left alone.
		if ((dirtyFlags & 0x7FL) != 0) {
			if ((dirtyFlags & 0x61L) != 0) {
				androidx.databinding.ObservableField<String> viewModelTitle = null;
				// read viewModel != null
				if (viewModel != null) {
					viewModelTitle = viewModel.title;
				}
				// Registering again on each read moves the observer to whatever title field the
				// current model holds, or clears slot 0 when there is none.
				this.updateRegistration(0, viewModelTitle);
				// read viewModel.title
				if (viewModelTitle != null) {
					viewModelTitleGet = viewModelTitle.get();
				}
			}
			if ((dirtyFlags & 0x62L) != 0) {
				LiveData viewModelCustomPickerFinished = null;
				// read viewModel != null
				if (viewModel != null) {
					viewModelCustomPickerFinished = viewModel.customPickerFinished;
				}
				this.updateLiveDataRegistration(1, viewModelCustomPickerFinished);
				// read safeUnbox(viewModel.customPickerFinished.getValue())
				viewModelCustomPickerFinishedSafeUnbox = ViewDataBinding.safeUnbox(viewModelCustomPickerFinished != null ? (Boolean) viewModelCustomPickerFinished.getValue() : null);
			}
			if ((dirtyFlags & 0x64L) != 0) {
				androidx.databinding.ObservableField<String> viewModelHoldTextField = null;
				// read viewModel != null
				if (viewModel != null) {
					viewModelHoldTextField = viewModel.holdText;
				}
				this.updateRegistration(2, viewModelHoldTextField);
				// read viewModel.holdText
				if (viewModelHoldTextField != null) {
					viewModelHoldTextGet = viewModelHoldTextField.get();
				}
			}
			if ((dirtyFlags & 0x68L) != 0) {
				LiveData viewModelHoldTextVisibility = null;
				// read viewModel != null
				if (viewModel != null) {
					viewModelHoldTextVisibility = viewModel.holdTextVisibility;
				}
				this.updateLiveDataRegistration(3, viewModelHoldTextVisibility);
				// read viewModel.holdTextVisibility
				reqHoldTextVisibility = viewModelHoldTextVisibility != null ? (Integer) viewModelHoldTextVisibility.getValue() : null;
				// read viewModel.holdTextVisibility != null
				viewModelHoldTextVisibilitySafeUnbox = reqHoldTextVisibility != null ? reqHoldTextVisibility : 0;
			}
			if ((dirtyFlags & 0x70L) != 0) {
				LiveData viewModelNextEnabled = null;
				// read viewModel != null
				if (viewModel != null) {
					viewModelNextEnabled = viewModel.nextEnabled;
				}
				this.updateLiveDataRegistration(4, viewModelNextEnabled);
				// read safeUnbox(viewModel.nextEnabled.getValue())
				viewModelNextEnabledSafeUnbox = ViewDataBinding.safeUnbox(viewModelNextEnabled != null ? (Boolean) viewModelNextEnabled.getValue() : null);
			}
		}
		if ((dirtyFlags & 0x64L) != 0) {
			BindingUtils.setText(this.primaryButton, viewModelHoldTextGet);
		}
		if ((dirtyFlags & 0x68L) != 0) {
			// A missing model or null value becomes 0, the value of View.VISIBLE, so the switch
			// layout and pager are shown and the content layout gets the opposite treatment.
			BindingUtils.setVisibility(this.switchLayout, viewModelHoldTextVisibilitySafeUnbox);
			BindingUtils.setVisibility(this.previewPager, viewModelHoldTextVisibilitySafeUnbox);
			BindingUtils.setOppositeVisibility(this.contentLayout, viewModelHoldTextVisibilitySafeUnbox);
		}
		// nextEnabled and customPickerFinished unbox to false when the model or value is null,
		// which disables the next and skip buttons.
		if ((dirtyFlags & 0x70L) != 0) {
			this.nextButton.setEnabled(viewModelNextEnabledSafeUnbox);
		}
		// The listeners never change, so they are attached only on a full rebind.
		if ((dirtyFlags & 0x40L) != 0) {
			this.nextButton.setOnClickListener(this.nextListener);
			this.skipButton.setOnClickListener(this.skipListener);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			this.skipButton.setEnabled(viewModelCustomPickerFinishedSafeUnbox);
		}
		if ((dirtyFlags & 0x61L) != 0) {
			BindingUtils.setText(this.titleText, viewModelTitleGet);
		}
	}
	@Override
	public final void onClick(int sourceId, android.view.View callbackArg_0) {
		// With no view model bound, either click is ignored.
		if (sourceId == 1) {
			DarkWallpaperPickerViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.onNext();
			}
		}
		else if (sourceId == 2) {
			// Skip clears the current selection before resetting the wallpapers and then
			// refreshing the state, in that order.
			DarkWallpaperPickerViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.selection.clear();
				viewModel.resetWallpapers();
				viewModel.updateState();
			}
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
			// 0x40 is included in every mask in executeBindings, so a full rebind refreshes each
			// view and re-registers all five slots.
			dirtyFlags = 0x40L;
		}
		requestRebind();
	}
}
