/*
 * Binds the field presenter's readonly state by mapping the ReadonlyHolder, used here as the
 * Single source, through a SwitchConverter of kind 12.
 */
package app.cardfield;

import holder.ReadonlyHolder;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import app.util.SwitchConverter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class FieldViewBinder implements WidgetViewBinder<FieldPresenter> {
    @Override
    public Single bindView(final FieldPresenter fieldPresenter) {
        ReadonlyHolder holder = fieldPresenter.readonlyState;
        SwitchConverter converter = new SwitchConverter(12);
        // Throws NullPointerException at once if the presenter has no readonly holder, before the
        // mapping is built.
        holder.getClass();
        return new SingleMap(holder, converter);
    }
}
