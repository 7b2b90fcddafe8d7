/*
 * Inflates or binds the applied-filters list cell: a chip group, its scroll view, an icon and a
 * title under a LinearLayout root. Both inflate overloads end in bind. bind looks the four views
 * up in a fixed order and either returns a binding holding them or throws naming the first id it
 * could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code reports_applied_filter_list_cell}.
 */
public final class ReportsAppliedFilterListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final HorizontalScrollView filtersScrollView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private ReportsAppliedFilterListCellBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup filtersChipGroup, @NonNull HorizontalScrollView filtersScrollView, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.filtersChipGroup = filtersChipGroup;
    this.filtersScrollView = filtersScrollView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsAppliedFilterListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsAppliedFilterListCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply. The view is attached by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reports_applied_filter_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsAppliedFilterListCellBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing.
    // For example, if the icon is absent, the chip group and scroll view already found are dropped
    // and the message names the icon id's resource.
    missingId: {
      id = R.id.filtersChipGroup;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      id = R.id.filtersScrollView;
      HorizontalScrollView filtersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filtersScrollView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ReportsAppliedFilterListCellBinding((LinearLayout) rootView, filtersChipGroup, filtersScrollView, icon, title);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
