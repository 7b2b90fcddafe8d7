/*
 * Wraps a layout whose only view is a DesignHintBannerField, stored at construction and returned
 * unchanged by getRoot as the root view.
 */
package app.ui.binding7;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

public final class HintBannerBinding implements androidx.viewbinding.ViewBinding {
  public final DesignHintBannerField rootView;

  public HintBannerBinding(DesignHintBannerField rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
