/*
 * Keeps a LinearLayout root plus a DesignHintBannerField child reference. getRoot returns the
 * linear layout, while banner gives direct access to the child for updates without a lookup.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.LinearLayout;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

public final class HintBannerLinearBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final DesignHintBannerField banner;

  public HintBannerLinearBinding(LinearLayout rootView, DesignHintBannerField banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
