/*
 * Binds a bond card. The constructor looks up each required child view of the card and builds the
 * binding, failing fast if one is missing. bindItem then copies the item state's texts, logo and
 * badge onto those views. The binding is set once in the constructor and read on every bind.
 */
package cards.holders;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.singletons.DrariRioItemViewState;
import app.recycler.BaseViewHolder;
import bindings.BondItemBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

import ru.melrano.investor.R;

public final class BondCardViewHolder extends BaseViewHolder<DrariRioItemViewState> {

    public final BondItemBinding binding;

    public BondCardViewHolder(View view) {
        super(view);
        // Each required child is looked up in turn; the first missing one is reported
        int missingId = R.id.bond_subtitle;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (subtitleView != null) {
            missingId = R.id.bond_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (titleView != null) {
                missingId = R.id.coupon_rate_title;
                // The coupon rate title must exist but is only checked and never kept in the
                // binding; the divider, nominal price title and registration end title are treated
                // the same way.
                if (ViewBindings.findChildViewById(view, missingId) != null) {
                    missingId = R.id.coupon_rate_value;
                    TextView couponRateView = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (couponRateView != null) {
                        missingId = R.id.divider;
                        if (ViewBindings.findChildViewById(view, missingId) != null) {
                            missingId = R.id.logo;
                            DesignInstrumentLogoWithBadgeView logoView =
                                    (DesignInstrumentLogoWithBadgeView) ViewBindings.findChildViewById(view, missingId);
                            if (logoView != null) {
                                missingId = R.id.nominal_price_title;
                                if (ViewBindings.findChildViewById(view, missingId) != null) {
                                    missingId = R.id.nominal_price_value;
                                    TextView nominalPriceView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                    if (nominalPriceView != null) {
                                        missingId = R.id.registration_end_title;
                                        if (ViewBindings.findChildViewById(view, missingId) != null) {
                                            missingId = R.id.registration_end_value;
                                            TextView registrationEndView =
                                                    (TextView) ViewBindings.findChildViewById(view, missingId);
                                            if (registrationEndView != null) {
                                                // Reached only when all ten lookups succeeded; the
                                                // root is cast to MaterialCardView, so a layout with
                                                // another root type throws ClassCastException here.
                                                this.binding = new BondItemBinding((MaterialCardView) view, subtitleView,
                                                        titleView, couponRateView, logoView, nominalPriceView,
                                                        registrationEndView);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID of the lookup that returned null, so a missing logo, for
        // example, reports the logo's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindItem(DrariRioItemViewState state) {
        // Five texts are set straight from the state with no formatting; the title is reused below
        // as the logo's second argument.
        binding.bondTitle.setText(state.getBondTitle());
        binding.bondSubtitle.setText(state.getBondSubtitle());
        binding.couponRateValue.setText(state.getCouponRateRange());
        binding.nominalPriceValue.setText(state.getOfferPrice());
        binding.registrationEndValue.setText(state.getOfferEndingDescription());
        
        binding.logo.loadLogo(state.getIssuerIconUrl(), state.getBondTitle(), true);
        // Logo and badge are both set again on every bind, so a recycled holder shows the new
        // item's values rather than the previous item's.
        binding.logo.setBadgeType(state.getBadgeType());
    }
}
