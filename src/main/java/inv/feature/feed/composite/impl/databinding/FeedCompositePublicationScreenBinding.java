/*
 * Binds the six named children of the composite publication screen layout to typed fields under a
 * LinearLayout root: the recycler, the error view, and a toolbar with its image, shimmer layout
 * and title. Both inflate overloads end in bind, which finds each child in a fixed order and
 * builds the binding only once all are found. Otherwise bind throws a NullPointerException naming
 * the first missing id. The binding holds no other state, and its fields never change after
 * construction.
 */
package inv.feature.feed.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import inv.design.view.errors.DesignErrorWithButtonView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_composite_publication_screen}.
 */
public final class FeedCompositePublicationScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView compositeRecycler;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final ShimmerFrameLayout toolbarShimmerLayout;

  @NonNull
  public final TextView toolbarTitle;

  private FeedCompositePublicationScreenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView compositeRecycler, @NonNull DesignErrorWithButtonView errorView, @NonNull MaterialToolbar toolbar, @NonNull ImageView toolbarImage, @NonNull ShimmerFrameLayout toolbarShimmerLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.compositeRecycler = compositeRecycler;
    this.errorView = errorView;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarShimmerLayout = toolbarShimmerLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCompositePublicationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCompositePublicationScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when given, only shapes the root's layout params.
    // Attaching happens in the next step, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.feed_composite_publication_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCompositePublicationScreenBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // The labeled block lets every failed lookup jump to one shared throw, with id naming the
      // view that was not found; the recycler is checked first.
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbar_shimmer_layout;
      ShimmerFrameLayout toolbarShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded; a root that is not a LinearLayout
      // fails on this cast.
      return new FeedCompositePublicationScreenBinding((LinearLayout) rootView, compositeRecycler, errorView, toolbar, toolbarImage, toolbarShimmerLayout, toolbarTitle);
    }
    // The message uses the full resource name of the id left by the last assignment before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
