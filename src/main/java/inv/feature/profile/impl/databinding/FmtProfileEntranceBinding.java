/*
 * Wraps fmt_profile_entrance, whose LinearLayout root holds a checkable fingerprint field, a
 * change-PIN text and a toolbar. Instances come only from bind, called directly or through either
 * inflate overload. bind requires all three children and throws a NullPointerException naming the
 * first one it cannot find. The fields are final and set once, so the binding reflects the view
 * tree as it was when bound.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * View binding for layout {@code fmt_profile_entrance}.
 */
public final class FmtProfileEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type comes from the imported design component library; the generic result of
   * findChildViewById is cast to it, so a view of another class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final DesignCheckableField checkboxFingerprint;

  @NonNull
  public final TextView textChangePin;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtProfileEntranceBinding(@NonNull LinearLayout rootView, @NonNull DesignCheckableField checkboxFingerprint, @NonNull TextView textChangePin, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkboxFingerprint = checkboxFingerprint;
    this.textChangePin = textChangePin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtProfileEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtProfileEntranceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_profile_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtProfileEntranceBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // The lookup order is fingerprint, change PIN, toolbar, and it decides which id the
      // exception names.
      id = R.id.checkbox_fingerprint;
      DesignCheckableField checkboxFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFingerprint == null) {
        break missingId;
      }

      id = R.id.text_change_pin;
      TextView textChangePin = ViewBindings.findChildViewById(rootView, id);
      if (textChangePin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new FmtProfileEntranceBinding((LinearLayout) rootView, checkboxFingerprint, textChangePin, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
