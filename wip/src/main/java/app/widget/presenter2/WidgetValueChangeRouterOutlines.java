package app.widget.presenter2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import field.widget.EditableFieldViewHolder;
import input.TextInputModel;
import radio.group.RadioGroupView;
import radio.group.RadioGroupViewHolder;
import widget.input.TextInputWidgetView;

/**
 * Moved unchanged out of WidgetValueChangeRouter.onChanged (app/widget/presenter2/WidgetValueChangeRouter.java): the cases 2, default,
 * whose targets still wait outside the build (case 0, the select field's spacer, is back since
 * session 24). They go back into that switch when those targets
 * join the build.
 */
final class WidgetValueChangeRouterOutlines {

    static void onChanged(int i, Object obj3, Object obj, Object obj2) {
        switch (i) {
            case 2: { // Для RadioGroupView
                WidgetView view = (RadioGroupView) target;
                RadioGroupViewHolder holder = (RadioGroupViewHolder) view.getWidgetViewHolder();
                // Radio groups only receive the spacer's offset, not the whole spacer.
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
