/*
 * Wraps a single DesignHelpView as a ViewBinding; the help view is both the only held view and
 * what getRoot returns.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import inv.coreui.view.DesignHelpView;

import androidx.viewbinding.ViewBinding;

public final class DesignHelpViewBinding implements ViewBinding {
  @NonNull
  public final DesignHelpView rootView;

  public DesignHelpViewBinding(@NonNull DesignHelpView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
