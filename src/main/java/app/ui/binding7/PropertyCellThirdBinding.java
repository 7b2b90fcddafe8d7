/*
 * Wraps a one-view layout made of a DesignPropertyCell; the constructor keeps it and getRoot
 * returns it as the layout's root.
 */
package app.ui.binding7;

import android.view.View;

import inv.design.components.cell.DesignPropertyCell;

public final class PropertyCellThirdBinding implements androidx.viewbinding.ViewBinding {
  public final DesignPropertyCell rootView;

  public PropertyCellThirdBinding(DesignPropertyCell rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
