package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

/**
 * View binding for layout {@code ipo_cancel_order_item}.
 */
public final class IpoCancelOrderItemBinding implements ViewBinding {
  @NonNull
  private final DesignTextInputBaseField rootView;

  private IpoCancelOrderItemBinding(@NonNull DesignTextInputBaseField rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignTextInputBaseField getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelOrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_cancel_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelOrderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IpoCancelOrderItemBinding((DesignTextInputBaseField) rootView);
  }
}
