/*
 * Wraps the onboarding content layout: a LinearLayout root with one RecyclerView that bind looks
 * up. inflate builds the layout without attaching it, attaches it by hand only when asked, and
 * binds its root. bind throws NullPointerException naming secondary_recycler when that view is
 * absent, and ClassCastException when the root is not a LinearLayout.
 */
package inv.feature.portfolio.main.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code portfolio_onboard_content}.
 */
public final class PortfolioOnboardContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView secondaryRecycler;

  private PortfolioOnboardContentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView secondaryRecycler) {
    this.rootView = rootView;
    this.secondaryRecycler = secondaryRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioOnboardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioOnboardContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view parent-based layout params while still
    // returning the layout's own root, which bind casts. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.portfolio_onboard_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioOnboardContentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // With a single lookup, a break here can only leave id as R.id.secondary_recycler, so the
    // exception always names that view.
    missingId: {
      id = R.id.secondary_recycler;
      RecyclerView secondaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecycler == null) {
        break missingId;
      }

      return new PortfolioOnboardContentBinding((LinearLayout) rootView, secondaryRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
