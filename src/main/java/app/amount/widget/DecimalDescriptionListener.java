/*
 * Keeps the read-only amount row in step with the presenter's amount. Each new value is formatted
 * into the row's title text, and then the row's accessibility description is rebuilt.
 */
package app.amount.widget;

import android.view.View;

import java.math.BigDecimal;

import amount.AmountFormatter;
import field.widget.ReadonlyTextFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class DecimalDescriptionListener implements OnValueChanged<BigDecimal> {

    public final ReadonlyTextFieldViewHolder viewHolder;
    public final DecimalFieldPresenter presenter;
    public final DecimalFieldView view;

    public DecimalDescriptionListener(DecimalFieldView view,
                                      ReadonlyTextFieldViewHolder viewHolder,
                                      DecimalFieldPresenter presenter) {
        this.view = view;
        this.viewHolder = viewHolder;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(BigDecimal oldValue, BigDecimal newValue) {
        // A cleared amount gives null title text instead of being formatted. The old value is not
        // used.
        String description = newValue != null ? AmountFormatter.format(newValue) : null;
        viewHolder.setTitleText(description);
        View rootView = viewHolder.rootView;
        // Rebuilt from the presenter's current amount, together with the Field's title and
        // description, rather than from newValue.
        DecimalFieldView.updateContentDescription(presenter, rootView);
    }
}
