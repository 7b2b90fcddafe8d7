/*
 * Wraps the instrument filter layout: an apply button, a discard control, filter and sorting
 * option lists, a sorting header and a toolbar. The inflate overloads inflate the layout and pass
 * it to bind, which checks the six children in a fixed order and fails on the first absent one. A
 * call therefore either returns a holder with every view or throws. The fields are final and set
 * once in the private constructor, so each inflate or bind call produces a fresh holder over the
 * view tree it was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

/**
 * View binding for layout {@code fmt_instrument_filter}.
 */
public final class FmtInstrumentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final View discardFilter;

  @NonNull
  public final RecyclerView rvFilterOptions;

  @NonNull
  public final RecyclerView rvSortingOptions;

  @NonNull
  public final DesignHeaderBasicField sortingHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtInstrumentFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApply, @NonNull View discardFilter, @NonNull RecyclerView rvFilterOptions, @NonNull RecyclerView rvSortingOptions, @NonNull DesignHeaderBasicField sortingHeader, @NonNull MaterialToolbar toolbar) {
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
    // Attachment is done here rather than by the inflater, so the returned root is the inflated
    // layout itself in both cases. A true attachToParent with a null parent fails at addView.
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
    // Lookups run btn_apply, discard_filter, rv_filter_options, rv_sorting_options,
    // sorting_header, toolbar. If several are absent, only the first in this order is reported;
    // for example, a layout lacking both lists names rv_filter_options.
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.discard_filter;
      View discardFilter = ViewBindings.findChildViewById(rootView, id);
      if (discardFilter == null) {
        break missingId;
      }

      id = R.id.rv_filter_options;
      RecyclerView rvFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterOptions == null) {
        break missingId;
      }

      id = R.id.rv_sorting_options;
      RecyclerView rvSortingOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvSortingOptions == null) {
        break missingId;
      }

      id = R.id.sorting_header;
      DesignHeaderBasicField sortingHeader = ViewBindings.findChildViewById(rootView, id);
      if (sortingHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException after all children were found.
      return new FmtInstrumentFilterBinding((LinearLayout) rootView, btnApply, discardFilter, rvFilterOptions, rvSortingOptions, sortingHeader, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
