/*
 * Holds the views of a page layout whose root is a FrameLayout around a single RecyclerView.
 * Either inflate overload ends in bind. bind looks the list up by id and wraps both views in a new
 * instance, or throws a NullPointerException naming the id when the list is absent.
 */
package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code analytic_selection_category_page_fmt}.
 */
public final class AnalyticSelectionCategoryPageFmtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView secondaryListView;

  private AnalyticSelectionCategoryPageFmtBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView secondaryListView) {
    this.rootView = rootView;
    this.secondaryListView = secondaryListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticSelectionCategoryPageFmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticSelectionCategoryPageFmtBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, while the parent still supplies layout params. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.analytic_selection_category_page_fmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticSelectionCategoryPageFmtBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.secondary_list_view;
      RecyclerView secondaryListView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryListView == null) {
        break missingId;
      }

      // The cast assumes the root view is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new AnalyticSelectionCategoryPageFmtBinding((FrameLayout) rootView, secondaryListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
