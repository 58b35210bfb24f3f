/*
 * Abstract base for the dark wallpaper picker screen. It holds the bottom action bar, primary
 * button, preview pager, content layout and title text, along with the
 * DarkWallpaperPickerViewModel variable. Subclasses supply the views through the constructor and
 * read viewModel when they rebind, so the view fields stay the same for the binding's whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.widget.BottomActionBar;
import com.android.wallpaper.widget.PreviewPager;
import com.google.android.material.button.MaterialButton;

import me.ranko.autodark.ui.DarkWallpaperPickerViewModel;

public abstract class WallpaperPickerBaseBinding extends ViewDataBinding {
	public static final int DEFAULT_INDEX = 0;
	public final BottomActionBar actionBar;
	public final MaterialButton primaryButton;
	public final PreviewPager previewPager;
	public final LinearLayout contentLayout;
	public final TextView titleText;

	public DarkWallpaperPickerViewModel viewModel;

	public WallpaperPickerBaseBinding(Object component, View root
			, int localFieldCount
			, BottomActionBar actionBar
			, MaterialButton primaryButton
			, PreviewPager previewPager
			, LinearLayout contentLayout
			, TextView titleText
	) {
		super(component, root, localFieldCount);
		this.actionBar = actionBar;
		this.primaryButton = primaryButton;
		this.previewPager = previewPager;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
	}
}
