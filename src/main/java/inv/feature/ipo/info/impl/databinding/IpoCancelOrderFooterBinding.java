/*
 * Wraps the bottom_container view of the order cancel screen without looking up any children, so
 * binding it can never fail on a missing id.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the footer block (id {@code bottom_container}) of layout
 * {@code ipo_cancel_order_fragment}.
 */
public final class IpoCancelOrderFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private IpoCancelOrderFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // container and rootView are the same view, so either field reaches the footer root.
    this.container = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderFooterBinding bind(@NonNull View rootView) {
    // Only a cast; a root that is not a ConstraintLayout throws ClassCastException.
    return new IpoCancelOrderFooterBinding((ConstraintLayout) rootView);
  }
}
