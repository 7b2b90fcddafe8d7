/*
 * Wraps a layout whose only view is a DesignHeaderBasicField; getRoot returns that field so it can
 * be attached or shown.
 */
package app.ui.binding7;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderBasicBinding implements androidx.viewbinding.ViewBinding {
  public final DesignHeaderBasicField rootView;

  public HeaderBasicBinding(DesignHeaderBasicField rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
