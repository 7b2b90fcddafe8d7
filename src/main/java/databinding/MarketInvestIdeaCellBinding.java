/*
 * Inflates an invest idea cell and binds its logo view and five text views under a
 * ConstraintLayout root. Inflation always ends in bind, which finds each id in order. bind builds
 * the binding only when all six are present, otherwise it throws with the missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_invest_idea_cell}.
 */
public final class MarketInvestIdeaCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  // The layout holds a inv.design.components.icons.DesignInstrumentLogoWithBadgeView; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignInstrumentLogoWithBadgeView iconBank;

  @NonNull
  public final TextView ideaType;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView percentValue;

  @NonNull
  public final TextView title;

  /**
   * Five of the arguments are TextViews, so passing them in the wrong order compiles and puts text
   * in the wrong view. bind passes them in field order.
   */
  public MarketInvestIdeaCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull DesignInstrumentLogoWithBadgeView iconBank, @NonNull TextView ideaType, @NonNull TextView info, @NonNull TextView percentValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.iconBank = iconBank;
    this.ideaType = ideaType;
    this.info = info;
    this.percentValue = percentValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketInvestIdeaCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInvestIdeaCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag. addView below attaches when asked and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.market_invest_idea_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketInvestIdeaCellBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_bank;
      // The logo view is looked up by its own class, so a view of another class with this id fails
      // with ClassCastException at this assignment.
      DesignInstrumentLogoWithBadgeView iconBank = ViewBindings.findChildViewById(rootView, id);
      if (iconBank == null) {
        break missingId;
      }

      id = R.id.idea_type;
      TextView ideaType = ViewBindings.findChildViewById(rootView, id);
      if (ideaType == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.percent_value;
      TextView percentValue = ViewBindings.findChildViewById(rootView, id);
      if (percentValue == null) {
        break missingId;
      }

      // title is checked last. A cell missing both description and title reports description,
      // since that lookup breaks out first.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MarketInvestIdeaCellBinding((ConstraintLayout) rootView, description, iconBank, ideaType, info, percentValue, title);
    }
    // The message names the resource in package:type/entry form, ending in id/info when the info
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
