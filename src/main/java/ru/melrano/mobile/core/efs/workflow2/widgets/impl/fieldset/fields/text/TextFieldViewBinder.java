package ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.text;

import callable.CallableBinding;

import androidx.activity.s_2;
import androidx.annotation.NonNull;

import binder.WidgetBinding;

import readonly.ReadonlyHolder;

import widget.input.InputWidgetPresenter;

import widget.choose.FieldListeners;

import app.decimal.DecimalWatcherFactory;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class TextFieldViewBinder implements WidgetViewBinder {

    public final DecimalWatcherFactory decimalWatcherFactory;

    public TextFieldViewBinder(@NonNull final s_2 decimalWatcherFactory) {
        this.decimalWatcherFactory = decimalWatcherFactory;
    }

    @NonNull
    @Override
    public WidgetBinding bindView(@NonNull WidgetPresenter presenter) {
        // The presenter must be an InputWidgetPresenter. Any other presenter fails this cast with
        // ClassCastException.
        final ReadonlyHolder holder = ((InputWidgetPresenter) presenter).holder;
        // A new callback is created on every bind and holds a reference to this binder.
        final TextFieldViewBinder$bindView$1 onBind = new TextFieldViewBinder$bindView$1(this);
        final FieldListeners listeners = new FieldListeners(onBind);
        return new CallableBinding<>(holder, listeners);
    }
}
