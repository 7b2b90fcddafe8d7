/*
 * Binds the analytic_selection_category_fmt layout: a CoordinatorLayout root holding a collapsing
 * header, a horizontally scrolling ChipGroup of tabs, a ViewPager2 of details, an error view with
 * its container, and a loading view. bind finds all seven views by id in one pass, in the order
 * the constructor takes them. The first missing view stops binding with its name in a
 * NullPointerException. The fields are final, so they stay bound to the views found at bind time.
 */
package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.chip.ChipGroup;

import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code analytic_selection_category_fmt}.
 */
public final class AnalyticSelectionCategoryFmtBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 detailViewPager;

  @NonNull
  public final DesignErrorWithButtonView error;

  /**
   * Bound as its own field next to error; both ids must be present in the layout for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final DesignPromoCollapsingAppBarLayout header;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  /**
   * Typed as a plain View, so any widget under loading_navigation passes the lookup.
   */
  @NonNull
  public final View loadingNavigation;

  @NonNull
  public final ChipGroup tabs;

  /**
   * Takes all seven views in lookup order. It is private, so each instance comes from bind, with
   * no null field.
   */
  private AnalyticSelectionCategoryFmtBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager2 detailViewPager, @NonNull DesignErrorWithButtonView error, @NonNull LinearLayout errorContainer, @NonNull DesignPromoCollapsingAppBarLayout header, @NonNull HorizontalScrollView horizontalScroll, @NonNull View loadingNavigation, @NonNull ChipGroup tabs) {
    this.rootView = rootView;
    this.detailViewPager = detailViewPager;
    this.error = error;
    this.errorContainer = errorContainer;
    this.header = header;
    this.horizontalScroll = horizontalScroll;
    this.loadingNavigation = loadingNavigation;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticSelectionCategoryFmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticSelectionCategoryFmtBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent, and bind
    // casts that root to CoordinatorLayout.
    View root = inflater.inflate(R.layout.analytic_selection_category_fmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticSelectionCategoryFmtBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Seven lookups run in a fixed order: detail_view_pager, error, error_container, header,
    // horizontal_scroll, loading_navigation, tabs. For example, with header and tabs both missing,
    // the break fires at header, so the message names header and the last three views are never
    // searched.
    missingId: {
      id = R.id.detail_view_pager;
      ViewPager2 detailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPager == null) {
        break missingId;
      }

      id = R.id.error;
      DesignErrorWithButtonView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.header;
      DesignPromoCollapsingAppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.loading_navigation;
      View loadingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (loadingNavigation == null) {
        break missingId;
      }

      id = R.id.tabs;
      ChipGroup tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. A root that is not a CoordinatorLayout
      // throws ClassCastException.
      return new AnalyticSelectionCategoryFmtBinding((CoordinatorLayout) rootView, detailViewPager, error, errorContainer, header, horizontalScroll, loadingNavigation, tabs);
    }
    // The message holds the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
