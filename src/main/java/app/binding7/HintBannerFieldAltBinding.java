/*
 * Wraps a DesignHintBannerField that is the layout root. getRoot is declared to return
 * DesignHintBannerField rather than View, which saves callers a cast.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import androidx.viewbinding.ViewBinding;

public final class HintBannerFieldAltBinding implements ViewBinding{
  @NonNull
  public final DesignHintBannerField rootView;

  public HintBannerFieldAltBinding(@NonNull DesignHintBannerField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignHintBannerField getRoot() {
    return rootView;
  }
}
