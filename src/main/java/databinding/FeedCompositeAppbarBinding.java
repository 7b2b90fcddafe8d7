/*
 * Binds the composite feed app bar layout, whose CollapsingToolbarLayout root holds two image
 * buttons, a spacer, a MaterialToolbar and a shimmer container. The inflate overloads hand the
 * inflated root to bind, which resolves the five children in order and stops at the first missing
 * one. The root is stored twice, as rootView for getRoot and as collapsingToolbar for callers, so
 * both names reach the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_composite_appbar}.
 */
public final class FeedCompositeAppbarBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  // The layout holds a inv.feature.feed.composite.impl.presentation.view.FeedCompositeAppbar; typed here by the supertype that the build compiles.
  @NonNull
  public final AppCompatImageButton feedFavoritesButton;

  // The layout holds a inv.feature.feed.composite.impl.presentation.view.FeedCompositeAppbar; typed here by the supertype that the build compiles.
  @NonNull
  public final AppCompatImageButton ixreTraButton;

  /**
   * Plain View type, and bind checks only that it is present in the layout.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ShimmerFrameLayout toolbarShimmer;

  private FeedCompositeAppbarBinding(@NonNull CollapsingToolbarLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageButton feedFavoritesButton, @NonNull AppCompatImageButton ixreTraButton, @NonNull View spacer, @NonNull MaterialToolbar toolbar, @NonNull ShimmerFrameLayout toolbarShimmer) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.feedFavoritesButton = feedFavoritesButton;
    this.ixreTraButton = ixreTraButton;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.toolbarShimmer = toolbarShimmer;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCompositeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCompositeAppbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the addView below does the
    // attaching while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.feed_composite_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCompositeAppbarBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.feed_favorites_button;
      // findChildViewById returns a generic View subtype, so if the layout's view is not an
      // AppCompatImageButton this assignment throws ClassCastException rather than the
      // missing-view exception.
      AppCompatImageButton feedFavoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (feedFavoritesButton == null) {
        break missingId;
      }

      // If this lookup fails, id now holds R.id.ixre_tra_button, so the message names it rather
      // than the favorites button found before.
      id = R.id.ixre_tra_button;
      AppCompatImageButton ixreTraButton = ViewBindings.findChildViewById(rootView, id);
      if (ixreTraButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_shimmer;
      ShimmerFrameLayout toolbarShimmer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShimmer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CollapsingToolbarLayout, and any other root
      // gives ClassCastException instead of the missing-view exception.
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView;
      return new FeedCompositeAppbarBinding(collapsingToolbar, collapsingToolbar, feedFavoritesButton, ixreTraButton, spacer, toolbar, toolbarShimmer);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
