/*
 * Abstract base for layouts with a primary and a secondary MaterialButton. Subclasses pass both
 * buttons to the constructor, and their executeBindings reads the MainViewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import me.ranko.autodark.ui.MainViewModel;

public abstract class MainActionBaseBinding extends ViewDataBinding {
	public static final int DEFAULT_INDEX = 0;
	public final MaterialButton primaryButton;
	public final MaterialButton secondaryButton;

	public MainViewModel viewModel;

	public MainActionBaseBinding(Object component, View root
			, int localFieldCount
			, MaterialButton primaryButton
			, MaterialButton secondaryButton
	) {
		super(component, root, localFieldCount);
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
	}
}
