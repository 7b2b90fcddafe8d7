/*
 * Binds the ibo_details_item_cell_shimmer layout by finding two plain View children, divider and
 * left_text, under a LinearLayout root. Both inflate overloads end in bind, which stops at the
 * first child it cannot find and reports that child's id.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_details_item_cell_shimmer}.
 */
public final class IboDetailsItemCellShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only the View API is available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View leftText;

  private IboDetailsItemCellShimmerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View leftText) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftText = leftText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboDetailsItemCellShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboDetailsItemCellShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; addView is called on parent when attachToParent is true, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.ibo_details_item_cell_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboDetailsItemCellShimmerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // divider is searched first. If it is present but left_text is not, id holds R.id.left_text at
    // the break, and that name ends up in the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_text;
      View leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // Only reached after both lookups succeed; the root must be a LinearLayout for the cast.
      return new IboDetailsItemCellShimmerBinding((LinearLayout) rootView, divider, leftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
