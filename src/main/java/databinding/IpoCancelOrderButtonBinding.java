/*
 * Binds the ipo_cancel_order_button layout, whose whole content is one Button kept as the root;
 * inflate builds it and bind wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_order_button}; the cells that use it make it from the views they look up.
 */
public final class IpoCancelOrderButtonBinding implements ViewBinding {
  /**
   * The Button is private and reachable only through getRoot, unlike bindings here that expose
   * their root as a public field.
   */
  @NonNull
  private final Button rootView;

  public IpoCancelOrderButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelOrderButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_cancel_order_button, parent, false);
    // Adding happens after inflation because inflate was told not to attach; a true flag with a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelOrderButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IpoCancelOrderButtonBinding((Button) rootView);
  }
}
