package ui.field;

import androidx.annotation.Nullable;

import app.efs.datewidget.DateFieldPresenter;
import app.currency4.CurrencyFieldPresenter;
import app.widget.money.AmountWidgetPresenter;
import app.efs.widget.YearWidgetView;
import app.efs.widget.YearWidgetPresenter;
import style.field.IconConfig;
import style.field.IconProvider;

import java.math.BigDecimal;
import java.util.Date;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of MultiTypeChangeListener (ui/field/MultiTypeChangeListener.java): its
 * kinds other than the year field's error (4) and the date field's min and max (1, back in session
 * 22), so that those fields could join the build: the checkable field's message (0), the amount
 * field's icon (2),
 * the select title (3) and the currency amount (the default). Their presenters and views are
 * still outside the build. Each goes back into the switch when its classes compile. The amount
 * field's icon (2), the checkable field's message (0) and the select title (3, session 24) are back.
 */
final class MultiTypeChangeListenerOutlines {

    public void onChanged(@Nullable Object outOldValue, @Nullable Object outNewValue) {
        switch (kind) {
            default:
                CurrencyFieldPresenter currencyPresenter = (CurrencyFieldPresenter)target;
                OnValueChanged listener = (OnValueChanged)extra;
                BigDecimal oldAmount = (BigDecimal)outOldValue;
                BigDecimal newAmount = (BigDecimal)outNewValue;
                // A null amount is forwarded as "0", so the listener never receives null. For
                // example, a change from null to 12.50 gives ("0", "12.50").
                String oldString3 = oldAmount == null ? BigDecimal.ZERO.toString() : oldAmount.toString();
                String newString3 = newAmount == null ? BigDecimal.ZERO.toString() : newAmount.toString();
                listener.onChanged(oldString3, newString3);
        }
    }
}
