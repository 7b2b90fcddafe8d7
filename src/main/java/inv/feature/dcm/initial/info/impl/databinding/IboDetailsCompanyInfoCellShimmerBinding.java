/*
 * Binds the ibo_details_company_info_cell_shimmer layout by resolving one child with id bind under
 * a LinearLayout root. The child is kept as a plain View, so callers get only the View API from
 * it. Both inflate overloads funnel into bind, which either returns a complete binding or throws.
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
 * View binding for layout {@code ibo_details_company_info_cell_shimmer}.
 */
public final class IboDetailsCompanyInfoCellShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bind;

  private IboDetailsCompanyInfoCellShimmerBinding(@NonNull LinearLayout rootView, @NonNull View bind) {
    this.rootView = rootView;
    this.bind = bind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboDetailsCompanyInfoCellShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboDetailsCompanyInfoCellShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ibo_details_company_info_cell_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboDetailsCompanyInfoCellShimmerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // There is only one lookup, so a failure here always reports R.id.bind.
    missingId: {
      id = R.id.bind;
      View bind = ViewBindings.findChildViewById(rootView, id);
      if (bind == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new IboDetailsCompanyInfoCellShimmerBinding((LinearLayout) rootView, bind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
