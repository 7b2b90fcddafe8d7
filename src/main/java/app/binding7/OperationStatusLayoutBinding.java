/*
 * Wraps an inflated OperationStatusLayout as a ViewBinding. The constructor stores the root and
 * getRoot returns it as a plain View.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.view.operation.OperationStatusLayout;
import androidx.viewbinding.ViewBinding;

public final class OperationStatusLayoutBinding implements ViewBinding{
  @NonNull
  public final OperationStatusLayout rootView;

  public OperationStatusLayoutBinding(@NonNull OperationStatusLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
