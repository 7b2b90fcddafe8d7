/*
 * Binds layout legacy_ibo_details_bottomsheet to two buttons and a description text under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up about_button, button and
 * description in that order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it returns the binding holding all three.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code legacy_ibo_details_bottomsheet}.
 */
public final class LegacyIboDetailsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton aboutButton;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView description;

  private LegacyIboDetailsBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton aboutButton, @NonNull MaterialButton button, @NonNull TextView description) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.button = button;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboDetailsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyIboDetailsBottomsheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone decides whether addView runs; with
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.legacy_ibo_details_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyIboDetailsBottomsheetBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups search only descendants of rootView. If about_button and description are both
    // absent, the message names about_button because it is checked first.
    missingId: {
      id = R.id.about_button;
      MaterialButton aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and fails with ClassCastException otherwise.
      return new LegacyIboDetailsBottomsheetBinding((LinearLayout) rootView, aboutButton, button, description);
    }
    // Reached only through break missingId, when id still holds the id whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
