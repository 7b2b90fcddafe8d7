package dombinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code instrument_dom_item_no_supply}; its cell looks the views up and builds it.
 */
public final class DomNoSupplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public DomNoSupplyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
