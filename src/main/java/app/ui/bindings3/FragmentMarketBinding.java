/*
 * Holds the two views of fragment_market, the list and the collapsing header, under a
 * CoordinatorLayout root. inflate builds the tree unattached, adds it to a parent only on request,
 * and hands it to bind. bind looks up the recycler first and then the header, and throws naming
 * whichever id is missing. The private constructor leaves bind as the only source of instances.
 */
package app.ui.bindings3;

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
 * View binding for layout {@code fragment_market}.
 */
public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final DesignCollapsingNavBarLayout header;

  private FragmentMarketBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recycler, @NonNull DesignCollapsingNavBarLayout header) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.header = header;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards returns the layout's own root even when a
    // parent is given; the parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The lookup order decides the error message: if both views are missing, id still holds
    // R.id.recycler when the block is left, so only recycler is named.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.header;
      DesignCollapsingNavBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentMarketBinding((CoordinatorLayout) rootView, recycler, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
