package ru.melrano.mobile.core.efs.workflow2.widgets.impl.factory.fieldset;

import app.workflow.select.ModelMapper;

import mapping.ModelMapperImpl;

import sheet.SelectBottomSheetFactoryImpl;

import app.select.SelectBottomSheetFactory;

import androidx.annotation.NonNull;

/**
 * Moved unchanged out of FieldSetTextWidgetPresenterFactoryImpl (ru/melrano/mobile/core/efs/
 * workflow2/widgets/impl/factory/fieldset/FieldSetTextWidgetPresenterFactoryImpl.java): the select
 * model mapper and the bottom sheet factory that only the multiselect field's factory reads (its
 * FormatPresenterFactory, through FieldSetFactories). ModelMapper's SelectModel, the
 * bottom sheet dialog and SelectBottomSheetPresenter still wait outside the build, and
 * ModelMapperImpl and SelectBottomSheetFactoryImpl are to be written from them. They go back when those join the build.
 */
final class FieldSetTextWidgetPresenterFactoryImplOutlines {

    public final ModelMapper modelMapper;
    public final SelectBottomSheetFactory selectBottomSheetFactory;

    // The constructor's parameters and assignments, after additionalFieldSetTextWidgetPresenterFactories:
    FieldSetTextWidgetPresenterFactoryImplOutlines(
            @NonNull ModelMapperImpl modelMapper,
            @NonNull SelectBottomSheetFactoryImpl selectBottomSheetFactory) {
        this.modelMapper = modelMapper;
        this.selectBottomSheetFactory = selectBottomSheetFactory;
    }
}
