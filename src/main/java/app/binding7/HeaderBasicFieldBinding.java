/*
 * Wraps an inflated DesignHeaderBasicField as a ViewBinding. getRoot returns it as a plain View,
 * so callers cast to reach field-specific methods.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import androidx.viewbinding.ViewBinding;

public final class HeaderBasicFieldBinding implements ViewBinding{
  @NonNull
  public final DesignHeaderBasicField rootView;

  public HeaderBasicFieldBinding(@NonNull DesignHeaderBasicField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
