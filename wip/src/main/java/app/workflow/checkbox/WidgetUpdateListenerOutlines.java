package app.workflow.checkbox;

import java.util.List;
import app.efs.datewidget.DateWidgetView;
import app.widget2.HintBannerViewHolder;
import editable.seekbar.RangeSeekBarViewHolder;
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
 */
final class WidgetUpdateListenerOutlines {

    static void onChanged(int i, Object obj3, Object obj, Object obj2) {
        switch (i) {
            case 4: {
                HintBannerViewHolder holder = (HintBannerViewHolder) target;
                holder.view.setSpacerStyle(((DesignSpacer) newValue).toSpacerStyle());
                return;
            }
            default: {
                RangeSeekBarViewHolder holder = (RangeSeekBarViewHolder) target;
                holder.view.setSpacerStyle(((DesignSpacer) newValue).toSpacerStyle());
                return;
            }
        }
    }
}
