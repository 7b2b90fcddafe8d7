/*
 * Wraps one DesignHeaderBasicField as a ViewBinding with no child references; getRoot hands back
 * that same field, so the header is its own root.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

import androidx.viewbinding.ViewBinding;

public final class HeaderBasicBinding implements ViewBinding {
  @NonNull
  public final DesignHeaderBasicField rootView;

  public HeaderBasicBinding(@NonNull DesignHeaderBasicField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
