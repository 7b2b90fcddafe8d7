package app.widget.buttons;

import android.widget.Button;

import workflow.amount.widget.AmountWidgetPresenter;
import workflow.amount.widget.AmountWidgetView;
import app.cell.view.CellWidgetView;
import app.cell.view.TextFieldCellPresenter;
import choose.ChooseOptionPresenter;
import widget.choose.ChooseOptionViewHolder;
import widget.choose.ChooseOptionWidgetView;
import app.efs.datewidget.DateFieldPresenter;
import field.FieldPresenter;
import app.cardfield.FieldWidgetView;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import widget.input.InputWidgetPresenter;
import widget.input.TextInputWidgetView;
import app.inn.MaskedTextPresenter;
import app.inn.TextFieldWidgetView;
import textutil.TextChecks;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * kind decides how widget and payload are cast and what the new value updates. A mismatched pair
 * throws ClassCastException.
 */
public final class WidgetValueChangeListener implements OnValueChanged {

    public final int kind;
    public final Object widget;

    public final Object payload;

    public WidgetValueChangeListener(int kind, Object widget, Object payload) {
        this.kind = kind;
        this.widget = widget;
        this.payload = payload;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        int kind = this.kind;
        Object widget = this.widget;
        Object payload = this.payload;

        switch (kind) {
            // newValue is the new title. The button text, its content description and the holder
            // root description all follow it.
            case 0: {
                AcceptTransparentButtonWidgetView view = (AcceptTransparentButtonWidgetView) widget;
                Button button = (Button) payload;
                String title = (String) newValue;
                button.setText(title);
                button.setContentDescription(title);
                ((AcceptTransparentButtonWidgetView.AcceptTransparentButtonViewHolder) view.getWidgetViewHolder()).root
                        .setContentDescription(title);
                return;
            }
            // Same title update as kind 0, but for the negative inverse button.
            case 1: {
                NegativeInverseButtonWidget view = (NegativeInverseButtonWidget) widget;
                Button button = (Button) payload;
                String title = (String) newValue;
                button.setText(title);
                button.setContentDescription(title);
                ((NegativeInverseButtonWidget.NegativeInverseButtonViewHolder) view.getWidgetViewHolder()).root
                        .setContentDescription(title);
                return;
            }
            // The value comes from newValue, but the title is reread from the presenter on every
            // change.
            case 2: {
                CellWidgetView cellWidgetView = (CellWidgetView) widget;
                TextFieldCellPresenter presenter = (TextFieldCellPresenter) payload;
                String value = (String) newValue;
                String title = presenter.title.get();
                cellWidgetView.cell.setTitle(title);
                cellWidgetView.cell.setValue(value);
                return;
            }
            // Shows the value as the presenter formats it, then rebinds the input state from the
            // presenter.
            case 3: {
                FieldWidgetView view = (FieldWidgetView) widget;
                FieldPresenter presenter = (FieldPresenter) payload;
                String value = (String) newValue;
                ((EditableFieldViewHolder) view.getWidgetViewHolder()).setValueText(presenter.format(value));
                FieldWidgetView.bindState(presenter, ((EditableFieldViewHolder) view.getWidgetViewHolder()).inputView);
                return;
            }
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
            case 5: {
                AmountWidgetView view = (AmountWidgetView) widget;
                AmountWidgetPresenter presenter = (AmountWidgetPresenter) payload;
                view.bindTitle(presenter, (String) newValue);
                return;
            }
            // A non-null value is an error: error state, with the subtitle replaced only when
            // TextChecks.hasText accepts it. Null restores normal state and the field description.
            case 6: {
                ChooseOptionWidgetView view = (ChooseOptionWidgetView) widget;
                ChooseOptionPresenter presenter = (ChooseOptionPresenter) payload;
                String error = (String) newValue;
                if (error != null) {
                    ChooseOptionViewHolder holder = view.holder;
                    holder.optionView.setErrorState();
                    if (TextChecks.hasText(error)) {
                        holder.optionView.setSubtitleText(error);
                    }
                } else {
                    ChooseOptionViewHolder holder = view.holder;
                    String description = presenter.field.getDescription();
                    holder.optionView.setNormalState();
                    if (TextChecks.hasText(description)) {
                        holder.optionView.setSubtitleText(description);
                    }
                }
                return;
            }
            // Null means no error, so the field description is shown instead.
            case 7: {
                TextFieldWidgetView view = (TextFieldWidgetView) widget;
                MaskedTextPresenter presenter = (MaskedTextPresenter) payload;
                String error = (String) newValue;
                if (error != null) {
                    view.fieldView.showError(error);
                } else {
                    view.fieldView.showDescription(presenter.field.getDescription());
                }
                return;
            }
            // Any other kind, including unknown ones, is treated as a text input widget.
            default: {
                TextInputWidgetView view = (TextInputWidgetView) widget;
                InputWidgetPresenter presenter = (InputWidgetPresenter) payload;
                String value = (String) newValue;
                view.bindDescription(presenter.retrieveDescription(), value);
                view.refreshView(((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).getView());
                return;
            }
        }
    }
}
