/*
 * Wraps an inflated DesignPropertyCell as a ViewBinding. getRoot returns the stored cell widened
 * to View, and nothing is looked up.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.cell.DesignPropertyCell;
import androidx.viewbinding.ViewBinding;

public final class PropertyCellAltBinding implements ViewBinding{
  @NonNull
  public final DesignPropertyCell rootView;

  public PropertyCellAltBinding(@NonNull DesignPropertyCell rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
