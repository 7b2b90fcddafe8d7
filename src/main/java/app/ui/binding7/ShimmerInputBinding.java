/*
 * Wraps a single DesignTextInputShimmerField that forms the entire layout, exposing it through
 * getRoot as a plain View for the caller to attach.
 */
package app.ui.binding7;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignTextInputShimmerField;

public final class ShimmerInputBinding implements androidx.viewbinding.ViewBinding {
  public final DesignTextInputShimmerField rootView;

  public ShimmerInputBinding(DesignTextInputShimmerField rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
