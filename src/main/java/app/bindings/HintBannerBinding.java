package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import z4.a_2;

/**
 * Binding whose root is a DesignHintBannerField, with no child views.
 */
public final class HintBannerBinding implements a_2 {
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
