/*
 * Inflates or wraps a layout whose root is a single Chip. There are no child lookups, so bind only
 * checks for null and casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code filter_type_item_view_redesign}: the layout is one chip.
 */
public final class FilterTypeItemViewRedesignBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private FilterTypeItemViewRedesignBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTypeItemViewRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTypeItemViewRedesignBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so the conditional addView below is the only place the chip joins the
    // parent.
    View root = inflater.inflate(R.layout.filter_type_item_view_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTypeItemViewRedesignBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView" instead of a later cast error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a Chip throws ClassCastException.
    return new FilterTypeItemViewRedesignBinding((Chip) rootView);
  }
}
