/*
 * Change listener that, depending on kind, casts target to one of several views or presenters and
 * forwards the new non-null value to it, ignoring the old value. Kinds 0 to 7 each have their own
 * case, and any other kind falls through to the ValueSelectWidgetView branch after the switch. A
 * target whose type does not match its kind fails with ClassCastException.
 */
package app.cell.view;

import app.workflow.checkbox.CheckboxView;
import app.workflow.presenter.ClosableWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import solrinix.SuggestChipFilter;
import field.widget.EditableFieldViewHolder;
import widget.input.TextInputWidgetView;
import style.field.IconConfig;
import app.amount.widget.AmountWidgetView;
import app.widget.presenter2.SelectPresenter;
import app.widget.presenter2.TitleWidgetView;
import workflow.widget.resource.ValueSelectWidgetView;
import app.widget.input.NumericWidgetPresenter;

public final class ValueChangeHandler implements OnNonNullValueChanged {
    /**
     * Fixed at construction; together with target it picks the single action that onChanged runs.
     */
    public final int kind;
    public final Object target;

    public ValueChangeHandler(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onChanged(Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0: {
                CellWidgetView cellView = (CellWidgetView)this.target;
                DesignDivider previousDivider = (DesignDivider)oldValue;
                // Kind 0 copies the new divider onto the cell view.
                cellView.cell.setDivider((DesignDivider)newValue);
                return;
            }
            case 1: {
                ClosableWidgetPresenter closablePresenter = (ClosableWidgetPresenter)this.target;
                Boolean previousFlag = (Boolean)oldValue;
                // Kind 1 passes the flag on as text, so true becomes "true" and false becomes
                // "false".
                String flagText = String.valueOf((Boolean)newValue);
                closablePresenter.listenValueActionHandler.updateValue(flagText);
                return;
            }
            case 2: {
                CheckboxView checkboxView = (CheckboxView)this.target;
                Boolean previousBoolean = (Boolean)oldValue;
                Boolean currentBoolean = (Boolean)newValue;
                // Kind 2 mirrors the new Boolean into the checkbox's checked state.
                checkboxView.viewHolder.setChecked(currentBoolean);
                return;
            }
            case 3: {
                AmountWidgetView amountView = (AmountWidgetView)this.target;
                SuggestChipFilter previousValue = (SuggestChipFilter)oldValue;
                SuggestChipFilter currentValue = (SuggestChipFilter)newValue;
                amountView.formView.bindModel(currentValue);
                return;
            }
            case 4: {
                TitleWidgetView titleView = (TitleWidgetView)this.target;
                IconConfig previousIcon = (IconConfig)oldValue;
                IconConfig currentIcon = (IconConfig)newValue;
                titleView.holder.setIcon(currentIcon);
                return;
            }
            case 5: {
                SelectPresenter selectPresenter = (SelectPresenter)this.target;
                String previousString = (String)oldValue;
                String nonNullValue = (String)newValue;
                // Clears any earlier error before validating, so applyCompletion receives only the
                // new value's validation result.
                selectPresenter.error.update(null);
                selectPresenter.applyCompletion(selectPresenter.validator.validate(nonNullValue));
                return;
            }
            case 6: {
                TextInputWidgetView inputView = (TextInputWidgetView)this.target;
                DesignSpacer previousValue = (DesignSpacer)oldValue;
                DesignSpacer nonNullValue = (DesignSpacer)newValue;
                // Kind 6 reaches the spacer through the widget's view holder, which must be an
                // EditableFieldViewHolder.
                EditableFieldViewHolder editableFieldViewHolder = (EditableFieldViewHolder)inputView.getWidgetViewHolder();
                editableFieldViewHolder.setSpacer(nonNullValue);
                return;
            }
            case 7: {
                NumericWidgetPresenter numericPresenter = (NumericWidgetPresenter)this.target;
                Integer previousInt = (Integer)oldValue;
                Integer nonNullInt = (Integer)newValue;
                // Kind 7 formats the integer with the presenter's own formatValue and shows the
                // result as defaultMaxText.
                String formattedValue = numericPresenter.formatValue(nonNullInt);
                numericPresenter.defaultMaxText.update(formattedValue);
                return;
            }
        }
        // Reached only when kind is outside 0 to 7, since every case returns. The spacer's offset,
        // not the spacer itself, is applied to the view.
        ValueSelectWidgetView selectView = (ValueSelectWidgetView)this.target;
        DesignSpacer previousValue = (DesignSpacer)oldValue;
        DesignSpacer nonNullValue = (DesignSpacer)newValue;
        selectView.viewHolder.spacer.setSpacerStyle(nonNullValue.getOffset());
    }
}
