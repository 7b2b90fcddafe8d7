/*
 * Wraps a DesignHintBannerField that is the entire layout. The binding is created either through
 * the constructor or through bind from an existing view, and getRoot returns the field typed as
 * DesignHintBannerField.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import androidx.viewbinding.ViewBinding;

public final class HintBannerFieldBinding implements ViewBinding{
  @NonNull
  public final DesignHintBannerField rootView;

  public HintBannerFieldBinding(@NonNull DesignHintBannerField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignHintBannerField getRoot() {
    return rootView;
  }

  /**
   * The layout's root is the DesignHintBannerField itself.
   */
  @NonNull
  public static HintBannerFieldBinding bind(@NonNull View rootView) {
    // No child lookup is needed, only a cast, which throws ClassCastException if the view is some
    // other type.
    return new HintBannerFieldBinding((DesignHintBannerField) rootView);
  }
}
