/*
 * Gives the selection instrument screen's views as typed fields under a CoordinatorLayout root.
 * The inflate overloads build the tree from the layout and always pass its root to bind. Bind
 * fetches five views in a fixed order: the collapsing app bar, the error view, the loading
 * navigation image, the progress bar and the list. It throws a NullPointerException naming the
 * first id that is absent. Every field is final and is set once by the private constructor, so a
 * binding never points at a different view after creation.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_regular_selection_instrument}: the selection instrument's
 * screen with its collapsing header, list, error, progress and back button.
 */
public final class FmtRegularSelectionInstrumentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DesignCollapsingNavBarLayout appBar;

  @NonNull
  public final ErrorWithRefreshView error;

  @NonNull
  public final ImageView loadingNavigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Called only from bind, after all five lookups have returned non-null views.
   */
  private FmtRegularSelectionInstrumentBinding(@NonNull CoordinatorLayout rootView, @NonNull DesignCollapsingNavBarLayout appBar, @NonNull ErrorWithRefreshView error, @NonNull ImageView loadingNavigation, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.error = error;
    this.loadingNavigation = loadingNavigation;
    this.progressBar = progressBar;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtRegularSelectionInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent carries no nullability mark, but the one-argument overload passes null. Attaching with
   * a null parent throws at addView.
   */
  @NonNull
  public static FmtRegularSelectionInstrumentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the layout's own root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.fmt_regular_selection_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtRegularSelectionInstrumentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each missing view breaks out to the throw. The only normal exit is the return inside the
    // block.
    missingId: {
      id = R.id.app_bar;
      // The generic lookup casts to the declared type, so an id bound to another view type fails
      // with a ClassCastException at this assignment.
      DesignCollapsingNavBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorWithRefreshView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading_navigation;
      ImageView loadingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (loadingNavigation == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The root cast is the last step. A root that is not a CoordinatorLayout fails only after
      // all five children are found.
      return new FmtRegularSelectionInstrumentBinding((CoordinatorLayout) rootView, appBar, error, loadingNavigation, progressBar, rvItems);
    }
    // For example, if the list is missing, id holds R.id.rv_items, and its resource name is put
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
