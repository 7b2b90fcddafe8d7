/*
 * Holds typed references to cp_layout_info_section_fragment's shimmer placeholder, error view,
 * list and toolbar under a LinearLayout root. Inflating passes the new root to bind. bind searches
 * the ids in that order, so only the first missing one is named in the NullPointerException it
 * throws. As in the other payouts screens, the view under empty_view is not kept directly: it is
 * read through a nested CpLayoutShimmerBinding that holds the ShimmerFrameLayout and its inner
 * group.
 */
package inv.feature.corppayouts.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import inv.feature.raldanex.presentation.customview.RaldaNexEmptyView;
import inv.feature.raldanex.presentation.customview.RaldaNexErrorView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code cp_layout_info_section_fragment}.
 */
public final class CpLayoutInfoSectionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The placeholder's binding, not a plain empty view: getRoot() gives the ShimmerFrameLayout
   * under empty_view.
   */
  @NonNull
  public final CpLayoutShimmerBinding emptyView;

  @NonNull
  public final RaldaNexErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private CpLayoutInfoSectionFragmentBinding(@NonNull LinearLayout rootView, @NonNull CpLayoutShimmerBinding emptyView, @NonNull RaldaNexErrorView errorView, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpLayoutInfoSectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpLayoutInfoSectionFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; attaching is done separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.cp_layout_info_section_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpLayoutInfoSectionFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Every step assigns id first, so on a break id names the view whose search returned null.
    missingId: {
      id = R.id.empty_view;
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      // Fails inside the nested bind, with group named, when the placeholder has no inner
      // LinearLayout; the error view and list are then never searched.
      CpLayoutShimmerBinding emptyView = CpLayoutShimmerBinding.bind(emptyViewView);

      id = R.id.error_view;
      RaldaNexErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById casts without a check, so a view of another class under recycler_view
      // throws ClassCastException here, not a NullPointerException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CpLayoutInfoSectionFragmentBinding((LinearLayout) rootView, emptyView, errorView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
