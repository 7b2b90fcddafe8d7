/*
 * Binds the views of the composite provider screen layout, whose root is a LinearLayout, to typed
 * fields. Either inflate overload builds the view tree and hands it to bind. bind looks up the app
 * bar, recycler, error view, fab and swipe-refresh in that order, and builds the binding only when
 * all five are found. The fields are set once in the private constructor, so a binding comes only
 * from inflate or bind, and getRoot returns the root that bind received.
 */
package inv.feature.feed.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.feed.composite.impl.presentation.view.FeedCompositeProviderAppbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_composite_provider_screen}.
 */
public final class FeedCompositeProviderScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedCompositeProviderAppbar appBarLayout;

  @NonNull
  public final RecyclerView compositeRecycler;

  // The layout holds a inv.design.view.errors.DesignErrorWithButtonView; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  // The layout holds a inv.design.components.appbar.DesignCollapsingNavBarLayout; typed here by the supertype that the build compiles.
  private FeedCompositeProviderScreenBinding(@NonNull LinearLayout rootView, @NonNull FeedCompositeProviderAppbar appBarLayout, @NonNull RecyclerView compositeRecycler, @NonNull DesignErrorWithButtonView errorView, @NonNull FloatingActionButton fab, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.compositeRecycler = compositeRecycler;
    this.errorView = errorView;
    this.fab = fab;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCompositeProviderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCompositeProviderScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is always
    // false here and done by hand below, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.feed_composite_provider_screen, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCompositeProviderScreenBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the exception names the
      // first of them.
      id = R.id.app_bar_layout;
      FeedCompositeProviderAppbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException after all five children were found.
      return new FeedCompositeProviderScreenBinding((LinearLayout) rootView, appBarLayout, compositeRecycler, errorView, fab, swipeRefresh);
    }
    // This is reached only through a break, when id still holds the lookup that failed; its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
