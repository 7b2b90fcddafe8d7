/*
 * Picks the presenter for a field-set text widget by looking up a delegate factory under the
 * field's type and passing it the widget data. The type-to-factory map is built from the base and
 * additional factory maps by FieldSetFactories, which also receives this instance. Because the map
 * is lazy, it is only built on the first createPresenter call, after construction has finished. A
 * missing delegate and a delegate that returns null both end in NoPresenterFoundException.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.factory.fieldset;

import app.workflow.select.ModelMapper;

import java.util.Map;

import app.widget.binding.ResourceTextProvider;

import mapping.ModelMapperImpl;

import sheet.SelectBottomSheetFactoryImpl;

import app.select.SelectBottomSheetFactory;

import app.input.StringTransformer;

import app.widget4.FieldSetWidgetData;

import androidx.annotation.NonNull;

import kotlin.Lazy;
import kotlin.LazyKt;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.cell.utils.TextFieldTalkBackUtilsImpl;

public final class FieldSetTextWidgetPresenterFactoryImpl implements
        WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory {

    public final ModelMapper modelMapper;
    public final SelectBottomSheetFactory selectBottomSheetFactory;
    public final StringTransformer stringTransformer;
    public final ResourceTextProvider resourceTextProvider;

    /**
     * Holds the type-to-factory map and builds it once, on first access, so the builder only runs
     * when a presenter is first needed.
     */
    @NonNull
    public final Lazy factories;

    public FieldSetTextWidgetPresenterFactoryImpl(
            @NonNull Map baseFactories,
            @NonNull Map additionalFieldSetTextWidgetPresenterFactories,
            @NonNull ResourceTextProvider resourceTextProvider,
            @NonNull ModelMapperImpl modelMapper,
            @NonNull SelectBottomSheetFactoryImpl selectBottomSheetFactory,
            @NonNull TextFieldTalkBackUtilsImpl stringTransformer) {
        this.resourceTextProvider = resourceTextProvider;
        this.modelMapper = modelMapper;
        this.selectBottomSheetFactory = selectBottomSheetFactory;
        this.stringTransformer = stringTransformer;
        // All four collaborators are stored before this instance is handed to FieldSetFactories,
        // so any later read through getResources or getStringTransformer sees them set.
        this.factories = LazyKt.lazy(new FieldSetFactories(
                baseFactories,
                this,
                additionalFieldSetTextWidgetPresenterFactories
        ));
    }

    @NonNull
    @Override
    public WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetWidgetData) throws NoPresenterFoundException {
        // The map is raw, so this cast is the only type check. A value stored under the type that
        // is not a FieldSetTextWidgetPresenterFactory fails here with a ClassCastException.
        WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory factory =
                (WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory) ((Map) factories.getValue())
                        .get(fieldSetWidgetData.field.getType());
        // For example, a field whose type is not a key in the map gets null from get(). Control
        // then skips to the throw below, just as it does when the delegate exists but returns
        // null.
        if (factory != null) {
            WidgetPresenter presenter = factory.createPresenter(fieldSetWidgetData);
            if (presenter != null) {
                return presenter;
            }

        }
        throw new NoPresenterFoundException();
    }

    /**
     * What the field factories (FieldSetFactories) read as resources.
     */
    @NonNull
    public ResourceTextProvider getResources() {
        return resourceTextProvider;
    }

    @NonNull
    public StringTransformer getStringTransformer() {
        return stringTransformer;
    }
}
