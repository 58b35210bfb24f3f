/*
 * Abstract base for a layout with a ProgressBar and a RecyclerView, keeping both views for
 * subclasses and passing the slot count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBaseBinding extends ViewDataBinding {
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;

	public ProgressListBaseBinding(Object component, View root
			, int localFieldCount
			, ProgressBar progressBar
			, RecyclerView recyclerView
	) {
		super(component, root, localFieldCount);
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
	}
}
