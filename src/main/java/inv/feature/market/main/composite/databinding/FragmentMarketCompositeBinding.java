/*
 * Binds the fragment_market_composite layout's CoordinatorLayout root, its RecyclerView and its
 * DesignCollapsingNavBarLayout header to fields. inflate builds the tree and passes it to bind,
 * which looks up composite_recycler and then header, throwing with the name of the first one
 * absent.
 */
package inv.feature.market.main.composite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_market_composite}.
 */
public final class FragmentMarketCompositeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView compositeRecycler;

  @NonNull
  public final DesignCollapsingNavBarLayout header;

  /**
   * Private, so only bind creates instances, and only after both lookups have succeeded.
   */
  private FragmentMarketCompositeBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView compositeRecycler, @NonNull DesignCollapsingNavBarLayout header) {
    this.rootView = rootView;
    this.compositeRecycler = compositeRecycler;
    this.header = header;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketCompositeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_market_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketCompositeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break leaves id at the lookup that failed. For example, if header is missing,
    // composite_recycler has already been found and header is named.
    missingId: {
      id = R.id.composite_recycler;
      RecyclerView compositeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      DesignCollapsingNavBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Throws ClassCastException unless the root is a CoordinatorLayout.
      return new FragmentMarketCompositeBinding((CoordinatorLayout) rootView, compositeRecycler, header);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
