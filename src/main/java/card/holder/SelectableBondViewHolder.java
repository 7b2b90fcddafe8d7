/*
 * Holds either a bond offer card or a checkbox row, depending on which constructor runs; the
 * constructor fixes viewType and binding, and bindItem casts both binding and item according to
 * viewType. The view constructor looks up every child ID the bond layout needs, including title
 * views and a divider it does not keep, and throws a NullPointerException naming the first one
 * missing. The binding constructor uses the checkbox from TypedRootBinding.first as the item view.
 */
package card.holder;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBindings;

import app.recycler.BaseViewHolder;

import app.singletons.DrariRioItemViewState;

import bindings.BondItemBinding;

import app.ui.binding7.TypedRootBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

import ru.melrano.investor.R;

/**
 * One holder serves two layouts. viewType 0 is a bond card built from a view, and 1 is a checkbox
 * row built from a TypedRootBinding. bindItem expects an DrariRioItemViewState or a String to
 * match.
 */
public final class SelectableBondViewHolder extends BaseViewHolder<Object> {

    /**
     * Typed as the general ViewBinding because it holds a BondItemBinding when viewType is 0 and a
     * TypedRootBinding when viewType is 1; bindItem casts it back to match.
     */
    public final androidx.viewbinding.ViewBinding binding;
    /**
     * Set once by the constructor used and never changed, so a given holder always binds the same
     * layout.
     */
    public final int viewType;

    public SelectableBondViewHolder(View itemView) {
        super(itemView);
        viewType = 0;

        TextView bondSubtitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.bond_subtitle);
        if (bondSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.bond_subtitle)));
        }

        TextView bondTitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.bond_title);
        if (bondTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.bond_title)));
        }

        // This title view, like the other title views and the divider, is checked for presence but
        // not kept, so the layout must still contain it even though nothing here sets its content.
        if ((TextView) ViewBindings.findChildViewById(itemView, R.id.coupon_rate_title) == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.coupon_rate_title)));
        }

        TextView couponRateValue = (TextView) ViewBindings.findChildViewById(itemView, R.id.coupon_rate_value);
        if (couponRateValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.coupon_rate_value)));
        }

        if (ViewBindings.findChildViewById(itemView, R.id.divider) == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.divider)));
        }

        DesignInstrumentLogoWithBadgeView logo =
            (DesignInstrumentLogoWithBadgeView) ViewBindings.findChildViewById(itemView, R.id.logo);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.logo)));
        }

        if ((TextView) ViewBindings.findChildViewById(itemView, R.id.nominal_price_title) == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.nominal_price_title)));
        }

        TextView nominalPriceValue = (TextView) ViewBindings.findChildViewById(itemView, R.id.nominal_price_value);
        if (nominalPriceValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.nominal_price_value)));
        }

        if ((TextView) ViewBindings.findChildViewById(itemView, R.id.registration_end_title) == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.registration_end_title)));
        }

        TextView registrationEndValue = (TextView) ViewBindings.findChildViewById(itemView, R.id.registration_end_value);
        if (registrationEndValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(R.id.registration_end_value)));
        }

        // itemView is cast to MaterialCardView as the card root, so the bond layout's root view
        // must be a MaterialCardView.
        binding = new BondItemBinding(
            (MaterialCardView) itemView,
            bondSubtitle,
            bondTitle,
            couponRateValue,
            logo,
            nominalPriceValue,
            registrationEndValue
        );
    }

    public SelectableBondViewHolder(TypedRootBinding binding) {
        // The checkbox is both the holder's itemView and the view whose text bindItem sets;
        // binding.first must be a MaterialCheckBox or this cast throws.
        super((MaterialCheckBox) binding.first);
        viewType = 1;
        this.binding = binding;
    }

    @Override
    public void bindItem(Object item) {
        switch (viewType) {
            case 0: {
                // For viewType 0 the item must be a DrariRioItemViewState, and any other item
                // throws ClassCastException.
                DrariRioItemViewState state = (DrariRioItemViewState) item;
                BondItemBinding b = (BondItemBinding) binding;
                b.bondTitle.setText(state.getBondTitle());
                b.bondSubtitle.setText(state.getBondSubtitle());
                b.couponRateValue.setText(state.getCouponRateRange());
                b.nominalPriceValue.setText(state.getOfferPrice());
                b.registrationEndValue.setText(state.getOfferEndingDescription());
                // The bond title is passed to loadLogo together with the issuer icon URL and true.
                b.logo.loadLogo(state.getIssuerIconUrl(), state.getBondTitle(), true);
                b.logo.setBadgeType(state.getBadgeType());
                break;
            }
            // Covers viewType 1, since the constructors set only 0 or 1; the item must be a
            // String, which becomes the checkbox label.
            default: {
                String name = (String) item;
                TypedRootBinding b = (TypedRootBinding) binding;
                ((MaterialCheckBox) b.first).setText(name);
            }
        }
    }
}
