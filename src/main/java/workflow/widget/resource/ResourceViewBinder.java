package workflow.widget.resource;

import app.efs.binding.ResourceSelectWidget;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class ResourceViewBinder implements WidgetViewBinder {

    @Override
    public final Single bindView(WidgetPresenter presenter) {
        ResourceSelectWidget widget = (ResourceSelectWidget) presenter;
        // The widget's read-only flag picks the view: a read-only resource is shown as the product
        // field alone (ResourceWidgetView), an editable one as the value-select field with its
        // error, spacer and picker (ValueSelectWidgetView).
        Single<Boolean> source = new SingleFromCallable<>(widget::isReadonly);
        return new SingleMap<Boolean, Object>(source,
                readonly -> readonly ? new ResourceWidgetView() : new ValueSelectWidgetView());
    }

}
