/*
 * Binds layout legacy_ibo_error_fragment_layout: a back icon, a buttons field and a zero-content
 * info field under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * resolves back_icon, buttons and info in that order. The first absent id ends the labeled block
 * and is reported in a NullPointerException; otherwise all three views are stored in final fields.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code legacy_ibo_error_fragment_layout}.
 */
public final class LegacyIboErrorFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final DesignButtonsField buttons;

  @NonNull
  public final DesignZeroContentField info;

  private LegacyIboErrorFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon, @NonNull DesignButtonsField buttons, @NonNull DesignZeroContentField info) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.buttons = buttons;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboErrorFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyIboErrorFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, so attachment happens only through
    // addView when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.legacy_ibo_error_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyIboErrorFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup overwrites id before searching, so when the block is left early, id names the
    // view that was not found. If buttons is missing, for example, info is never searched.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.buttons;
      DesignButtonsField buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.info;
      DesignZeroContentField info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Only reached once all three lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new LegacyIboErrorFragmentLayoutBinding((LinearLayout) rootView, backIcon, buttons, info);
    }
    // The resource name gives the full package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
