/*
 * Binds layout fmt_investidea_list: it inflates the layout and finds its error view, loading view,
 * item list and toolbar under a LinearLayout root, then keeps them as final fields. Both inflate
 * overloads end in bind. bind is the only caller of the private constructor, so a binding exists
 * only when every view was found; otherwise bind throws a NullPointerException naming the id that
 * was missing.
 */
package inv.feature.infoservice.investidea.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import inv.design.view.errors.DesignErrorWithButtonView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_investidea_list}.
 */
public final class FmtInvestideaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignErrorWithButtonView errInvsetIdeaAll;

  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after each view has passed its null check, so the NonNull fields hold
   * real views.
   */
  private FmtInvestideaListBinding(@NonNull LinearLayout rootView, @NonNull DesignErrorWithButtonView errInvsetIdeaAll, @NonNull View loading, @NonNull RecyclerView rvItems, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errInvsetIdeaAll = errInvsetIdeaAll;
    this.loading = loading;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtInvestideaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtInvestideaListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the root takes layout params from parent
    // without being added to it; the root is added by hand below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fmt_investidea_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtInvestideaListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each step sets id before its lookup, and the first missing view ends the block. If both
    // loading and toolbar are absent, the message names loading, because loading is checked first.
    missingId: {
      id = R.id.err_invset_idea_all;
      DesignErrorWithButtonView errInvsetIdeaAll = ViewBindings.findChildViewById(rootView, id);
      if (errInvsetIdeaAll == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FmtInvestideaListBinding((LinearLayout) rootView, errInvsetIdeaAll, loading, rvItems, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
