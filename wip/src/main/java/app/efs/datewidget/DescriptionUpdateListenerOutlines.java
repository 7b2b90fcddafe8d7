package app.efs.datewidget;

import android.view.View;
import java.math.BigDecimal;
import field.widget.ReadonlyTextFieldViewHolder;
import app.widget.money.AmountWidgetPresenter;
import app.widget.money.AmountWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of DescriptionUpdateListener (app/efs/datewidget/DescriptionUpdateListener.java): its kind other
 * than the read-only date field's (0), so that the date field could join the build: its view and
 * presenter are still outside the build. It goes back into the switch when they compile.
 */
final class DescriptionUpdateListenerOutlines {

    public final void onChanged(final Object o, final Object o2) {
        switch (classId) {
            default: {
                holder.setTitleText(AmountWidgetView.formatAmount((AmountWidgetPresenter)presenter));
                ((AmountWidgetView)view).bindContentDescription((AmountWidgetPresenter)presenter, holder.rootView);
                break;
            }
        }
    }
}
