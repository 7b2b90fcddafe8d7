/*
 * On every text edit, parses the whole text as a lot count, writes it into the cell's model
 * through withLots and reports it with onLotsChanged. The before and after callbacks do nothing.
 */
package amount.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.trade.order.InvestmentVolumeLotsVo;

import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell;

import kotlin.text.StringsKt;

/**
 * @see InvestmentVolumeLotsCell
 */
public final class LotsTextWatcher
    implements TextWatcher {

    public final InvestmentVolumeLotsCell cell;

    public LotsTextWatcher(InvestmentVolumeLotsCell cell) {
        this.cell = cell;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(
        CharSequence charSequence,
        int start,
        int count,
        int after) {
    }

    @Override
    public void onTextChanged(
        CharSequence charSequence,
        int start,
        int before,
        int count
    ) {
        String s = String.valueOf(charSequence);

        InvestmentVolumeLotsCell modelChanger = this.cell;

        modelChanger.getClass();

        // Text that is empty, not an integer or beyond long range gives null and so 0 lots: "12"
        // gives 12, "" and "1.5" give 0. A null sequence becomes "null" above, which also gives 0.
        Long it = StringsKt.toLongOrNull(s);

        long lots = it == null
            ? 0L
            : ((Number) it).longValue();

        modelChanger.model = InvestmentVolumeLotsVo.withLots(
            modelChanger.model,
            lots
        );

        modelChanger.onLotsChanged.invoke(lots);
    }
}
