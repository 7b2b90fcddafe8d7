/*
 * Wraps one DesignHintBannerField as a ViewBinding; the banner is the sole held view, and getRoot
 * returns it unchanged as a plain View.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import androidx.viewbinding.ViewBinding;

public final class HintBannerBinding implements ViewBinding {
  @NonNull
  public final DesignHintBannerField rootView;

  public HintBannerBinding(@NonNull DesignHintBannerField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
