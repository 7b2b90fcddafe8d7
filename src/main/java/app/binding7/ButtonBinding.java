/*
 * Wraps a Button that is the whole layout, built either directly or through bind. getRoot returns
 * it typed as Button, so callers need no cast.
 */
package app.binding7;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding{
  @NonNull
  public final Button rootView;

  public ButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  /**
   * The layout's root is the Button itself.
   */
  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the view passed in is not a Button.
    return new ButtonBinding((Button) rootView);
  }
}
