/*
 * Wraps the ibo_details_bond_info_cell_layout layout, whose root view is itself the
 * DesignPropertyCell. There are no child lookups, so bind only checks for null and casts the root.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.cell.DesignPropertyCell;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_details_bond_info_cell_layout}, whose only view is its DesignPropertyCell root.
 */
public final class IboDetailsBondInfoCellLayoutBinding implements ViewBinding {
  @NonNull
  private final DesignPropertyCell rootView;

  private IboDetailsBondInfoCellLayoutBinding(@NonNull DesignPropertyCell rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignPropertyCell getRoot() {
    return rootView;
  }

  @NonNull
  public static IboDetailsBondInfoCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboDetailsBondInfoCellLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true the root is added explicitly, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ibo_details_bond_info_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboDetailsBondInfoCellLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view passed in is not a DesignPropertyCell, as when the
    // root of a different layout is handed to bind.
    return new IboDetailsBondInfoCellLayoutBinding((DesignPropertyCell) rootView);
  }
}
