/*
 * Wraps the filter dialog's progress bar: bind takes a view found by the filter dialog binding and
 * casts it to ProgressBar, which getRoot then returns.
 */
package inv.feature.filtering.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code filter_dialog_progress}, included in filter_dialog_layout as
 * {@code progress}.
 */
public final class FilterDialogProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private FilterDialogProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogProgressBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter's name rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FilterDialogProgressBinding((ProgressBar) rootView);
  }
}
