/*
 * Binds a coordinator-layout product list screen with a collapsing app bar, an included error
 * layout, a loader frame, a RecyclerView and a swipe-to-refresh container. bind resolves the app
 * bar and the error layout's root under the given root view. It then finds three children inside
 * that error root and wraps them in an ErrorStateBinding before resolving the other top-level
 * views. One id variable is shared by two nested labelled blocks. Breaking out of the inner block
 * names the missing id through errorView's resources, and breaking out of the outer one names it
 * through rootView's.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;

import androidx.viewbinding.ViewBindings;

import app.binding.views.ErrorStateBinding;

import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import ru.melrano.investor.R;

public final class ProductListBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final DesignProductCollapsingAppBarLayout appBar;

  /**
   * Built in bind from the button group, zero-content view and toolbar found under the included
   * error root, not from lookups made directly under rootView.
   */
  public final ErrorStateBinding errorLayout;

  public final FrameLayout loader;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public ProductListBinding(CoordinatorLayout rootView,
      DesignProductCollapsingAppBarLayout appBar, ErrorStateBinding errorLayout, FrameLayout loader,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorLayout = errorLayout;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be a CoordinatorLayout and the error root to be a ConstraintLayout. A
   * wrong type raises ClassCastException rather than the missing-view NullPointerException.
   */
  public static ProductListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      DesignProductCollapsingAppBarLayout appBar =
          (DesignProductCollapsingAppBarLayout) ViewBindings.findChildViewById(rootView,
              R.id.app_bar_layout);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.error_view;
      // Held as an untyped View because it serves first as the search root for the error children
      // and later, once cast, as the root of the error binding.
      View errorView = ViewBindings.findChildViewById(rootView, R.id.error_view);
      if (errorView == null) {
        break missingId;
      }

      // Views missing inside the included error layout are reported through that layout
      missingErrorViewId: {
        id = R.id.error_buttons;
        DesignButtonsField errorButtons = (DesignButtonsField) ViewBindings.findChildViewById(errorView,
            R.id.error_buttons);
        if (errorButtons == null) {
          break missingErrorViewId;
        }
        // Cast only once error_buttons has resolved. The same ConstraintLayout object is later
        // passed in two constructor positions of ErrorStateBinding.
        ConstraintLayout errorViewRoot = (ConstraintLayout) errorView;

        // The include's own id is reused here, but the lookup now runs inside errorView, so it
        // finds a view nested in the included layout.
        id = R.id.error_view;
        DesignZeroContentField errorView_ = (DesignZeroContentField) ViewBindings.findChildViewById(
            errorView, R.id.error_view);
        if (errorView_ == null) {
          break missingErrorViewId;
        }

        id = R.id.toolbar_list;
        Toolbar toolbarList = (Toolbar) ViewBindings.findChildViewById(errorView, R.id.toolbar_list);
        if (toolbarList == null) {
          break missingErrorViewId;
        }

        ErrorStateBinding errorLayout = new ErrorStateBinding(errorViewRoot, errorButtons,
                errorViewRoot, errorView_, toolbarList);

        // These top-level lookups break to the outer label even from inside the inner block, so a
        // missing loader, list or refresh view is reported through rootView's resources.
        id = R.id.loader;
        FrameLayout loader = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.loader);
        if (loader == null) {
          break missingId;
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView,
            R.id.recycler_view);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.swipe_layout;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
            R.id.swipe_layout);
        if (swipeRefresh == null) {
          break missingId;
        }

        return new ProductListBinding((CoordinatorLayout) rootView, appBar, errorLayout, loader,
            recyclerView, swipeRefresh);
      }
      // Only a missing error_buttons, error_view child or toolbar_list reaches here. For example,
      // an absent error_buttons leaves id at that value, and the message names it.
      String missingErrorId = errorView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingErrorId));
    }
    // Handles a missing app bar, error root, loader, list or refresh view, such as loader, whose
    // id is still held when the break fires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
