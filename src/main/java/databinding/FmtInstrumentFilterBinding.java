package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.view.card.NewsCardView;
import inv.feature.raldanex.presentation.cells.ProductCell;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_instrument_filter}.
 */
public final class FmtInstrumentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductCell btnApply;

  @NonNull
  public final ProductCell discardFilter;

  @NonNull
  public final NewsCardView rvFilterOptions;

  @NonNull
  public final NewsCardView rvSortingOptions;

  @NonNull
  public final NewsCardView sortingHeader;

  @NonNull
  public final NewsCardView toolbar;

  private FmtInstrumentFilterBinding(@NonNull LinearLayout rootView, @NonNull ProductCell btnApply, @NonNull ProductCell discardFilter, @NonNull NewsCardView rvFilterOptions, @NonNull NewsCardView rvSortingOptions, @NonNull NewsCardView sortingHeader, @NonNull NewsCardView toolbar) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.discardFilter = discardFilter;
    this.rvFilterOptions = rvFilterOptions;
    this.rvSortingOptions = rvSortingOptions;
    this.sortingHeader = sortingHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtInstrumentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtInstrumentFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_instrument_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtInstrumentFilterBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.btn_apply;
      ProductCell btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.discard_filter;
      ProductCell discardFilter = ViewBindings.findChildViewById(rootView, id);
      if (discardFilter == null) {
        break missingId;
      }

      id = R.id.rv_filter_options;
      NewsCardView rvFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterOptions == null) {
        break missingId;
      }

      id = R.id.rv_sorting_options;
      NewsCardView rvSortingOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvSortingOptions == null) {
        break missingId;
      }

      id = R.id.sorting_header;
      NewsCardView sortingHeader = ViewBindings.findChildViewById(rootView, id);
      if (sortingHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NewsCardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FmtInstrumentFilterBinding((LinearLayout) rootView, btnApply, discardFilter, rvFilterOptions, rvSortingOptions, sortingHeader, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
