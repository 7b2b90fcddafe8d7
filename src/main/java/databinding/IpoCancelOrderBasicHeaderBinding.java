/*
 * Binds the ipo_cancel_order_basic_header layout, a single DesignHeaderBasicField root exposed as
 * field; getRoot and field return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_order_basic_header}; the cells that use it make it from the views they look up.
 */
public final class IpoCancelOrderBasicHeaderBinding implements ViewBinding {
  /**
   * Public alias of the root view that getRoot also returns.
   */
  @NonNull
  public final DesignHeaderBasicField field;

  public IpoCancelOrderBasicHeaderBinding(@NonNull DesignHeaderBasicField field) {
    this.field = field;
  }

  @Override
  @NonNull
  public DesignHeaderBasicField getRoot() {
    return field;
  }

  @NonNull
  public static IpoCancelOrderBasicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelOrderBasicHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_cancel_order_basic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelOrderBasicHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails the cast with ClassCastException; a null root has already
    // failed the check above.
    return new IpoCancelOrderBasicHeaderBinding((DesignHeaderBasicField) rootView);
  }
}
