package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignTextInputShimmerField;

/**
 * View binding for layout {@code ipo_cancel_order_info_field_shimmer}.
 */
public final class IpoCancelOrderInfoFieldShimmerBinding implements ViewBinding {
  @NonNull
  private final DesignTextInputShimmerField rootView;

  private IpoCancelOrderInfoFieldShimmerBinding(@NonNull DesignTextInputShimmerField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignTextInputShimmerField getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderInfoFieldShimmerBinding inflate(@NonNull LayoutInflater inflater) {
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
    return new IpoCancelOrderInfoFieldShimmerBinding((DesignTextInputShimmerField) rootView);
  }
}
