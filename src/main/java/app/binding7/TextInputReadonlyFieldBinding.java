/*
 * Wraps an inflated DesignTextInputReadonlyField as a ViewBinding. getRoot returns that field
 * widened to View, and no child views are searched.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField;
import androidx.viewbinding.ViewBinding;

public final class TextInputReadonlyFieldBinding implements ViewBinding{
  @NonNull
  public final DesignTextInputReadonlyField rootView;

  public TextInputReadonlyFieldBinding(@NonNull DesignTextInputReadonlyField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
