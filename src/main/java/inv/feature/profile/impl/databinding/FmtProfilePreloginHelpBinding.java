/*
 * Wraps fmt_profile_prelogin_help, a LinearLayout root with one required child, foreign, kept as a
 * plain View. Both inflate overloads end in bind. bind either returns the binding or throws a
 * NullPointerException naming foreign's resource.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_profile_prelogin_help}.
 */
public final class FmtProfilePreloginHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so a caller needing a subclass's behaviour must cast it.
   */
  @NonNull
  public final View foreign;

  private FmtProfilePreloginHelpBinding(@NonNull LinearLayout rootView, @NonNull View foreign) {
    this.rootView = rootView;
    this.foreign = foreign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtProfilePreloginHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtProfilePreloginHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root; parent is touched only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fmt_profile_prelogin_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtProfilePreloginHelpBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // With a single lookup, the exception can only name foreign.
    missingId: {
      id = R.id.foreign;
      View foreign = ViewBindings.findChildViewById(rootView, id);
      if (foreign == null) {
        break missingId;
      }

      return new FmtProfilePreloginHelpBinding((LinearLayout) rootView, foreign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
