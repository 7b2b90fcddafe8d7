package app.cell.view;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import app.amount.widget.AmountWidgetView;
import app.workflow.checkbox.CheckboxView;
import app.workflow.presenter.ClosableWidgetPresenter;
import app.widget.input.NumericWidgetPresenter;
import solrinix.SuggestChipFilter;
import field.widget.EditableFieldViewHolder;
import widget.input.TextInputWidgetView;
import style.field.IconConfig;
import workflow.widget.resource.ValueSelectWidgetView;

/**
 * Moved unchanged out of ValueChangeHandler.onChanged (app/cell/view/ValueChangeHandler.java): the case 0 (case 7, the numeric slider's default maximum text, is back since session 25; case 2, the checkbox's check state, is back; case 3, the decimal field's suggestion filter, is back; cases 4 and 5, the select field's icon and value check, are back since session 24; the code after the switch, any other kind, the resource select's spacer on ValueSelectWidgetView, is back since session 25),
 * whose targets still wait outside the build. They go back into that switch when those targets
 * join the build.
 * Case 1 (the closable widget's opened flag, sent to its listen-value listeners) is back (session 25,
 * part KND): the presenter's one ListenValueActionHandler is listenValueActionHandler (one edited line).
 */
final class ValueChangeHandlerOutlines {

    static void onChanged(int i, Object obj3, Object obj, Object obj2) {
        switch (i) {
            case 0: {
                CellWidgetView cellView = (CellWidgetView)this.target;
                DesignDivider previousDivider = (DesignDivider)oldValue;
                cellView.cell.setDivider((DesignDivider)newValue);
                return;
            }
        }
    }
}
