/*
 * Routes a non-null value change to one of several widget views, chosen by kind. Kind 0 sets a
 * TitleWidgetView spacer, 1 binds a suggest-chip filter into a text input holder, and 2 restyles a
 * radio group spacer. Any other kind forwards both values as strings to a target that is itself an
 * OnValueChanged.
 */
package app.widget.presenter2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import field.widget.EditableFieldViewHolder;
import solrinix.SuggestChipFilter;


import radio.group.RadioGroupView;
import radio.group.RadioGroupViewHolder;

import widget.input.TextInputWidgetView;

/**
 *  Передаёт новое значение получателю в зависимости от kind
 */
public final class WidgetValueChangeRouter implements OnNonNullValueChanged {

    public final int kind;
    /**
     * The target's runtime type must match kind, since each branch casts it unchecked and a
     * mismatch throws ClassCastException.
     */
    public final Object target;


    public WidgetValueChangeRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t, Object t2) {
        switch (kind) {
            case 0: { // Для TitleWidgetView
                TitleWidgetView view = (TitleWidgetView) target;
                view.holder.setSpacer((DesignSpacer) t2);
                return;
            }
            case 1: { // Для TextInputWidgetView
                WidgetView view = (TextInputWidgetView) target;
                EditableFieldViewHolder holder = (EditableFieldViewHolder) view.getWidgetViewHolder();
                holder.bindModel((SuggestChipFilter) t2);
                return;
            }
            case 2: { // Для RadioGroupView
                WidgetView view = (RadioGroupView) target;
                RadioGroupViewHolder holder = (RadioGroupViewHolder) view.getWidgetViewHolder();
                // Only the spacer's offset is applied to the radio group's spacer style.
                holder.spacer.setSpacerStyle(((DesignSpacer)t2).getOffset());
                return;
            }
            default: {
                ((OnValueChanged)target).onChanged((String) t, (String) t2);
                return;
            }
        }


    }
}
