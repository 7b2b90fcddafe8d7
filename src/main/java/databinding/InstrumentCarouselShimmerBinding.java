/*
 * Inflates the instrument_carousel_shimmer layout and holds only its FrameLayout root, with no
 * child views resolved. bind rejects a null root with a NullPointerException and then casts it, so
 * a root of another class fails there with a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_carousel_shimmer}.
 */
public final class InstrumentCarouselShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public and unchecked, unlike bind, which checks for null first.
   */
  public InstrumentCarouselShimmerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentCarouselShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentCarouselShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root itself, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.instrument_carousel_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentCarouselShimmerBinding bind(@NonNull View rootView) {
    // No child lookups exist to fail on a null root, so the null check is done here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast is the only check on the root's type.
    return new InstrumentCarouselShimmerBinding((FrameLayout) rootView);
  }
}
