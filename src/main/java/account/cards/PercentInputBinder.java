/*
 * Sets up an IboObreRex as a read-only display of a fixed amount: bind empties it, sets its state
 * to false, shows the formatted amount as a hint, reports the amount to the callback, then blocks
 * editing on the inner EditText.
 */
package account.cards;

import android.content.Context;
import android.widget.EditText;

import formatting.DisplayStringsKt;

import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view.IboObreRex;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import obrerex.KeyBlockListener;

import ru.melrano.investor.R;

public final class PercentInputBinder implements ParticipationBinder {
    public final BigDecimal amount;
    public final Function2<String, Boolean, Unit> onValueChanged;

    public PercentInputBinder(
        BigDecimal amount,
        Function2<? super String, ? super Boolean, Unit> onValueChanged
    ) {
        this.amount = amount;
        // The unchecked cast holds because this class only invokes the callback with a String and
        // a Boolean.
        this.onValueChanged = (Function2<String, Boolean, Unit>) onValueChanged;
    }

    @Override
    public final void bind(IboObreRex input) {
        input.clearInput();
        input.setState(false);
        Context context = input.getContext();
        input.setHint(
            context.getString(
                R.string.legacy_ibo_percent,
                DisplayStringsKt.toDisplayString(this.amount)
            )
        );
        // The amount is reported as its BigDecimal.toString text together with false; for example,
        // an amount of 12.50 sends "12.50".
        this.onValueChanged.invoke(this.amount.toString(), Boolean.FALSE);
        // The field is read-only: no keyboard, no selection, keys are swallowed.
        EditText input2 = input.getInputEditText();
        input2.setInputType(0);
        input2.setTextIsSelectable(false);
        input2.setOnKeyListener(new KeyBlockListener());
    }
}
