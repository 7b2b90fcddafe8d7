/*
 * Turns ChipGroup selection changes into the cell's input-type callback: the sum chip sends
 * SUM_INPUT, the amount chip sends AMOUNT_INPUT, and any other id sends nothing.
 */
package account.cards;

import com.google.android.material.chip.ChipGroup;

import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.SumAmountCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

public final class ChipSelectionListener implements ChipGroup.OnCheckedChangeListener {
    public final SumAmountCell cell;

    public ChipSelectionListener(SumAmountCell cell) {
        this.cell = cell;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checked) {
        // The callback is read from the cell on each change, so if the cell's callback is replaced
        // later, the new one is invoked.
        Function1<InputType, Unit> onTypeChanged = this.cell.getOnTypeChanged();
        if (checked == R.id.sum_chip) {
            onTypeChanged.invoke(InputType.SUM_INPUT);
        } else if (checked == R.id.amount_chip) {
            onTypeChanged.invoke(InputType.AMOUNT_INPUT);
        }
    }
}
