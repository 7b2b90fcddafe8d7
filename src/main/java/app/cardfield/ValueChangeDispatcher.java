/*
 * Error and value listener that a kind code routes to one of two widget pairs. Kind 0 expects an
 * InputWidgetView with a FieldPresenter and shows the new error or, when it is null, the field
 * description. Every other kind expects a MonthDescriptionView with a MonthPresenter, shows the
 * formatted month value and refreshes its content description and accessibility. A view or
 * presenter of the wrong type fails with a ClassCastException when the cast runs.
 */
package app.cardfield;

import app.monthpicker.MonthDescriptionView;
import app.monthpicker.MonthPresenter;
import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class ValueChangeDispatcher implements OnValueChanged {
    public final int kind;
    public final WidgetView view;
    public final WidgetPresenter presenter;

    public ValueChangeDispatcher(final WidgetView view, final WidgetPresenter presenter, final int kind) {
        this.kind = kind;
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(final Object oldValue, final Object newValue) {
        switch (kind) {
            case 0: {
                InputWidgetView inputView = (InputWidgetView) view;
                FieldPresenter fieldPresenter = (FieldPresenter) presenter;
                String error = (String) newValue;
                // A null error goes back to the description, so the error line is never left
                // empty.
                if (error != null) {
                    inputView.viewHolder.showError(error);
                } else {
                    inputView.viewHolder.setError(fieldPresenter.description);
                }
                break;
            }
            default: {
                MonthDescriptionView monthView = (MonthDescriptionView) view;
                MonthPresenter monthPresenter = (MonthPresenter) presenter;
                // The formatted text is used both for display and, after the field description,
                // for the content description.
                String text = MonthDescriptionView.formatValue((String) newValue);
                ((ReadonlyTextFieldViewHolder) monthView.getWidgetViewHolder()).setTitleText(text);
                ((ReadonlyTextFieldViewHolder) monthView.getWidgetViewHolder()).rootView
                        .setContentDescription(monthPresenter.field.getDescription() + text);
                MonthDescriptionView.applyAccessibility(monthPresenter,
                        ((ReadonlyTextFieldViewHolder) monthView.getWidgetViewHolder()).rootView);
            }
        }
    }
}
