/*
 * Recycler row holder showing one instrument's subscriptions: its name, a type label, a logo and a
 * group of chips. The constructor looks up each required child view and fails fast on the first
 * one missing. bindItem then fills those views from an InstrumentSubscriptionsItem. On each bind
 * it builds a new SubscriptionChipBuilder from the item's currency and the change type click
 * callback.
 */
package ibo.itemdiff;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.instrument.subscriptions.InstrumentSubscriptionsItem;
import app.recycler.BaseViewHolder;
import app.subscription.ui.SubscriptionChipBuilder;

import com.google.android.material.chip.ChipGroup;

import databinding.RowItemBinding;

import inv.design.view.InstrumentLogoView;
import inv.feature.subscription.api.domain.model.ChangeTypeModel;
import inv.network.entity.enums.BondType;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import ru.melrano.investor.R;

public final class SubscriptionChangeViewHolder extends BaseViewHolder<InstrumentSubscriptionsItem> {
    public final RowItemBinding binding;
    /**
     * Callback handed to each chip builder; it takes a String, an amount and a change type.
     */
    public final Function3<String, BigDecimal, ChangeTypeModel, Unit> onChangeTypeClick;

    public SubscriptionChangeViewHolder(View view, Function3<? super String, ? super BigDecimal, ? super ChangeTypeModel, Unit> onChangeTypeClick) {
        super(view);
        // The unchecked cast narrows the wildcard Function3 to exact types; generics are erased,
        // so nothing is checked at runtime.
        this.onChangeTypeClick = (Function3<String, BigDecimal, ChangeTypeModel, Unit>) onChangeTypeClick;

        // i always holds the id being looked up, so the exception below names exactly the view
        // that was missing.
        int i = R.id.divider;
        View findView = ViewBindings.findChildViewById(view, R.id.divider);

        if(findView != null) {
            i = R.id.ivLogo;
            InstrumentLogoView findView2 = (InstrumentLogoView) ViewBindings.findChildViewById(view, R.id.ivLogo);

            if(findView2 != null) {
                i = R.id.subscriptionsChipGroup;
                ChipGroup findView3 = (ChipGroup)ViewBindings.findChildViewById(view, R.id.subscriptionsChipGroup);

                if(findView3 != null) {
                    i = R.id.tvTitle;
                    TextView findView4 = (TextView)ViewBindings.findChildViewById(view, R.id.tvTitle);

                    if(findView4 != null) {
                        i = R.id.tvType;
                        TextView findView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvType);

                        if(findView5 != null) {
                            // The root is cast to ConstraintLayout, so the row layout's root must
                            // be one; returning here skips the exception.
                            binding = new RowItemBinding((ConstraintLayout)view, findView, findView2, findView3, findView4, findView5);
                            return;
                        }
                    }
                }
            }
        }

        // Example: if tvTitle is absent, i is R.id.tvTitle and the message ends with that id's
        // resource name.
        String str = "Missing required view with ID: ";
        Resources resources = view.getResources();
        throw new NullPointerException(str + resources.getResourceName(i));
    }

    @Override
    public void bindItem(InstrumentSubscriptionsItem itemVm) {
        InstrumentSubscriptionsItem item = (InstrumentSubscriptionsItem) itemVm;
        // A new builder per bind is made with this item's currency, since holders are reused
        // across items.
        SubscriptionChipBuilder chipBuilder = new SubscriptionChipBuilder(item.currency, onChangeTypeClick);
        RowItemBinding binding = this.binding;
        Resources resources = binding.getRoot().getResources();
        TextView titleView = (TextView) binding.title;

        String instrumentName = item.instrumentName;
        titleView.setText(instrumentName);
        TextView typeView = (TextView) binding.type;

        String then;

        // The IOS bond type overrides the instrument type label.
        if (item.bondType == BondType.IOS) {
            then = resources.getString(R.string.ios_bond_title);
        } else {
            // A null instrumentType throws NullPointerException when switching on the enum; a
            // value with no case here reaches default and throws NoWhenBranchMatchedException.
            switch (item.instrumentType) {
                case BOND:
                    then = resources.getString(R.string.bonds);
                    break;
                case CURRENCY:
                    then = resources.getString(R.string.currency);
                    break;
                case ETF:
                    then = resources.getString(R.string.funds);
                    break;
                case STOCK:
                    then = resources.getString(R.string.stocks);
                    break;
                // An unknown type gets an empty label instead of an error.
                case UNKNOWN:
                    then = "";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        typeView.setText(then);
        String logoUrl = item.companyIconUrl;
        // The logo and the difficulty badge are set only when an icon URL is present; otherwise
        // the logo view is hidden.
        InstrumentLogoView logoView = (InstrumentLogoView) binding.logo;
        // INVISIBLE rather than GONE keeps the logo's space, so the row layout does not shift
        // between items with and without icons.
        logoView.setVisibility(logoUrl != null ? View.VISIBLE : View.INVISIBLE);
        if (logoUrl != null) {
            logoView.loadImage(logoUrl, instrumentName);
            logoView.setDifficultyBadgeVisible(item.isTooDifficultyForUser);
        }
        ChipGroup chipGroup = (ChipGroup) binding.chipGroup;
        // The chip group is handed to updateChips with this item's subscriptions on every bind.
        chipBuilder.updateChips(chipGroup, item.subs);
    }
}
