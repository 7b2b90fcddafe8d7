/*
 * Inflates or wraps the ipo_cancel_order_confirm layout and exposes its single buttons field,
 * success_buttons. Both inflate overloads delegate to bind, which fails with a
 * NullPointerException naming success_buttons if that child is absent.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignButtonsField;

/**
 * View binding for layout {@code ipo_cancel_order_confirm}.
 */
public final class IpoCancelOrderConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding needs; bind checks nothing else in the layout.
   */
  @NonNull
  public final DesignButtonsField successButtons;

  private IpoCancelOrderConfirmBinding(@NonNull LinearLayout rootView, @NonNull DesignButtonsField successButtons) {
    this.rootView = rootView;
    this.successButtons = successButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards, so bind always receives the layout's own
    // root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ipo_cancel_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelOrderConfirmBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.success_buttons;
      DesignButtonsField successButtons = ViewBindings.findChildViewById(rootView, id);
      if (successButtons == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new IpoCancelOrderConfirmBinding((LinearLayout) rootView, successButtons);
    }
    // With only one lookup, reaching this line always means success_buttons was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
