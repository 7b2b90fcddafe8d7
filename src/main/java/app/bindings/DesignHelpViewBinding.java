package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import inv.coreui.view.DesignHelpView;

import z4.a_2;

/**
 * Binding whose only view is the root; getRoot returns that same view.
 */
public final class DesignHelpViewBinding implements a_2 {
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
