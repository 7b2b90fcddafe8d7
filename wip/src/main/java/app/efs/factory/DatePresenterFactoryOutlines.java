package app.efs.factory;

import widget.choose.FieldPresenter;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

/**
 * Moved unchanged out of DatePresenterFactory.createPresenter (app/efs/factory/DatePresenterFactory.java):
 * the quarter variant (1), whose presenter (widget.choose.FieldPresenter) is still outside the
 * build, so that the year (2) and date (0) variants could join it. Each goes back into the switch when its presenter compiles, with its entry in
 * FieldSetFactories.
 */
final class DatePresenterFactoryOutlines {

    public final WidgetPresenter createPresenter(FieldSetWidgetData fieldSetData) {
        switch (this.variantNumber) {
            case 1:
                return (WidgetPresenter) new FieldPresenter(fieldSetData.field, (ResourceTextProvider)this.dependency);

        }
    }
}
