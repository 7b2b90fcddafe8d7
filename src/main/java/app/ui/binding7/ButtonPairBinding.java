/*
 * Keeps a Button that serves as the layout root alongside a primaryButton field, and exposes the
 * root through getRoot for display.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;

public final class ButtonPairBinding implements androidx.viewbinding.ViewBinding {
  public final Button rootView;

  public final Button primaryButton;

  public ButtonPairBinding(Button rootView, Button primaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
