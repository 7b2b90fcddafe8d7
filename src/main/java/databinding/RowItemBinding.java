/*
 * Inflates or binds a subscriptions list row: a ConstraintLayout root holding a divider, an
 * instrument logo, a chip group, and title and type texts. Inflation always ends in bind. bind
 * finds the five views by id in a fixed order and either returns a binding or throws naming the
 * first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import inv.design.view.InstrumentLogoView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code subscriptions_list_item_layout}, the subscriptions list row.
 */
public final class RowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final InstrumentLogoView logo;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Public, so a row can also be built from views found elsewhere, with none of bind's presence
   * checks.
   */
  public RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull InstrumentLogoView logo,
      @NonNull ChipGroup chipGroup, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.divider = divider;
    this.logo = logo;
    this.chipGroup = chipGroup;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The row is attached by hand and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subscriptions_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Field names do not match the ids they come from: logo from ivLogo, chipGroup from
    // subscriptionsChipGroup, title from tvTitle and type from tvType. A missing view is therefore
    // reported by its id name, not its field name.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      InstrumentLogoView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.subscriptionsChipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RowItemBinding((ConstraintLayout) rootView, divider, logo, chipGroup, title, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
