/*
 * Binds the fmt_new_operation layout to typed references: a spinner-button field, a RecyclerView,
 * a TextView, a toolbar, and two included layouts held as nested bindings. bind looks up each id
 * in a fixed order and wraps each include's root in its own binding as soon as that root is found.
 * It constructs the binding only when all six ids resolve; otherwise it throws
 * NullPointerException naming the first one missing. inflate feeds a freshly inflated tree into
 * the same bind, so both entry points share one set of checks.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_new_operation}.
 */
public final class FmtNewOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignSpinnerButtonField briritiaOperationButton;

  /**
   * Holds a nested binding built from the view found under briritia_operation_error, not that view
   * itself.
   */
  @NonNull
  public final BriritiaOperationErrorBinding briritiaOperationError;

  @NonNull
  public final RecyclerView briritiaOperationList;

  @NonNull
  public final BriritiaOperationShimmerBinding briritiaOperationShimmer;

  @NonNull
  public final TextView briritiaOperationTaxText;

  @NonNull
  public final MaterialToolbar briritiaToolbar;

  private FmtNewOperationBinding(@NonNull LinearLayout rootView, @NonNull DesignSpinnerButtonField briritiaOperationButton, @NonNull BriritiaOperationErrorBinding briritiaOperationError, @NonNull RecyclerView briritiaOperationList, @NonNull BriritiaOperationShimmerBinding briritiaOperationShimmer, @NonNull TextView briritiaOperationTaxText, @NonNull MaterialToolbar briritiaToolbar) {
    this.rootView = rootView;
    this.briritiaOperationButton = briritiaOperationButton;
    this.briritiaOperationError = briritiaOperationError;
    this.briritiaOperationList = briritiaOperationList;
    this.briritiaOperationShimmer = briritiaOperationShimmer;
    this.briritiaOperationTaxText = briritiaOperationTaxText;
    this.briritiaToolbar = briritiaToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtNewOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtNewOperationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view, so parent only supplies layout
    // parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fmt_new_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtNewOperationBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // On any null lookup, break leaves the block with id set to that view. This skips the return
    // below and reaches the throw.
    missingId: {
      id = R.id.briritia_operation_button;
      DesignSpinnerButtonField briritiaOperationButton = ViewBindings.findChildViewById(rootView, id);
      if (briritiaOperationButton == null) {
        break missingId;
      }

      id = R.id.briritia_operation_error;
      View briritiaOperationError = ViewBindings.findChildViewById(rootView, id);
      if (briritiaOperationError == null) {
        break missingId;
      }
      // Only the presence of the include's root is checked here; its inner views are left to
      // BriritiaOperationErrorBinding.bind.
      BriritiaOperationErrorBinding binding_briritiaOperationError = BriritiaOperationErrorBinding.bind(briritiaOperationError);

      id = R.id.briritia_operation_list;
      RecyclerView briritiaOperationList = ViewBindings.findChildViewById(rootView, id);
      if (briritiaOperationList == null) {
        break missingId;
      }

      id = R.id.briritia_operation_shimmer;
      View briritiaOperationShimmer = ViewBindings.findChildViewById(rootView, id);
      if (briritiaOperationShimmer == null) {
        break missingId;
      }
      // This follows the same pattern as the error include. The shimmer root is found first, then
      // wrapped in its own binding, before the tax text and toolbar are looked up.
      BriritiaOperationShimmerBinding binding_briritiaOperationShimmer = BriritiaOperationShimmerBinding.bind(briritiaOperationShimmer);

      id = R.id.briritia_operation_tax_text;
      TextView briritiaOperationTaxText = ViewBindings.findChildViewById(rootView, id);
      if (briritiaOperationTaxText == null) {
        break missingId;
      }

      id = R.id.briritia_toolbar;
      MaterialToolbar briritiaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (briritiaToolbar == null) {
        break missingId;
      }

      // The two includes are passed as their bindings, not as their root views. The cast needs a
      // LinearLayout root.
      return new FmtNewOperationBinding((LinearLayout) rootView, briritiaOperationButton, binding_briritiaOperationError, briritiaOperationList, binding_briritiaOperationShimmer, briritiaOperationTaxText, briritiaToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
