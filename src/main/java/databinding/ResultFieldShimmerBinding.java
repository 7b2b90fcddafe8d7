/*
 * Inflates or binds the result-field placeholder layout: a LinearLayout root with two plain Views
 * found by id. Inflation always goes through bind, which returns a binding or throws naming the
 * first view it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code result_field_shimmer}: a placeholder bar and a divider under it.
 */
public final class ResultFieldShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View leftText;

  /**
   * Public, so a caller can also build one from views it found itself, skipping bind's lookups and
   * checks.
   */
  public ResultFieldShimmerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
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
  public static ResultFieldShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultFieldShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.result_field_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultFieldShimmerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The divider is sought first. If both views are missing, the message names the divider; a
    // missing left text alone is reported as left_text.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ResultFieldShimmerBinding((LinearLayout) rootView, divider, leftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
