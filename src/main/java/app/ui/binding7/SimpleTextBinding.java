/*
 * Wraps a one-view layout made of a DesignSimpleTextField, which the constructor keeps and getRoot
 * returns as the root view.
 */
package app.ui.binding7;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

public final class SimpleTextBinding implements androidx.viewbinding.ViewBinding {
  public final DesignSimpleTextField rootView;

  public SimpleTextBinding(DesignSimpleTextField rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
