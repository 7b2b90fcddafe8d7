/*
 * Change listener shared by the date and amount widgets, with classId choosing the reaction. Id 0
 * treats the new value as a dd.MM.yyyy date and refreshes the holder's title text and content
 * description from the date presenter. Any other id treats the presenter and view as the amount
 * widget's and refreshes the amount text and its content description. The view, holder and
 * presenter are captured when the view binds.
 */
package app.efs.datewidget;

import android.view.View;


import field.widget.ReadonlyTextFieldViewHolder;
import app.widget.money.AmountWidgetPresenter;
import app.widget.money.AmountWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class DescriptionUpdateListener implements OnValueChanged {
    /**
     * Selects the branch in onChanged, and the casts of presenter and view follow from that
     * branch. An id that does not match the presenter's type fails with a ClassCastException.
     */
    public final int classId;
    public final WidgetView view;
    public final ReadonlyTextFieldViewHolder holder;
    public final WidgetPresenter presenter;

    public DescriptionUpdateListener(final WidgetView view, final ReadonlyTextFieldViewHolder holder, final WidgetPresenter presenter, final int classId) {
        this.classId = classId;
        this.view = view;
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(final Object o, final Object o2) {
        final int classId = this.classId;
        final ReadonlyTextFieldViewHolder holder = this.holder;
        final WidgetPresenter presenter = this.presenter;
        final WidgetView view = this.view;
        switch (classId) {
            case 0: {
                final String s2 = (String)o2;
                // The old value is ignored. The new one is shown in the short format.
                holder.setTitleText(DateWidgetView2.formatDescription(s2, false));
                final View rootView = holder.rootView;
                final DateFieldPresenter dateFieldPresenter = (DateFieldPresenter) presenter;
                ObservableValue<String> description = dateFieldPresenter.description;
                rootView.setContentDescription(description.get() + s2);
                // The content description ends up rebuilt from title, spoken date and description.
                DateWidgetView2.updateContentDescription(dateFieldPresenter, holder.rootView);
                break;
            }
            default: {
                // Every id other than 0 lands here.
                holder.setTitleText(AmountWidgetView.formatAmount((AmountWidgetPresenter)presenter));
                ((AmountWidgetView)view).bindContentDescription((AmountWidgetPresenter)presenter, holder.rootView);
                break;
            }
        }
    }
}
