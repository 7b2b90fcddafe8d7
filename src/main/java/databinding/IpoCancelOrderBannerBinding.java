/*
 * Binds the ipo_cancel_order_banner layout, whose root view is a DesignHintBannerField exposed
 * both as field and through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_order_banner}; the cells that use it make it from the views they look up.
 */
public final class IpoCancelOrderBannerBinding implements ViewBinding {
  /**
   * The same object getRoot returns, kept public so callers can reach the banner directly.
   */
  @NonNull
  public final DesignHintBannerField field;

  public IpoCancelOrderBannerBinding(@NonNull DesignHintBannerField field) {
    this.field = field;
  }

  @Override
  @NonNull
  public DesignHintBannerField getRoot() {
    return field;
  }

  @NonNull
  public static IpoCancelOrderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelOrderBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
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
    // There are no children to look up; the only check is that the root casts to
    // DesignHintBannerField, which otherwise throws ClassCastException.
    return new IpoCancelOrderBannerBinding((DesignHintBannerField) rootView);
  }
}
