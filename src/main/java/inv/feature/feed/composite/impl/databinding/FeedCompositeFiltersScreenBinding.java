/*
 * Binds the feed filters screen layout to typed references: accept and clear buttons, a recycler,
 * an error view, two shimmer layouts, a toolbar and a tracker view. bind searches below the root
 * for eight children by id and builds the binding only when all of them exist. A missing child
 * stops the search and raises a NullPointerException that names its id. Both inflate overloads
 * inflate the layout, optionally attach it, and return whatever bind produces.
 */
package inv.feature.feed.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import inv.design.view.errors.DesignErrorWithButtonView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_composite_filters_screen}.
 */
public final class FeedCompositeFiltersScreenBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast means the layout's top view has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonAccept, buttonClear and tracker are typed as plain View, so only View's own methods,
   * such as listeners and visibility, are available through them.
   */
  @NonNull
  public final View buttonAccept;

  @NonNull
  public final View buttonClear;

  @NonNull
  public final RecyclerView compositeRecycler;

  // The layout holds a inv.design.view.errors.DesignErrorWithButtonView; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ShimmerFrameLayout toolbarShimmerLayout;

  @NonNull
  public final View tracker;

  /**
   * Private, so bind is the only way to construct a binding, and it passes only views that were
   * found.
   */
  private FeedCompositeFiltersScreenBinding(@NonNull LinearLayout rootView, @NonNull View buttonAccept, @NonNull View buttonClear, @NonNull RecyclerView compositeRecycler, @NonNull DesignErrorWithButtonView errorView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MaterialToolbar toolbar, @NonNull ShimmerFrameLayout toolbarShimmerLayout, @NonNull View tracker) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonClear = buttonClear;
    this.compositeRecycler = compositeRecycler;
    this.errorView = errorView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.toolbarShimmerLayout = toolbarShimmerLayout;
    this.tracker = tracker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCompositeFiltersScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCompositeFiltersScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater only builds layout params from the parent; attaching is done by hand below,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.feed_composite_filters_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCompositeFiltersScreenBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The ids are checked in alphabetical order, and the block exits at the first miss. If
    // button_clear and tracker are both absent, the exception names button_clear.
    missingId: {
      id = R.id.button_accept;
      View buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_clear;
      View buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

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

      // shimmer_layout and toolbar_shimmer_layout are two separate ShimmerFrameLayout children,
      // each needing its own id in the layout.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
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

      id = R.id.tracker;
      View tracker = ViewBindings.findChildViewById(rootView, id);
      if (tracker == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null; a root of another class throws
      // ClassCastException here.
      return new FeedCompositeFiltersScreenBinding((LinearLayout) rootView, buttonAccept, buttonClear, compositeRecycler, errorView, shimmerLayout, toolbar, toolbarShimmerLayout, tracker);
    }
    // id holds the lookup that broke out of the block, and its full resource name is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
