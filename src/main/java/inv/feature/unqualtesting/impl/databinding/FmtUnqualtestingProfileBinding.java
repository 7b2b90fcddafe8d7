/*
 * Binds the fmt_unqualtesting_profile layout: a LinearLayout root with an ErrorWithRefreshView, a
 * RecyclerView and a MaterialToolbar found by id. Both inflate overloads inflate the layout and
 * pass its root to bind. Bind checks the three views in order and builds the binding only when all
 * exist, so the public fields are never null.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import inv.design.view.errors.ErrorWithRefreshView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_unqualtesting_profile}.
 */
public final class FmtUnqualtestingProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorWithRefreshView errorView;

  @NonNull
  public final RecyclerView rvProfiles;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after each view has been found.
   */
  private FmtUnqualtestingProfileBinding(@NonNull LinearLayout rootView, @NonNull ErrorWithRefreshView errorView, @NonNull RecyclerView rvProfiles, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.rvProfiles = rvProfiles;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtUnqualtestingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtUnqualtestingProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_unqualtesting_profile, parent, false);
    // Throws NullPointerException when attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtUnqualtestingProfileBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Example: with error_view present but rv_profiles missing, the block breaks with id set to
    // R.id.rv_profiles, and toolbar is never looked up.
    missingId: {
      id = R.id.error_view;
      ErrorWithRefreshView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.rv_profiles;
      RecyclerView rvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvProfiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for a root of another class.
      return new FmtUnqualtestingProfileBinding((LinearLayout) rootView, errorView, rvProfiles, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
