package widget.choose;

import binding.CallableBinding;
import app.rx.Single;
import holders.ReadonlyHolder;
import mappers.WorkInfoMapper;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class FieldViewBinder implements WidgetViewBinder {
    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder
    public final Single bindView(WidgetPresenter widgetPresenter) {
        ReadonlyHolder readonlyState = ((FieldPresenter) widgetPresenter).readonlyState;
        WorkInfoMapper mapper = new WorkInfoMapper(12);
        return new CallableBinding<>(readonlyState, mapper);
    }
}
