/*
 * Binds a thematic selection screen: a CoordinatorLayout root with a promo collapsing header, an
 * item list, one further view, and a FrameLayout container plus an error view with a button.
 * inflate always routes through bind. bind needs all five ids present below the root and otherwise
 * throws a NullPointerException naming the first one missing. Every view field is final and set
 * once in the private constructor.
 */
package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_thematic_selection}.
 */
public final class FmtThematicSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DesignErrorWithButtonView errThematicSelection;

  /**
   * Looked up independently of errThematicSelection, so both ids must be present for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final DesignPromoCollapsingAppBarLayout header;

  @NonNull
  public final View loadingNavigation;

  @NonNull
  public final RecyclerView rvItems;

  private FmtThematicSelectionBinding(@NonNull CoordinatorLayout rootView, @NonNull DesignErrorWithButtonView errThematicSelection, @NonNull FrameLayout errorContainer, @NonNull DesignPromoCollapsingAppBarLayout header, @NonNull View loadingNavigation, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.errThematicSelection = errThematicSelection;
    this.errorContainer = errorContainer;
    this.header = header;
    this.loadingNavigation = loadingNavigation;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtThematicSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtThematicSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Adding the root by hand keeps inflate returning the new layout
    // root even when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fmt_thematic_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtThematicSelectionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // findChildViewById searches the root's children and their descendants, not the root itself.
    // The order is err_thematic_selection, error_container, header, loading_navigation, rv_items.
    // Whatever id is left in id when a lookup fails is the one reported.
    missingId: {
      id = R.id.err_thematic_selection;
      DesignErrorWithButtonView errThematicSelection = ViewBindings.findChildViewById(rootView, id);
      if (errThematicSelection == null) {
        break missingId;
      }

      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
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

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the root must be a CoordinatorLayout or the cast
      // throws.
      return new FmtThematicSelectionBinding((CoordinatorLayout) rootView, errThematicSelection, errorContainer, header, loadingNavigation, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
