/*
 * One OnValueChanged callback shared by several widget views; kind chooses how widget and payload
 * are cast and what the new value updates. widget is always the view to change. payload is a
 * Button for kinds 0 and 1 and a presenter for the other kinds. oldValue is never read; each
 * branch works from newValue alone. Kinds 0 and 1 retitle a button and its root, and kinds 2, 3,
 * 5, 6 and 7 update a cell, field, amount, option or text field. Kind 4 has no case of its own, so
 * like any unlisted kind it reaches the default branch. A kind paired with the wrong widget or
 * payload type fails with ClassCastException at the first cast.
 */
package app.widget.buttons;

import android.widget.Button;
import workflow.amount.widget.AmountWidgetPresenter;
import workflow.amount.widget.AmountWidgetView;

import app.cell.view.CellWidgetView;
import app.cell.view.TextFieldCellPresenter;
import app.cardfield.FieldPresenter;
import app.cardfield.FieldWidgetView;
import app.inn.MaskedTextPresenter;
import app.inn.TextFieldWidgetView;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import strings.StringUtils2;
import widget.choose.ChooseOptionViewHolder;
import widget.choose.ChooseOptionWidgetView;
import widget.input.InputWidgetPresenter;
import widget.input.TextInputWidgetView;


import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class WidgetValueChangeListener implements OnValueChanged {

    /**
     * Chooses the branch in onChanged. The code that creates this listener must pair the kind with
     * matching widget and payload types.
     */
    public final int kind;
    public final Object widget;

    /**
     * A Button for kinds 0 and 1, a presenter for the others; the branches never change it.
     */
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
            case 0: {
                AcceptTransparentButtonWidgetView view = (AcceptTransparentButtonWidgetView) widget;
                Button button = (Button) payload;
                // The title is cast to String, so the subscribed stream must emit strings for this
                // kind.
                String title = (String) newValue;
                // These are the same three updates that AcceptTransparentButtonWidgetView.onBind
                // makes for the first title, so later titles keep the button and the root in step.
                button.setText(title);
                button.setContentDescription(title);
                ((AcceptTransparentButtonWidgetView.AcceptTransparentButtonViewHolder) view.getWidgetViewHolder()).root
                        .setContentDescription(title);
                return;
            }
            case 1: {
                // Same steps as kind 0, for a NegativeInverseButtonWidget whose holder keeps its
                // root in a field named view.
                NegativeInverseButtonWidget view = (NegativeInverseButtonWidget) widget;
                Button button = (Button) payload;
                String title = (String) newValue;
                button.setText(title);
                button.setContentDescription(title);
                ((NegativeInverseButtonWidget.ButtonHolder) view.getWidgetViewHolder()).view
                        .setContentDescription(title);
                return;
            }
            // case 2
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
            // Kind 4 (the date widget) waits in wip
            // (WidgetValueChangeListenerOutlines) until its widget joins the build.
            // case 3
            // Shows the value as the presenter formats it, then rebuilds the row's content
            // description from the presenter.
            case 3: {
                FieldWidgetView view = (FieldWidgetView) widget;
                FieldPresenter presenter = (FieldPresenter) payload;
                String value = (String) newValue;
                ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).setTitleText(presenter.applyMask(value));
                FieldWidgetView.updateContentDescription(presenter, ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).rootView);
                return;
            }
            // case 5
            case 5: {
                AmountWidgetView view = (AmountWidgetView) widget;
                AmountWidgetPresenter presenter = (AmountWidgetPresenter) payload;
                // The amount view gets both the presenter and the raw string and decides the
                // subtitle itself.
                view.showSubtitle(presenter, (String) newValue);
                return;
            }
            // case 6
            // A non-null value is an error: error state, with the subtitle replaced only when
            // TextChecks.hasText accepts it. Null restores normal state and the field description.
            case 6: {
                ChooseOptionWidgetView view = (ChooseOptionWidgetView) widget;
                widget.choose.FieldPresenter presenter = (widget.choose.FieldPresenter) payload;
                String error = (String) newValue;
                if (error != null) {
                    ChooseOptionViewHolder holder = view.viewHolder;
                    holder.optionField.showError();
                    // An error that hasText rejects still puts the field in error state, but the
                    // previous subtitle stays.
                    if (StringUtils2.hasText(error)) {
                        holder.optionField.setSubtitleText(error);
                    }
                } else {
                    ChooseOptionViewHolder holder = view.viewHolder;
                    String description = presenter.field.getDescription();
                    holder.optionField.clearError();
                    // A description that hasText rejects also leaves the previous subtitle in
                    // place, whatever it was.
                    if (StringUtils2.hasText(description)) {
                        holder.optionField.setSubtitleText(description);
                    }
                }
                return;
            }
            // case default (kind 8)
            // Any other kind, including unknown ones, is treated as a text input widget.
            // case 7
            // Null means no error, so the field description is shown instead.
            case 7: {
                TextFieldWidgetView view = (TextFieldWidgetView) widget;
                MaskedTextPresenter presenter = (MaskedTextPresenter) payload;
                String error = (String) newValue;
                if (error != null) {
                    // Any non-null error, even an empty one, goes to showError; only null shows
                    // the description.
                    view.viewHolder.showError(error);
                } else {
                    view.viewHolder.showDescription(presenter.field.getDescription());
                }
                return;
            }
            default: {
                TextInputWidgetView view = (TextInputWidgetView) widget;
                InputWidgetPresenter presenter = (InputWidgetPresenter) payload;
                String value = (String) newValue;
                // The presenter's description and the new value are applied together. Then the
                // content description is rebuilt from the holder's view.
                view.applyDescription(presenter.retrieveDescription(), value);
                view.updateContentDescription(((EditableFieldViewHolder) view.getWidgetViewHolder()).getView());
                return;
            }
        }
    }
}
