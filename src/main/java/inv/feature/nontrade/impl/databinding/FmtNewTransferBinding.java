/*
 * Binds the fmt_new_transfer layout: a spinner-button field, a RecyclerView, a toolbar, a plain
 * View under window_insets, and two included layouts kept as nested bindings. bind checks six ids
 * in a fixed order and binds each include as soon as its root is found. Only when all six are
 * present does it call the private constructor; a missing one ends in NullPointerException with
 * its resource name. inflate and bind share this path.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_new_transfer}.
 */
public final class FmtNewTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignSpinnerButtonField briritiaOperationButton;

  // The layout holds a inv.design.components.appbar.DesignCollapsingNavBarLayout; typed here by the supertype that the build compiles.
  @NonNull
  public final BriritiaOperationErrorBinding briritiaOperationError;

  @NonNull
  public final RecyclerView briritiaOperationList;

  @NonNull
  public final MaterialToolbar briritiaToolbar;

  @NonNull
  public final BriritiaTransferShimmerBinding briritiaTransferShimmer;

  /**
   * Typed as plain View, so only View members are available through it.
   */
  @NonNull
  public final View windowInsets;

  private FmtNewTransferBinding(@NonNull LinearLayout rootView, @NonNull DesignSpinnerButtonField briritiaOperationButton, @NonNull BriritiaOperationErrorBinding briritiaOperationError, @NonNull RecyclerView briritiaOperationList, @NonNull MaterialToolbar briritiaToolbar, @NonNull BriritiaTransferShimmerBinding briritiaTransferShimmer, @NonNull View windowInsets) {
    this.rootView = rootView;
    this.briritiaOperationButton = briritiaOperationButton;
    this.briritiaOperationError = briritiaOperationError;
    this.briritiaOperationList = briritiaOperationList;
    this.briritiaToolbar = briritiaToolbar;
    this.briritiaTransferShimmer = briritiaTransferShimmer;
    this.windowInsets = windowInsets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtNewTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtNewTransferBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters without attaching the view. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fmt_new_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtNewTransferBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each step assigns id before the lookup, so the id left when break exits is the one whose
    // view was not found.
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

      id = R.id.briritia_toolbar;
      MaterialToolbar briritiaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (briritiaToolbar == null) {
        break missingId;
      }

      // The shimmer include is checked after the toolbar. A missing toolbar is therefore reported
      // even if the shimmer is missing too.
      id = R.id.briritia_transfer_shimmer;
      View briritiaTransferShimmer = ViewBindings.findChildViewById(rootView, id);
      if (briritiaTransferShimmer == null) {
        break missingId;
      }
      // The shimmer is wrapped right after its root is found. window_insets is still unchecked at
      // this point, so bind can still throw after this binding is built.
      BriritiaTransferShimmerBinding binding_briritiaTransferShimmer = BriritiaTransferShimmerBinding.bind(briritiaTransferShimmer);

      id = R.id.window_insets;
      View windowInsets = ViewBindings.findChildViewById(rootView, id);
      if (windowInsets == null) {
        break missingId;
      }

      // The includes go in as their bindings. The cast needs the root to be a LinearLayout, or
      // ClassCastException is thrown.
      return new FmtNewTransferBinding((LinearLayout) rootView, briritiaOperationButton, binding_briritiaOperationError, briritiaOperationList, briritiaToolbar, binding_briritiaTransferShimmer, windowInsets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
