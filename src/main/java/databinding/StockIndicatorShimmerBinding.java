/*
 * Inflates the stock indicator placeholder layout and wraps its FrameLayout root, binding no child
 * views. Both inflate overloads end in bind, which checks for null and casts.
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
 * View binding for layout {@code stock_indicator_shimmer}.
 */
public final class StockIndicatorShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public, so a caller can wrap any FrameLayout directly without going through bind.
   */
  public StockIndicatorShimmerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockIndicatorShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockIndicatorShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attached by hand after inflating against the parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.stock_indicator_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockIndicatorShimmerBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView for a null root, because the annotation is not
    // enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StockIndicatorShimmerBinding((FrameLayout) rootView);
  }
}
