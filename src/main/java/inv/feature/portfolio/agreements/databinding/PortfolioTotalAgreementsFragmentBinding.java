/*
 * Binds the all-accounts layout, made of an open-account button, a list and a toolbar, to typed
 * fields. The inflate overloads inflate the layout and hand its root to bind. bind checks
 * open_account_button, recycler and toolbar in that order and stops at the first one missing. It
 * throws with that view's id name, so a built binding always holds all three views.
 */
package inv.feature.portfolio.agreements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code portfolio_total_agreements_fragment}.
 */
public final class PortfolioTotalAgreementsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton openAccountButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  private PortfolioTotalAgreementsFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton openAccountButton, @NonNull RecyclerView recycler, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.openAccountButton = openAccountButton;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioTotalAgreementsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout parameters from a container; the
    // caller must add it and give them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioTotalAgreementsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout parameters only, and the root joins it solely when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.portfolio_total_agreements_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioTotalAgreementsFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.open_account_button;
      // Lookups search the root's children and their descendants, not the root itself; null means
      // no such view.
      MaterialButton openAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (openAccountButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The toolbar is checked last, so when several views are missing the message names the first
      // of them in this order, not the toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root has to be a LinearLayout, since this cast throws ClassCastException for
      // any other type.
      return new PortfolioTotalAgreementsFragmentBinding((LinearLayout) rootView, openAccountButton, recycler, toolbar);
    }
    // Reached only from a break, so id names the failed view; with the button and list found but
    // no toolbar, the message ends in "<package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
