/*
 * Binds the analytic_selection_bond_item layout: a MaterialCardView root with an instrument logo
 * and three TextViews for the name, an offer and a value. inflate ends in bind, which finds each
 * view by id and fails on the first one missing.
 */
package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code analytic_selection_bond_item}: an instrument row of a category.
 */
public final class AnalyticSelectionBondItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * findChildViewById returns this view through an unchecked cast, so a view of another type under
   * R.id.logo throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final DesignInstrumentLogoWithBadgeView logo;

  @NonNull
  public final TextView tvInstrumentName;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvValue;

  private AnalyticSelectionBondItemBinding(@NonNull MaterialCardView rootView, @NonNull DesignInstrumentLogoWithBadgeView logo, @NonNull TextView tvInstrumentName, @NonNull TextView tvOffer, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.logo = logo;
    this.tvInstrumentName = tvInstrumentName;
    this.tvOffer = tvOffer;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticSelectionBondItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticSelectionBondItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.analytic_selection_bond_item, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticSelectionBondItemBinding bind(@NonNull View rootView) {
    // Holds the id looked up last; after a break it names the missing view in the exception.
    int id;
    // The order is logo, tv_instrument_name, tv_offer, tv_value. With tv_offer missing, the break
    // leaves id at R.id.tv_offer and tv_value is not searched.
    missingId: {
      id = R.id.logo;
      DesignInstrumentLogoWithBadgeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_instrument_name;
      TextView tvInstrumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentName == null) {
        break missingId;
      }

      id = R.id.tv_offer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All four views were found. The cast fails with ClassCastException if the layout's root is
      // not a MaterialCardView.
      return new AnalyticSelectionBondItemBinding((MaterialCardView) rootView, logo, tvInstrumentName, tvOffer, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
