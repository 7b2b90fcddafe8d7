/*
 * Binds a layout whose only view is a DesignTextInputReadonlyField; getRoot returns that field as
 * a plain View so callers can attach it.
 */
package app.ui.binding7;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField;

public final class ReadonlyInputBinding implements androidx.viewbinding.ViewBinding {
  public final DesignTextInputReadonlyField rootView;

  public ReadonlyInputBinding(DesignTextInputReadonlyField rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
