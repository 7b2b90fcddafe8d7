/*
 * Holds an OperationStatusLayout that forms the whole layout; getRoot returns it as a View so
 * callers can attach it to a parent.
 */
package app.ui.binding7;

import android.view.View;

import inv.design.view.operation.OperationStatusLayout;

public final class OperationStatusBinding implements androidx.viewbinding.ViewBinding {
  public final OperationStatusLayout rootView;

  public OperationStatusBinding(OperationStatusLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
