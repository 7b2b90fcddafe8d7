/*
 * Wraps a DesignTextInputBaseField layout root together with a second DesignTextInputBaseField
 * reference named textInputField. getRoot returns the root as a View.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import androidx.viewbinding.ViewBinding;

public final class TextInputBaseFieldBinding implements ViewBinding{
  @NonNull
  public final DesignTextInputBaseField rootView;

  @NonNull
  public final DesignTextInputBaseField textInputField;

  /**
   * Both arguments are assigned as given, with no lookup and no check on whether they are the same
   * view.
   */
  public TextInputBaseFieldBinding(@NonNull DesignTextInputBaseField rootView,
                                   @NonNull DesignTextInputBaseField textInputField) {
    this.rootView = rootView;
    this.textInputField = textInputField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
