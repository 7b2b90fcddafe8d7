/*
 * Binds the market_instrumentlist_page_fragment layout's CoordinatorLayout root, its empty view
 * and its RecyclerView to fields. inflate builds the tree and passes it to bind, which looks up
 * empty_view and then recycler and throws with the missing one's resource name.
 */
package inv.feature.market.instrumentlist.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_instrumentlist_page_fragment}.
 */
public final class MarketInstrumentlistPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  // The layout holds a inv.design.view.errors.ErrorWithRefreshView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Public, so code outside bind can build a binding from views it already holds, skipping the
   * lookups and their null checks.
   */
  public MarketInstrumentlistPageFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout emptyView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root as given to the constructor; through bind, it is the inflated root cast to
    // CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static MarketInstrumentlistPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInstrumentlistPageFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.market_instrumentlist_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketInstrumentlistPageFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // id tracks the lookup in progress, so a break reports that id. For example, with recycler
    // missing, empty_view is found first and recycler is named.
    missingId: {
      id = R.id.empty_view;
      // Assigning to LinearLayout throws ClassCastException unless the view under empty_view is
      // one.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new MarketInstrumentlistPageFragmentBinding((CoordinatorLayout) rootView, emptyView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
