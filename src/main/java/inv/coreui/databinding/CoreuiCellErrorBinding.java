/*
 * Wraps the coreui_cell_error layout, whose root view is itself a DesignErrorWithButtonView and is
 * returned typed by getRoot. Both inflate overloads go through bind, which casts that root.
 */
package inv.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code coreui_cell_error}.
 */
public final class CoreuiCellErrorBinding implements ViewBinding {
  @NonNull
  private final DesignErrorWithButtonView rootView;

  private CoreuiCellErrorBinding(@NonNull DesignErrorWithButtonView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignErrorWithButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreuiCellErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreuiCellErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.coreui_cell_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreuiCellErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a DesignErrorWithButtonView fails here with ClassCastException.
    return new CoreuiCellErrorBinding((DesignErrorWithButtonView) rootView);
  }
}
