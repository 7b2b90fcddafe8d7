/*
 * Binds the favorite publications screen layout to typed references: a recycler, an error view, a
 * floating button, a swipe-to-refresh container, a toolbar and the shimmer around it. Both inflate
 * overloads end in bind, which finds each child below the root by id and stops at the first one
 * that is absent. An absent child becomes a NullPointerException naming its resource, so a
 * returned binding never holds a null field. The instance only holds what bind found and adds no
 * state of its own.
 */
package inv.feature.feed.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import inv.design.view.errors.DesignErrorWithButtonView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_composite_favorite_publications_screen}.
 */
public final class FeedCompositeFavoritePublicationsScreenBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns the same LinearLayout that bind was given after
   * the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView compositeRecycler;

  // The layout holds a inv.design.view.errors.DesignErrorWithButtonView; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ShimmerFrameLayout toolbarShimmerLayout;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only once all six
   * children are found.
   */
  private FeedCompositeFavoritePublicationsScreenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView compositeRecycler, @NonNull DesignErrorWithButtonView errorView, @NonNull FloatingActionButton fab, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar, @NonNull ShimmerFrameLayout toolbarShimmerLayout) {
    this.rootView = rootView;
    this.compositeRecycler = compositeRecycler;
    this.errorView = errorView;
    this.fab = fab;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarShimmerLayout = toolbarShimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCompositeFavoritePublicationsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCompositeFavoritePublicationsScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it; the root is attached
    // separately, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.feed_composite_favorite_publications_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCompositeFavoritePublicationsScreenBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The ids are checked in alphabetical order of their names. A layout missing both fab and
    // toolbar therefore reports fab, because the block exits at the first failure.
    missingId: {
      // The result is cast to the local's type when it is assigned, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      id = R.id.composite_recycler;
      RecyclerView compositeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecycler == null) {
        break missingId;
      }

      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_shimmer_layout;
      ShimmerFrameLayout toolbarShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShimmerLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout or this cast
      // throws.
      return new FeedCompositeFavoritePublicationsScreenBinding((LinearLayout) rootView, compositeRecycler, errorView, fab, swipeRefresh, toolbar, toolbarShimmerLayout);
    }
    // id still holds the lookup that broke out of the block, and the resource name of that id goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
