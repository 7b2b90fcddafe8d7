/*
 * Binds the ipo_useful_section layout, a LinearLayout root with two DesignCardB1 cards under the
 * ids left_field and right_field. Instances come only through inflate or bind, because the
 * constructor is private. bind fetches left_field, then right_field, and throws with the resource
 * name of the first one it cannot find.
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
import ru.pellalor.nova.components.cards.DesignCardB1;

/**
 * View binding for layout {@code ipo_useful_section}.
 */
public final class IpoDetailUsefulHolder implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignCardB1 leftField;

  @NonNull
  public final DesignCardB1 rightField;

  private IpoDetailUsefulHolder(@NonNull LinearLayout rootView, @NonNull DesignCardB1 leftField, @NonNull DesignCardB1 rightField) {
    this.rootView = rootView;
    this.leftField = leftField;
    this.rightField = rightField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoDetailUsefulHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoDetailUsefulHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_useful_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoDetailUsefulHolder bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Checked first, so with both cards missing the message names left_field.
      id = R.id.left_field;
      DesignCardB1 leftField = ViewBindings.findChildViewById(rootView, id);
      if (leftField == null) {
        break missingId;
      }

      // Reached only after left_field was found; id now names right_field for the error path.
      id = R.id.right_field;
      DesignCardB1 rightField = ViewBindings.findChildViewById(rootView, id);
      if (rightField == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new IpoDetailUsefulHolder((LinearLayout) rootView, leftField, rightField);
    }
    // id still holds the failed lookup, because break leaves the block before any later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
