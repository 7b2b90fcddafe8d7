/*
 * Read-only view of a FieldPresenter's quarter value. Each bind sets icon, hint and description
 * from the field, shows the current value as text formatted by CommonUtils2 when one exists, and
 * subscribes to valueState for later changes; onUnbind clears that subscription. FieldViewBinder
 * picks this view when the field is read-only.
 */
package widget.choose;

import adapters.WorkflowXAdapter;
import field.widget.ReadonlyTextFieldViewHolder;
import unnamed.CommonUtils2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;

public final class TextFieldView extends WidgetView {
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onBind(WidgetPresenter widgetPresenter) {
        FieldPresenter fieldPresenter = (FieldPresenter) widgetPresenter;
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setIcon(fieldPresenter.iconResolver.getIcon(fieldPresenter.field.getStyle()));
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setHintText(fieldPresenter.field.getTitle());
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setSubtitleText(fieldPresenter.field.getDescription());
        // With no value the title text is left unset.
        QuarterValue value = fieldPresenter.valueState.get();
        if (value != null) {
            ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setTitleText(CommonUtils2.getQuarterString(value, ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).getContext()));
        }
        // One subscription is added per bind; the clear in onUnbind keeps rebinding from stacking
        // them.
        this.subscriptions.add(fieldPresenter.valueState.subscribe(new WorkflowXAdapter(this, 4)));
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onUnbind(WidgetPresenter widgetPresenter) {
        super.onUnbind((FieldPresenter) widgetPresenter);
        this.subscriptions.clear();
    }
}
