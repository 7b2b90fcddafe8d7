/*
 * When the text field gains focus, moves the cursor to the end of its current text; losing focus
 * changes nothing.
 */
package amount.input;

import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell;

import focus.FocusCallback;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class FocusSelectionListener
    implements FocusCallback {

    public final DesignTextInputBaseField textField;

    public final InvestmentVolumeLotsCell cell;

    public FocusSelectionListener(
        InvestmentVolumeLotsCell cell,
        DesignTextInputBaseField textField
    ) {
        this.cell = cell;
        this.textField = textField;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // getClass throws NullPointerException if cell is null, so it acts as a null check.
        this.cell.getClass();
        if (hasFocus) {
            DesignTextInputBaseField textField = this.textField;
            // Null text leaves the selection as is; for text "150" the cursor goes to index 3.
            CharSequence textValue = textField.getTextValue();
            if (textValue != null) {
                textField.setTextSelection(textValue.length());
            }
        }
    }
}
