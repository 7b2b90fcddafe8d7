/*
 * Binds a text field view once its input presenter's holder subject emits. The emitted Boolean is
 * mapped through FieldListeners, which wraps a TextFieldBindViewLambda built with this binder.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.text;

import io.reactivex.internal.operators.single.SingleMap;

import androidx.activity.s_2;
import androidx.annotation.NonNull;

import io.reactivex.Single;

import io.reactivex.subjects.SingleSubject;

import widget.input.InputWidgetPresenter;

import widget.choose.FieldListeners;

import app.decimal.DecimalWatcherFactory;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

/**
 * The lambda reaches the decimal watcher factory through getViewModel on the binder it is given.
 */
public final class TextFieldViewBinder implements WidgetViewBinder {

    public final DecimalWatcherFactory decimalWatcherFactory;

    public TextFieldViewBinder(@NonNull final s_2 decimalWatcherFactory) {
        this.decimalWatcherFactory = decimalWatcherFactory;
    }

    /**
     * The decimal watcher factory, under the name that the view it builds (TextFieldBindViewLambda)
     * reads.
     */
    public DecimalWatcherFactory getViewModel() {
        return decimalWatcherFactory;
    }

    @NonNull
    @Override
    public Single bindView(@NonNull WidgetPresenter presenter) {
        // The presenter must be an InputWidgetPresenter, or this cast throws. The returned Single
        // succeeds only after the holder subject gets a value.
        final SingleSubject<Boolean> holder = ((InputWidgetPresenter) presenter).holder;
        final TextFieldBindViewLambda onBind = new TextFieldBindViewLambda(this);
        final FieldListeners listeners = new FieldListeners(onBind);
        // This is the operator behind holder.map(listeners). It applies the listeners function to
        // the emitted Boolean and emits its result.
        return new SingleMap<>(holder, listeners);
    }
}
