/*
 * Binds the ipo_cancel_header_shimmer_item layout, which exposes only its ConstraintLayout root.
 * inflate creates the view unattached, adds it to the parent if asked, and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_cancel_header_shimmer_item}; the cells that use it make it from the views they look up.
 */
public final class IpoCancelHeaderShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public IpoCancelHeaderShimmerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelHeaderShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoCancelHeaderShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_cancel_header_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoCancelHeaderShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header_block is the one child that must be present. It is checked but not stored, and when
      // it is missing the code below turns its id into a resource name for the exception.
      id = R.id.header_block;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new IpoCancelHeaderShimmerBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
