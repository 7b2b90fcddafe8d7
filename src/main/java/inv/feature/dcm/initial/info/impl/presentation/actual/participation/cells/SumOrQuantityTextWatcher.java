/*
 * Validates a numeric input cell as its text is edited. After each change it reads the parsed
 * value from the cell's NumberInputWatcher, classifies the text as having no digits, being out of
 * bounds, or being valid, and passes that state with the value's string form to the callback.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import app.text2.NumberInputWatcher;

public final class SumOrQuantityTextWatcher implements TextWatcher {
    public final SumOrQuantityCell cell;
    public final Function2<SumOrQuantityCell.InputState, String, Unit> callback;

    public SumOrQuantityTextWatcher(SumOrQuantityCell sumOrQuantityCell, Function2<? super SumOrQuantityCell.InputState, ? super String, Unit> function2) {
        this.cell = sumOrQuantityCell;
        this.callback = (Function2<SumOrQuantityCell.InputState, String, Unit>) function2;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        SumOrQuantityCell sumOrQuantityCell = this.cell;
        KProperty<Object>[] kPropertyArr = SumOrQuantityCell.delegatedProperties;
        // The watcher comes from the cell's first delegated property. It must be set before any
        // text change, or this throws IllegalArgumentException.
        NumberInputWatcher watcher = (NumberInputWatcher) sumOrQuantityCell.watcherDelegate.getValue(sumOrQuantityCell, SumOrQuantityCell.delegatedProperties[0]);
        if (watcher == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        BigDecimal value = watcher.value;
        String text = String.valueOf(s);
        // Scans for any digit; z stays true only when none is found, so "" or "-" both count as
        // having no digits.
        int i = 0;
        boolean z = true;
        while (true) {
            if (!(i < text.length())) {
                break;
            } else if (Character.isDigit(text.charAt(i))) {
                z = false;
                break;
            } else {
                i++;
            }
        }
        // The no-digit check comes before the bounds check, so a text with no digits is never
        // tested against the range.
        SumOrQuantityCell.InputState inputState = z ? SumOrQuantityCell.InputState.NONE_IS_DIGIT : !sumOrQuantityCell.bounds.getRange().contains(value) ? SumOrQuantityCell.InputState.OUT_OF_BOUND : SumOrQuantityCell.InputState.NO_ERROR;
        String bigDecimal;
        // When there are no digits the callback gets an empty string instead of the watcher's
        // value.
        if (inputState == SumOrQuantityCell.InputState.NONE_IS_DIGIT) {
            bigDecimal = "";
        } else {
            bigDecimal = value.toString();
        }
        this.callback.invoke(inputState, bigDecimal);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
