/*
 * Binds the fmt_unqualtesting_emty_link_error layout to its LinearLayout root and one child, a
 * DesignErrorWithButtonView found by id error_view. Inflate always ends in bind, which either
 * returns a binding holding both views or throws a NullPointerException naming error_view.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import inv.design.view.errors.DesignErrorWithButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_unqualtesting_emty_link_error}.
 */
public final class FmtUnqualtestingEmtyLinkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  /**
   * Private, so any instance comes from bind with errorView already checked non-null.
   */
  private FmtUnqualtestingEmtyLinkErrorBinding(@NonNull LinearLayout rootView, @NonNull DesignErrorWithButtonView errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtUnqualtestingEmtyLinkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtUnqualtestingEmtyLinkErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the view is added at most once, by the next
    // step.
    View root = inflater.inflate(R.layout.fmt_unqualtesting_emty_link_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtUnqualtestingEmtyLinkErrorBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error_view;
      // The result is cast to DesignErrorWithButtonView at this assignment. A different view class
      // under error_view throws ClassCastException.
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FmtUnqualtestingEmtyLinkErrorBinding((LinearLayout) rootView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
