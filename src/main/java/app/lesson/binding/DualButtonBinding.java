/*
 * Holds a Button root and a second Button reference for view binding. There is no bind method
 * here, so callers pass both views to the constructor and getRoot returns the first.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class DualButtonBinding implements ViewBinding {
  public final Button rootView;

  public final Button button;

  public DualButtonBinding(Button rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
