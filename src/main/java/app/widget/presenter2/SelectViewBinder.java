package app.widget.presenter2;

import app.rx.MappedSingle;
import app.rx.Single;

import app.util.function.IndexFunction;

import app.widget.binding.ReadonlyHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Works only with SelectPresenter; any other presenter fails the cast. The bound result is derived
 * from its readonly holder.
 */
public final class SelectViewBinder implements WidgetViewBinder{
    @Override
    public Single bindView(WidgetPresenter presenter) {
        final ReadonlyHolder valueHolder = ((SelectPresenter)presenter).readonlyState;

        return new MappedSingle<>(valueHolder, new IndexFunction(18));
    }
}
