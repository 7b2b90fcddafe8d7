/*
 * Binds the ibo_cancel_order_fragment layout to typed fields. An inflate overload or bind resolves
 * the app bar, the nested error layout, the loader, the recycler view and the swipe-refresh view
 * once, and callers then read them from the public final fields instead of searching the tree
 * again. Both inflate overloads end in bind, and the constructor is private, so every instance has
 * passed the same lookups. getRoot hands back the LinearLayout root to be placed on screen.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ibo_cancel_order_fragment}.
 */
public final class IboCancelOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  /**
   * Holds a nested binding object rather than a View; it is created from the view found under
   * error_layout.
   */
  @NonNull
  public final IboCancelOrderErrorLayoutBinding errorLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private IboCancelOrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar,
      @NonNull IboCancelOrderErrorLayoutBinding errorLayout, @NonNull ProgressBar loader,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorLayout = errorLayout;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboCancelOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboCancelOrderFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and the view is added explicitly below. attachToParent true therefore needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.ibo_cancel_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so the same lookups apply whether or not the root
    // was attached.
    return bind(root);
  }

  @NonNull
  public static IboCancelOrderFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id at the first
    // missing view. For example, if app_bar and error_layout resolve but loader does not, the
    // break after the loader check reports R.id.loader, and recycler_view and swipe_refresh are
    // never searched.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested binding is built before the loader lookup, so anything it throws surfaces ahead
      // of the remaining checks here.
      IboCancelOrderErrorLayoutBinding bindingErrorLayout = IboCancelOrderErrorLayoutBinding.bind(errorLayout);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the inflated root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new IboCancelOrderFragmentBinding((LinearLayout) rootView, appBar, bindingErrorLayout, loader,
          recyclerView, swipeRefresh);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // missing view. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
