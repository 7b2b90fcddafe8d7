package dombinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code instrument_dom_item_loading}; its cell looks the views up and builds it.
 */
public final class DomLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public DomLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
