package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import databinding.HeaderBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code analytic_selection_category_fmt}.
 */
public final class AnalyticSelectionCategoryFmtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 detailViewPager;

  // The layout holds a inv.design.view.errors.DesignErrorWithButtonView; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout error;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final NestedScrollView horizontalScroll;

  @NonNull
  public final View loadingNavigation;

  @NonNull
  public final LinearLayout tabs;

  private AnalyticSelectionCategoryFmtBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 detailViewPager, @NonNull ConstraintLayout error, @NonNull LinearLayout errorContainer, @NonNull HeaderBinding header, @NonNull NestedScrollView horizontalScroll, @NonNull View loadingNavigation, @NonNull LinearLayout tabs) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticSelectionCategoryFmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticSelectionCategoryFmtBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.detail_view_pager;
      ViewPager2 detailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPager == null) {
        break missingId;
      }

      id = R.id.error;
      ConstraintLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding headerBinding = HeaderBinding.bind(header);
      id = R.id.horizontal_scroll;
      NestedScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.loading_navigation;
      View loadingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (loadingNavigation == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new AnalyticSelectionCategoryFmtBinding((LinearLayout) rootView, detailViewPager, error, errorContainer, headerBinding, horizontalScroll, loadingNavigation, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
