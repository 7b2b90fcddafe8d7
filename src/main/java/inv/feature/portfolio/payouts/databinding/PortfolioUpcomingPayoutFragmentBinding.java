/*
 * Inflates or binds the upcoming payouts screen layout and returns its root LinearLayout with six
 * child views as typed fields. Both inflate overloads end in bind. bind looks each view up by id
 * in a fixed order and builds the binding only when all of them are found. The first absent id
 * ends the lookup with a NullPointerException that names that id.
 */
package inv.feature.portfolio.payouts.databinding;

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
import com.google.android.material.chip.ChipGroup;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code portfolio_upcoming_payout_fragment}.
 */
public final class PortfolioUpcomingPayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup filtersChipGroup;

  /**
   * Typed as a plain View, so any view class under this id satisfies the binding.
   */
  @NonNull
  public final View groupNoPayout;

  @NonNull
  public final DesignHintBannerField infoBanner;

  @NonNull
  public final RecyclerView recyclerPayouts;

  @NonNull
  public final TextView subtitleNoPayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes every view after checking it for null.
   */
  private PortfolioUpcomingPayoutFragmentBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup filtersChipGroup, @NonNull View groupNoPayout, @NonNull DesignHintBannerField infoBanner, @NonNull RecyclerView recyclerPayouts, @NonNull TextView subtitleNoPayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.filtersChipGroup = filtersChipGroup;
    this.groupNoPayout = groupNoPayout;
    this.infoBanner = infoBanner;
    this.recyclerPayouts = recyclerPayouts;
    this.subtitleNoPayout = subtitleNoPayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioUpcomingPayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioUpcomingPayoutFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so the
    // parent only supplies layout params. When attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.portfolio_upcoming_payout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioUpcomingPayoutFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.filters_chip_group;
      // Each lookup sets id first, so after a break id still names the view that was not found.
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      id = R.id.group_no_payout;
      View groupNoPayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNoPayout == null) {
        break missingId;
      }

      id = R.id.info_banner;
      DesignHintBannerField infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.recycler_payouts;
      RecyclerView recyclerPayouts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayouts == null) {
        break missingId;
      }

      id = R.id.subtitle_no_payout;
      TextView subtitleNoPayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleNoPayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PortfolioUpcomingPayoutFragmentBinding((LinearLayout) rootView, filtersChipGroup, groupNoPayout, infoBanner, recyclerPayouts, subtitleNoPayout, toolbar);
    }
    // Reached only through a break. For example, with no info_banner the first two lookups pass,
    // id holds R.id.info_banner, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
