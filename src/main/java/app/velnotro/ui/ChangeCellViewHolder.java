/*
 * Binds one price-change row of a RecyclerView list into the shared product cell. The main value
 * becomes the info text, and a signed change with its percent becomes coloured additional info.
 * Clicks resolve the row's InstrumentViewState either from the ListAdapter's current list by
 * position or from the holder's item. Setting alwaysShowDivider keeps the divider on every row.
 */
package app.velnotro.ui;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks2.ClickListeners;
import app.design.holders.ProductCellViewHolder;
import app.display.DisplayText;
import app.recycler.BaseViewHolder;
import inv.design.components.cell.DesignProductCell;
import instrument.view.BondDescription;
import instrument.view.InstrumentViewState;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ru.melrano.investor.R;

/**
 * ViewHolder for CHANGES.
 */
public final class ChangeCellViewHolder extends BaseViewHolder<InstrumentViewState> {

    public final ProductCellViewHolder binding;
    public final Function1<InstrumentViewState, Unit> onItemClick;
    /**
     * When true, the last row keeps its divider as well. The value is fixed per holder by the
     * constructor.
     */
    public final boolean alwaysShowDivider;

    public ChangeCellViewHolder(View containerView, Function1<? super InstrumentViewState, Unit> onItemClick, boolean alwaysShowDivider) {
        super(containerView);
        this.onItemClick = (Function1<InstrumentViewState, Unit>) onItemClick;
        this.alwaysShowDivider = alwaysShowDivider;
        binding = ProductCellViewHolder.bind(containerView);
        ClickListeners.setThrottledClickListener(v -> {
            final RecyclerView.Adapter adapter = getBindingAdapter();
            if (adapter instanceof ListAdapter) {
                final int position = getBindingAdapterPosition();
                // A click while the position is NO_POSITION is dropped rather than indexing the
                // current list with -1.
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
    }

    public static final int TYPE_CHANGE = 0;

    /**
     * Empty payloads mean a full bind with no delta. A first payload that is an
     * InstrumentViewState also rebinds the whole row, and any other payload is ignored.
     */
    @Override
    public void bindWithPayloads(List<?> payloads, Object item) {
        if (payloads.isEmpty()) {
            bindChange((InstrumentViewState) item, null);
        } else {
            Object payload = CollectionsKt.first(payloads);
            InstrumentViewState payloadDelta = payload instanceof InstrumentViewState ? (InstrumentViewState) payload : null;
            if (payloadDelta != null) {
                bindChange((InstrumentViewState) item, payloadDelta);
            }
        }
    }

    public void bindChange(InstrumentViewState viewState, InstrumentViewState _pd) {
        DesignProductCell designProductCell = binding.secondCell;
        designProductCell.setLogo(viewState.getUrl(), viewState.getName(), viewState.getInstrumentBadge(), true);
        designProductCell.setTitleText(viewState.getName(), viewState.getName());
        BondDescription bondDescription = viewState.getBondDescription();
        // The bond's content description is passed on unformatted, unlike the bond row, which
        // wraps it in a format string.
        designProductCell.setSubtitleText(bondDescription.getDescription().isEmpty() ?
                viewState.getDescription() : bondDescription.getDescription(),
                bondDescription.getContentDescription());


        final String value = viewState.getMainValue();
        // A missing main value shows "-" while its content description stays null.
        designProductCell.setInfoWithAppearance(value != null ? value : "-",
                value, null);
        designProductCell.setActive(!viewState.isNotActiveForTrade());
        designProductCell.setTitleVisible(true);
        designProductCell.setSubtitleVisible(true);
        designProductCell.hideRatings();
        // No-data follows only the main value here. The change line also needs a relative percent,
        // so a row with a value but no percent shows no change line.
        designProductCell.setNoData(value == null);
        designProductCell.setAdditionalInfoVisible(!designProductCell.isNoDataVisible() && viewState.getRelativePercent() != null);

        final boolean isNotDiff = viewState.isNotDiff();
        final boolean isDiffPositive = viewState.isDiffPositive();
        // Positive takes precedence over no-diff, so a state flagged as both gets the brand
        // colour. A state flagged as neither gets the critical colour.
        final int appearance = isDiffPositive ? R.attr.ds_textBrand0 : isNotDiff ? R.attr.ds_textColorSecondary : R.attr.ds_textCritical;

        // Absolute value with a decimal comma, e.g. "1,5"
        final BigDecimal relativePercent = viewState.getRelativePercent();
        final String percent = relativePercent != null
                ? relativePercent.abs().toPlainString().replace(".", ",")
                : null;

        // The sign comes from the flags, because the percent is taken as an absolute value. For
        // example, a negative state with secondary value "12" and percent -1.5 gives "-12 (1,5%)".
        final String text = new StringBuilder()
                .append(isDiffPositive ? "+" : isNotDiff ? "" : "-")
                .append(viewState.getSecondaryValue())
                .append(" (" + percent + "%)")
                .toString();

        // No spoken description is set for the change line.
        designProductCell.setAdditionalInfo(new DisplayText.Common(text, appearance, null));

        final RecyclerView.Adapter adapter = getBindingAdapter();
        // With p() = 3, only getBindingAdapterPosition() = 2 hides the divider, unless alwaysShowDivider or a missing
        // adapter keeps it.
        designProductCell.setDividerVisible(adapter == null || alwaysShowDivider || getBindingAdapterPosition() < adapter.getItemCount() - 1);
    }
}
