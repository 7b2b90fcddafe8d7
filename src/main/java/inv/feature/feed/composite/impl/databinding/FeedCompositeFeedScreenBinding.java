/*
 * Binds the main feed screen layout to typed references for its app bar, recycler, empty and error
 * views, floating button, background view, swipe-to-refresh container and a view for window
 * insets. bind looks up eight children by id below the root and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException that names the first missing id. The inflate
 * overloads inflate the layout, optionally add it to a parent, and then defer to bind.
 */
package inv.feature.feed.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.feed.composite.impl.presentation.view.FeedCompositeAppbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_composite_feed_screen}.
 */
public final class FeedCompositeFeedScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top view has to be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedCompositeAppbar appBarLayout;

  @NonNull
  public final RecyclerView compositeRecycler;

  /**
   * Shares its type with errorView but is found under its own id, empty_view. The two are told
   * apart only by id, not by class.
   */
  @NonNull
  public final DesignErrorWithButtonView emptyView;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Typed as plain View, so through this field only View's own API is reachable.
   */
  @NonNull
  public final View feedBackgroundView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View windowInsetsCompat;

  /**
   * Private, so bind is the only caller, and each argument is a view that bind has already found.
   */
  private FeedCompositeFeedScreenBinding(@NonNull LinearLayout rootView, @NonNull FeedCompositeAppbar appBarLayout, @NonNull RecyclerView compositeRecycler, @NonNull DesignErrorWithButtonView emptyView, @NonNull DesignErrorWithButtonView errorView, @NonNull FloatingActionButton fab, @NonNull View feedBackgroundView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View windowInsetsCompat) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.compositeRecycler = compositeRecycler;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.fab = fab;
    this.feedBackgroundView = feedBackgroundView;
    this.swipeRefresh = swipeRefresh;
    this.windowInsetsCompat = windowInsetsCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCompositeFeedScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCompositeFeedScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by hand just below; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.feed_composite_feed_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCompositeFeedScreenBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The lookups run in alphabetical order of the ids, and the first miss exits the block. If
    // both empty_view and window_insets_compat are absent, the error names empty_view.
    missingId: {
      id = R.id.app_bar_layout;
      // The value is cast to FeedCompositeAppbar on assignment, so a different view class under
      // app_bar_layout throws ClassCastException instead of the missing-view error.
      FeedCompositeAppbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.composite_recycler;
      RecyclerView compositeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      DesignErrorWithButtonView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.feed_background_view;
      View feedBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (feedBackgroundView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.window_insets_compat;
      View windowInsetsCompat = ViewBindings.findChildViewById(rootView, id);
      if (windowInsetsCompat == null) {
        break missingId;
      }

      // Runs only after all eight lookups are non-null. A root that is not a LinearLayout fails
      // with ClassCastException here.
      return new FeedCompositeFeedScreenBinding((LinearLayout) rootView, appBarLayout, compositeRecycler, emptyView, errorView, fab, feedBackgroundView, swipeRefresh, windowInsetsCompat);
    }
    // Uses the id left by the lookup that broke out of the block; getResourceName throws
    // Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
