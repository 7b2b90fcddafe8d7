/*
 * Wraps a DesignPropertyCell layout root. getRoot is declared to return DesignPropertyCell, so
 * callers use the cell without casting.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.cell.DesignPropertyCell;
import androidx.viewbinding.ViewBinding;

public final class PropertyCellBinding implements ViewBinding{
  @NonNull
  public final DesignPropertyCell rootView;

  public PropertyCellBinding(@NonNull DesignPropertyCell rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignPropertyCell getRoot() {
    return rootView;
  }
}
