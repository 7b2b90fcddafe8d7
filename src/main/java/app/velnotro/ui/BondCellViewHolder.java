/*
 * Binds one bond row of a RecyclerView list into a shared product cell. The constructor wires a
 * throttled click that resolves the row's InstrumentViewState, and bindBond fills the logo, title,
 * subtitle, yield and price from that state. formatPercent produces comma-decimal percent strings
 * that serve both as visible text and as input to TalkbackHelper's spoken descriptions. The
 * no-data state depends on whether a last price has a value, and the divider depends on the
 * adapter position.
 */
package app.velnotro.ui;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks2.ClickListeners;
import app.currency3.UiHelpers;
import app.design.holders.ProductCellViewHolder;
import app.display.DisplayText;
import app.recycler.BaseViewHolder;
import app.util2.MiscHelpers;
import decimals.DecimalUtils;
import inv.accessibility.talkback.TalkbackHelper;
import inv.design.components.cell.DesignProductCell;
import instrument.view.BondDescription;
import instrument.view.InstrumentViewState;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ru.melrano.investor.R;

/**
 * ViewHolder for BONDS.
 */
public final class BondCellViewHolder extends BaseViewHolder<InstrumentViewState> {

    /**
     * Row view binding. Only its secondCell is filled by bindBond.
     */
    public final ProductCellViewHolder binding;
    public final Function1<InstrumentViewState, Unit> onItemClick;
    public final TalkbackHelper talkbackHelper;
    public final View itemView;

    public BondCellViewHolder(View containerView, Function1<? super InstrumentViewState, Unit> onItemClick) {
        super(containerView);
        itemView = containerView;
        this.onItemClick = (Function1<InstrumentViewState, Unit>) onItemClick;
        binding = ProductCellViewHolder.bind(containerView);
        ClickListeners.setThrottledClickListener(v -> {
            final RecyclerView.Adapter adapter = getBindingAdapter();
            // A ListAdapter is read by position; any other adapter through the holder's item.
            if (adapter instanceof ListAdapter) {
                // The position reads NO_POSITION while the holder is detached or its position is
                // pending, so such a click is dropped instead of indexing the list with -1.
                final int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClick.invoke((InstrumentViewState) ((ListAdapter<?, ?>) adapter).getCurrentList().get(position));
            } else {
                // Under a delegating BaseAdapter the holder reads its item through the adapter's
                // mapper; a holder with no item yet does not report the click.
                InstrumentViewState item = getItem();
                if (item != null) {
                    onItemClick.invoke(item);
                }
            }
        }, containerView);
        // Created once per holder from the view's resources and reused by every bind for the
        // spoken yield and price.
        this.talkbackHelper = new TalkbackHelper(containerView.getResources());
    }

    public static final int TYPE_BOND = 0;

    /**
     * Renders a decimal as a percent with a comma separator, so 5.25 gives "5,25%". toPlainString
     * avoids exponent form, so 1E+2 gives "100%". A null value gives an em dash.
     */
    public static String formatPercent(BigDecimal value) {
        if (value == null) {
            return "\u2014";
        }
        final String resultString = value.toPlainString();
        if (resultString == null) {
            return "\u2014";
        }
        final String formattedString = resultString.replace(".", ",");
        if (formattedString != null) {
            String valueString = formattedString.concat("%");
            if (valueString != null) {
                return valueString;
            }
        }
        return "\u2014";
    }

    /**
     * An empty payload list means a full bind. Otherwise only the first payload is checked: an
     * InstrumentViewState rebinds the whole row from item, and any other payload leaves the row
     * untouched.
     */
    @Override
    public void bindWithPayloads(List<?> payloads, Object item) {
        if (payloads.isEmpty()) {
            bindBond((InstrumentViewState) item);
        } else {
            Object payload = CollectionsKt.first(payloads);
            InstrumentViewState payloadDelta = payload instanceof InstrumentViewState ? (InstrumentViewState) payload : null;
            if (payloadDelta != null) {
                bindBond((InstrumentViewState) item);
            }
        }
    }

    public void bindBond(InstrumentViewState viewState) {
        DesignProductCell designProductCell = binding.secondCell;
        designProductCell.setLogo(viewState.getUrl(), viewState.getName(), viewState.getInstrumentBadge(), true);
        designProductCell.setTitleText(viewState.getName(), viewState.getName());
        String subtitleText;
        BondDescription bondDescription = viewState.getBondDescription();
        // The bond's own description wins, and the generic description is used only when the bond
        // description is empty.
        subtitleText = bondDescription.getDescription().isEmpty() ? viewState.getDescription() : bondDescription.getDescription();
        // The visible and spoken subtitles use the same format string. The spoken one stays null
        // when the bond has no content description.
        designProductCell.setSubtitleText(itemView.getResources().getString(R.string.bond_subtitle_description, subtitleText),
                bondDescription.getContentDescription() != null ?
                        itemView.getResources().getString(R.string.bond_subtitle_description, bondDescription.getContentDescription()):
                        null);

        String formattedYieldPercent = formatPercent(viewState.getYieldPercent());
        // The spoken text is the yield label, then the percent as vocalized, then a full stop. A
        // null yield hands the em dash to vocalizePercent.
        designProductCell.setInfoWithAppearance(formattedYieldPercent,
                itemView.getResources().getString(R.string.vocalize_yield_content_description)
                        + talkbackHelper.vocalizePercent(formattedYieldPercent) + ".",
                null);

        // The last price appears as a percent only when DecimalUtils.hasValue accepts it, and
        // otherwise the em dash is shown.
        String formattedPricePercent = formatPercent(DecimalUtils.hasValue(viewState.getLastPrice()) ? viewState.getLastPrice() : null);
        String formattedPrice = viewState.getMainValue() != null ? viewState.getMainValue() : "\u2014";
        String price = MiscHelpers.concat3(formattedPricePercent, " \u00b7 ", formattedPrice);
        // The currency is looked up only so the spoken price can name it through vocalize.
        Currency currency = UiHelpers.findCurrency(viewState.getCurrency());

        String description = itemView.getResources().getString(R.string.vocalize_price_content_description)
                + talkbackHelper.vocalizePercent(formattedPricePercent)
                + itemView.getResources().getString(R.string.vocalize_or_content_description)
                + talkbackHelper.vocalize(formattedPrice, currency)
                + ".";

        designProductCell.setAdditionalInfo(new DisplayText.Common(price, R.attr.ds_textColorSecondary, description));
        designProductCell.setActive(!viewState.isNotActiveForTrade());

        designProductCell.setTitleVisible(true);
        designProductCell.setSubtitleVisible(true);

        // setNoData runs first because the next two lines read isNoDataVisible back from the cell.
        // A last price without a value hides both the yield and the price line.
        designProductCell.setNoData(!DecimalUtils.hasValue(viewState.getLastPrice()));
        designProductCell.setInfoVisible(!designProductCell.isNoDataVisible());
        designProductCell.setAdditionalInfoVisible(!designProductCell.isNoDataVisible());
        designProductCell.hideRatings();

        final RecyclerView.Adapter adapter = getBindingAdapter();
        // The divider is hidden only when c() reaches p() - 1. For example, with p() = 5, getBindingAdapterPosition() = 4
        // hides it. With no adapter it always shows.
        designProductCell.setDividerVisible(adapter == null || getBindingAdapterPosition() < adapter.getItemCount() - 1);
    }
}
