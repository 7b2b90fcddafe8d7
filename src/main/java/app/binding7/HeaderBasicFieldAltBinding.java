/*
 * Wraps a DesignHeaderBasicField that forms the whole layout. getRoot narrows its return type to
 * DesignHeaderBasicField, so callers get the field itself without casting.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import androidx.viewbinding.ViewBinding;

public final class HeaderBasicFieldAltBinding implements ViewBinding{
  @NonNull
  public final DesignHeaderBasicField rootView;

  public HeaderBasicFieldAltBinding(@NonNull DesignHeaderBasicField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignHeaderBasicField getRoot() {
    return rootView;
  }
}
