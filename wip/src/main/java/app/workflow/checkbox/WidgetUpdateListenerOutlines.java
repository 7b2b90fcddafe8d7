package app.workflow.checkbox;

import java.util.List;
import app.efs.datewidget.DateWidgetView;
import app.widget2.HintBannerViewHolder;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import style.field.IconConfig;
import widget.input.TextInputWidgetView;
import efs.validation.ValidateResult;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

/**
 * Moved unchanged out of WidgetUpdateListener.onChanged (app/workflow/checkbox/WidgetUpdateListener.java): the cases 2, 4, default,
 * whose targets still wait outside the build. They go back into that switch when those targets
 * join the build.
 * Case 2 (the read-only decimal field's icon, DecimalFieldView) is back (session 25, part KND), as written.
 * The default (the range slider's spacer, app.widget.input.AmountWidgetView's kind 5) is back (session 26,
 * part DEF): its holder's spacer is spacerLayout, set from the spacer's offset as on bind (one edited line).
 * Case 4 waits: nothing builds it (the hint banner view follows its spacer through its holder's updateDividerStyle).
 */
final class WidgetUpdateListenerOutlines {

    static void onChanged(int i, Object obj3, Object obj, Object obj2) {
        switch (i) {
            case 4: {
                HintBannerViewHolder holder = (HintBannerViewHolder) target;
                holder.view.setSpacerStyle(((DesignSpacer) newValue).toSpacerStyle());
                return;
            }
        }
    }
}
