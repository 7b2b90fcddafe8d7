/*
 * Wraps fmt_profile_app: a LinearLayout root holding a RecyclerView list, a Material toolbar and a
 * version TextView. Either inflate overload builds the tree and defers to bind. bind resolves the
 * three children in the order list, toolbar, version. It throws as soon as one is absent, naming
 * that view by its resource name.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_profile_app}.
 */
public final class FmtProfileAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Required like the other fields: bind throws rather than leave it null.
   */
  @NonNull
  public final TextView version;

  private FmtProfileAppBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull MaterialToolbar toolbar, @NonNull TextView version) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtProfileAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtProfileAppBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The unattached inflate returns the layout root; parent, if given, only supplies layout
    // params unless attachToParent requests addView.
    View root = inflater.inflate(R.layout.fmt_profile_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtProfileAppBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The first failed lookup breaks out with id still holding that view's id; a layout lacking
    // both toolbar and version, for example, reports toolbar.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new FmtProfileAppBinding((LinearLayout) rootView, list, toolbar, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
