package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * View binding for layout {@code ipo_cancel_order_banner}.
 */
public final class IpoCancelOrderBannerBinding implements ViewBinding {
  @NonNull
  private final DesignHintBannerField rootView;

  private IpoCancelOrderBannerBinding(@NonNull DesignHintBannerField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignHintBannerField getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelOrderBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_cancel_order_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelOrderBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IpoCancelOrderBannerBinding((DesignHintBannerField) rootView);
  }
}
