package app.efs.factory;

import app.widget.binding.ResourceTextProvider;
import app.widget.time.DateFieldPresenter;
import app.widget4.FieldSetWidgetData;
import workflow.amount.widget.AmountWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

/**
 * Moved unchanged out of CheckboxQuantityPresenterFactory.createPresenter
 * (app/efs/factory/CheckboxQuantityPresenterFactory.java): the quantity case (1) and the default
 * (time) case, whose presenters (workflow.amount.widget.AmountWidgetPresenter,
 * app.widget.time.DateFieldPresenter) wait outside the build. The checkbox case (0) stays. They go
 * back into that switch when those presenters compile.
 */
final class CheckboxQuantityPresenterFactoryOutlines {

    static WidgetPresenter createPresenter(int variantNumber, FieldSetWidgetData fieldSetData,
            ResourceTextProvider dependency, String typeName) {
        switch (variantNumber) {
            case 1:
                // Only the quantity variant passes typeName on to its presenter.
                return new AmountWidgetPresenter(fieldSetData.field, dependency, typeName);

            default:
                return new DateFieldPresenter(fieldSetData.field, dependency);

        }
    }
}
