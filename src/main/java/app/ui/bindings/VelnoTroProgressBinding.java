package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the voting screen's progress block: the container that centres its progress bar.
 */
public final class VelnoTroProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout container;

  public VelnoTroProgressBinding(@NonNull FrameLayout container) {
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return container;
  }
}
