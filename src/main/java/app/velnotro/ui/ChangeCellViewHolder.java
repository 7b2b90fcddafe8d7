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
    public final boolean alwaysShowDivider;

    /**
     * alwaysShowDivider keeps the divider on regardless of c() and p().
     */
    public ChangeCellViewHolder(View containerView, Function1<? super InstrumentViewState, Unit> onItemClick, boolean alwaysShowDivider) {
        super(containerView);
        this.onItemClick = (Function1<InstrumentViewState, Unit>) onItemClick;
        this.alwaysShowDivider = alwaysShowDivider;
        binding = ProductCellViewHolder.bind(containerView);
        ClickListeners.setThrottledClickListener(() -> {
            final RecyclerView.Adapter adapter = s;
            if (adapter instanceof ListAdapter) {
                final int position = c();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClick.invoke((InstrumentViewState) ((ListAdapter<?, ?>) adapter).getCurrentList().get(position));
            }
        }, containerView);
    }

    public static final int TYPE_CHANGE = 0;

    @Override
    public void bindWithPayloads(List<? extends Object> payloads, InstrumentViewState item) {
        // Empty payloads bind fully. Otherwise only the first payload counts, and other payload
        // types skip the bind.
        if (payloads.isEmpty()) {
            bindChange(item, null);
        } else {
            Object payload = CollectionsKt.first(payloads);
            InstrumentViewState payloadDelta = payload instanceof InstrumentViewState ? (InstrumentViewState) payload : null;
            if (payloadDelta != null) {
                bindChange(item, payloadDelta);
            }
        }
    }

    public void bindChange(InstrumentViewState viewState, InstrumentViewState _pd) {
        DesignProductCell designProductCell = binding.secondCell;
        DesignProductCell.setBadge(designProductCell, viewState.url, viewState.name, viewState.instrumentBadge, 8);
        designProductCell.setTitleText(viewState.name, viewState.name);
        BondDescription bondDescription = viewState.bondDescription;
        // An empty bond description falls back to the instrument description.
        designProductCell.setSubtitleText(bondDescription.description.isEmpty() ?
                viewState.description : bondDescription.description,
                bondDescription.contentDescription);


        final String value = viewState.mainValue;
        // A null mainValue shows "-" with no spoken text and also switches the cell to no-data
        // below.
        DesignProductCell.setInfoWithAppearance(designProductCell, value != null ? value : "-",
                value, null, 4);
        designProductCell.setActive(!viewState.isNotActiveForTrade);
        designProductCell.setTitleVisible(true);
        designProductCell.setSubtitleVisible(true);
        designProductCell.hideRatings();
        designProductCell.setNoData(value == null);
        // Additional info needs both data and a non-null relativePercent.
        designProductCell.setAdditionalInfoVisible(!designProductCell.isNoDataVisible() && viewState.relativePercent != null);

        final boolean isNotDiff = viewState.isNotDiff;
        final boolean isDiffPositive = viewState.isDiffPositive;
        // isDiffPositive wins over isNotDiff when both are true. Only when neither is set does the
        // critical colour apply.
        final int appearance = isDiffPositive ? R.attr.ds_textBrand0 : isNotDiff ? R.attr.ds_textColorSecondary : R.attr.ds_textCritical;

        // Absolute value with a decimal comma, e.g. "1,5"
        final BigDecimal relativePercent = viewState.relativePercent;
        // The abs() keeps the sign out of the number, so it comes only from the prefix below and
        // never doubles.
        final String percent = relativePercent != null
                ? StringsKt.D(relativePercent.abs().toPlainString(), ".", ",")
                : null;

        // For example, negative flags, secondaryValue "10" and relativePercent -1.5 give "-10
        // (1,5%)".
        final String text = new StringBuilder()
                .append(isDiffPositive ? "+" : isNotDiff ? "" : "-")
                .append(viewState.secondaryValue)
                .append(" (" + percent + "%)")
                .toString();

        designProductCell.setAdditionalInfo(new DisplayText.CommonText(text, appearance, null));

        final RecyclerView.Adapter adapter = s;
        // With p() = 3, only c() = 2 hides the divider, unless alwaysShowDivider or a missing
        // adapter keeps it.
        designProductCell.setDividerVisible(adapter == null || alwaysShowDivider || c() < adapter.p() - 1);
    }
}
