/*
 * Wraps an inflated DesignHintBannerField as a ViewBinding. getRoot returns the stored field
 * widened to View, and no views are looked up.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import androidx.viewbinding.ViewBinding;

public final class HintBannerFieldFourthBinding implements ViewBinding{
  @NonNull
  public final DesignHintBannerField rootView;

  public HintBannerFieldFourthBinding(@NonNull DesignHintBannerField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
