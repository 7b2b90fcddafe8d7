/*
 * Binds a selection screen whose CoordinatorLayout root holds a promo collapsing header, an item
 * list, a progress bar, a view with an error and refresh action, and one further view. inflate
 * creates the layout and delegates to bind. bind resolves the five ids in the order error, header,
 * loading_navigation, progress_bar, rv_items. It stops at the first id that is absent and throws a
 * NullPointerException naming it.
 */
package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_regular_selection}.
 */
public final class FmtRegularSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorWithRefreshView error;

  @NonNull
  public final DesignPromoCollapsingAppBarLayout header;

  @NonNull
  public final View loadingNavigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItems;

  private FmtRegularSelectionBinding(@NonNull CoordinatorLayout rootView, @NonNull ErrorWithRefreshView error, @NonNull DesignPromoCollapsingAppBarLayout header, @NonNull View loadingNavigation, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.error = error;
    this.header = header;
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
  public static FmtRegularSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's own layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtRegularSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned root the layout's own
    // view. The parent gives it layout params, and it must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fmt_regular_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtRegularSelectionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The labelled block lets each failed lookup break to the shared error path, with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.error;
      ErrorWithRefreshView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.header;
      DesignPromoCollapsingAppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.loading_navigation;
      View loadingNavigation = ViewBindings.findChildViewById(rootView, id);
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

      // Casts the root unchecked to CoordinatorLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FmtRegularSelectionBinding((CoordinatorLayout) rootView, error, header, loadingNavigation, progressBar, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
