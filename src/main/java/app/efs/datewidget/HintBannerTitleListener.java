/*
 * Title change listener for the read-only date view. With classId 0, it puts the new title into
 * the holder as hint text and rebuilds the root view's content description from the date
 * presenter. Any other classId makes onChanged do nothing.
 */
package app.efs.datewidget;

import field.widget.ReadonlyTextFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class HintBannerTitleListener implements OnValueChanged {
    public final int classId;
    public final WidgetView view;
    public final WidgetViewHolder holder;
    public final WidgetPresenter presenter;

    public HintBannerTitleListener(final WidgetView view, final WidgetViewHolder holder, final WidgetPresenter presenter, final int classId) {
        this.classId = classId;
        this.view = view;
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(final Object o, final Object o2) {
        final int classId = this.classId;
        final WidgetPresenter presenter = this.presenter;
        final WidgetViewHolder widgetViewHolder = this.holder;
        switch (classId) {
            case 0: {
                final String text = (String)o2;
                ((ReadonlyTextFieldViewHolder)widgetViewHolder).setHintText(text);
                // Rebuilding from the presenter keeps title, spoken date and description together
                // in one content description string.
                DateWidgetView2.updateContentDescription((DateFieldPresenter) presenter, ((ReadonlyTextFieldViewHolder) widgetViewHolder).rootView);
                break;
            }
        }
    }
}
