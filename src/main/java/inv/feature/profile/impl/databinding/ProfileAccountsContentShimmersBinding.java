/*
 * Wraps the inflated shimmers layout, whose root is a LinearLayout and whose children are never
 * looked up, so callers get a typed root. inflate creates the views and passes the root to bind,
 * which only checks it for null and casts it.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_accounts_content_shimmers}.
 */
public final class ProfileAccountsContentShimmersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ProfileAccountsContentShimmersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAccountsContentShimmersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAccountsContentShimmersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. The view
    // is then added by hand, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_accounts_content_shimmers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAccountsContentShimmersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ProfileAccountsContentShimmersBinding((LinearLayout) rootView);
  }
}
