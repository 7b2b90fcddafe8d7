package app.cardfield;

import app.binding.CallableBinding;
import app.rx.Single;
import app.state.ReadonlyHolder;
import app.util.SwitchConverter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class FieldViewBinder implements WidgetViewBinder<FieldPresenter> {
    @Override
    public Single bindView(final FieldPresenter fieldPresenter) {
        ReadonlyHolder holder = fieldPresenter.readonlyState;
        SwitchConverter converter = new SwitchConverter(12);
        // getClass() serves as a null check, so a null readonlyState throws here rather than later
        // inside the binding.
        holder.getClass();
        return new CallableBinding(holder, converter);
    }
}
