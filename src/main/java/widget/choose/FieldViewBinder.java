package widget.choose;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.subjects.SingleSubject;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class FieldViewBinder implements WidgetViewBinder {
    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder
    public final Single bindView(WidgetPresenter widgetPresenter) {
        SingleSubject<Boolean> readonlyState = ((FieldPresenter) widgetPresenter).readonlyState;
        // The holder is the field's read-only flag: a read-only quarter shows as text
        // (TextFieldView), an editable one as the year input with its quarter option
        // (ChooseOptionWidgetView).
        return new SingleMap<Object, Object>(readonlyState,
                readonly -> Boolean.TRUE.equals(readonly) ? new TextFieldView() : new ChooseOptionWidgetView());
    }
}
