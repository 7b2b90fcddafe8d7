package app.widget.time;

import app.rx.Single;

import binding.HolderBinding;

import holder.ReadonlyHolder;

import app.analytics5.ComponentProvider;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * Ties the presenter's editableState holder to a ComponentProvider. Any presenter other than
 * DateFieldPresenter fails the cast.
 */
public final class DateViewBinder implements WidgetViewBinder {
    @Override
    public final Single bindView(WidgetPresenter viewModel) {
        DateFieldPresenter presenter2 = (DateFieldPresenter)viewModel;
        ReadonlyHolder editableState = presenter2.editableState;
        ComponentProvider provider = new ComponentProvider(10);
        return new HolderBinding<>(editableState, provider);
    }
}
