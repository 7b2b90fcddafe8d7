/*
 * Binds a layout whose only view is a DesignTextInputBaseField; that field is stored at
 * construction and returned by getRoot as the root.
 */
package app.ui.binding7;

import android.view.View;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class TextInputBaseAltBinding implements androidx.viewbinding.ViewBinding {
  public final DesignTextInputBaseField rootView;

  public TextInputBaseAltBinding(DesignTextInputBaseField rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
