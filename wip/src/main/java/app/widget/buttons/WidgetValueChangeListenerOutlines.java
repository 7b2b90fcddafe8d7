package app.widget.buttons;

import workflow.amount.widget.AmountWidgetPresenter;
import workflow.amount.widget.AmountWidgetView;
import choose.ChooseOptionPresenter;
import widget.choose.ChooseOptionViewHolder;
import widget.choose.ChooseOptionWidgetView;
import app.efs.datewidget.DateFieldPresenter;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import app.inn.MaskedTextPresenter;
import app.inn.TextFieldWidgetView;
import textutil.TextChecks;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of WidgetValueChangeListener.onChanged (app/widget/buttons/
 * WidgetValueChangeListener.java): kinds 2 to 7, whose widgets (cell, field, date, amount and
 * choice widgets) still wait outside the build. They go back into that switch when those widgets
 * join the build. The default (kind 8, the text input widget) is back, and so is kind 7 (the masked
 * text field's error), kind 6 (the quarter field's error, ChooseOptionWidgetView) and kind 5 (the quantity
 * field's error, session 23), and kind 3 (the read-only card field's value, session 24: its
 * presenter is app.cardfield.FieldPresenter, field.FieldPresenter exists nowhere, and the view's holder
 * is the read-only text holder, so the case reads its title and root view and calls the presenter's
 * applyMask and the view's updateContentDescription, the names they stand under).
 * Kind 2 (the text cell's description and title, CellWidgetView) is back (session 26, part DEF).
 */
public final class WidgetValueChangeListenerOutlines {

    public static void onChanged(int kind, Object widget, Object payload, Object oldValue, Object newValue) {
        switch (kind) {
            // case 4
            // Wraps another listener. Both old and new dates go through formatDate before being
            // forwarded.
            case 4: {
                DateFieldPresenter presenter = (DateFieldPresenter) widget;
                OnValueChanged changed = (OnValueChanged) payload;
                String oldDate = (String) oldValue;
                String newDate = (String) newValue;
                changed.onChanged(presenter.formatDate(oldDate), presenter.formatDate(newDate));
                return;
            }
        }
    }
}
