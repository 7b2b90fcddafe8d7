/*
 * Binds layout legacy_ibo_order_result_fragment, exposing its one named child, an
 * OperationStatusLayout, as statusLayout. Both inflate overloads end in bind. bind searches below
 * the root for status_layout and throws a NullPointerException naming it when absent; otherwise it
 * returns the binding.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.view.operation.OperationStatusLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code legacy_ibo_order_result_fragment}.
 */
public final class LegacyIboOrderResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OperationStatusLayout statusLayout;

  private LegacyIboOrderResultFragmentBinding(@NonNull LinearLayout rootView, @NonNull OperationStatusLayout statusLayout) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboOrderResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyIboOrderResultFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.legacy_ibo_order_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyIboOrderResultFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.status_layout;
      // findChildViewById searches only descendants, so a root that itself carries status_layout
      // does not satisfy this lookup.
      OperationStatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LegacyIboOrderResultFragmentBinding((LinearLayout) rootView, statusLayout);
    }
    // The resource name puts the full package:type/entry of the missing id into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
