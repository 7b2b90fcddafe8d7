/*
 * Turns a radio group choice into a "CLICK" event on a voting cell, carrying the matching question
 * instruction.
 */
package app.voting2;

import android.widget.RadioGroup;

import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroRadioCell;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final VelnoTroRadioCell cell;

    public RadioChangeListener(VelnoTroRadioCell cell) {
        this.cell = cell;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of the three buttons sends a one-element list holding accept, decline or ignore.
        // Any other id, including -1 when the group is cleared, sends nothing.
        if (checkedId == R.id.radioAccept) {
            cell.dispatchEvent("CLICK", CollectionsKt.listOf(QuestionInstruction.ACCEPT));
        } else if (checkedId == R.id.radioDeclined) {
            cell.dispatchEvent("CLICK", CollectionsKt.listOf(QuestionInstruction.DECLINE));
        } else if (checkedId == R.id.radioIgnored) {
            cell.dispatchEvent("CLICK", CollectionsKt.listOf(QuestionInstruction.IGNORE));
        }
    }
}
