package workflow.widget.resource;

import app.callback.ContextRunner;
import app.efs.binding.ResourceSelectWidget;
import app.mappers.InstrumentNameMapper;

import app.rx.c_2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class ResourceViewBinder implements WidgetViewBinder {

    @Override
    public final c_2 bindView(WidgetPresenter presenter) {
        ResourceSelectWidget widget = (ResourceSelectWidget) presenter;
        ContextRunner runner = new ContextRunner(widget, 4);
        ab1.d_2 source = new ab1.d_2<>(runner);
        InstrumentNameMapper mapper = new InstrumentNameMapper(13);
        return new ab1.e<>(source, mapper);
    }

}
