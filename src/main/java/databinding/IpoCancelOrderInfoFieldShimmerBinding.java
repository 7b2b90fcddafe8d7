/*
 * Binds the ipo_cancel_order_info_field_shimmer layout, whose root is a
 * DesignTextInputShimmerField; inflate creates it, and bind checks it and casts it into the
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.pellalor.nova.components.readonly.DesignTextInputShimmerField;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_order_info_field_shimmer}; the cells that use it make it from the views they look up.
 */
public final class IpoCancelOrderInfoFieldShimmerBinding implements ViewBinding {
  /**
   * The root view, stored once and returned both here and by getRoot.
   */
  @NonNull
  public final DesignTextInputShimmerField field;

  public IpoCancelOrderInfoFieldShimmerBinding(@NonNull DesignTextInputShimmerField field) {
    this.field = field;
  }

  @Override
  @NonNull
  public DesignTextInputShimmerField getRoot() {
    return field;
  }

  @NonNull
  public static IpoCancelOrderInfoFieldShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelOrderInfoFieldShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_cancel_order_info_field_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelOrderInfoFieldShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The binding holds only the root, so bind makes no child lookups; a root of another type
    // throws ClassCastException.
    return new IpoCancelOrderInfoFieldShimmerBinding((DesignTextInputShimmerField) rootView);
  }
}
