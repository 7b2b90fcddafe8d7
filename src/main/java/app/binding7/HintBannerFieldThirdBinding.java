/*
 * Holds a DesignHintBannerField layout root for ViewBinding users. getRoot hands back that same
 * instance typed only as View.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import androidx.viewbinding.ViewBinding;

public final class HintBannerFieldThirdBinding implements ViewBinding{
  @NonNull
  public final DesignHintBannerField rootView;

  public HintBannerFieldThirdBinding(@NonNull DesignHintBannerField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
